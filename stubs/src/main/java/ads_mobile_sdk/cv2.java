// Stand-in for the ads SDK's obfuscated cv2: only the members the dispatchers call.
package ads_mobile_sdk;

import android.content.Context;

import java.util.HashMap;

public class cv2 {

    public void a(HashMap params, Context context) {
        params.put("app", context.getPackageName());
    }

    public Object c(Context context) {
        HashMap params = new HashMap();
        a(params, context);
        return params;
    }
}
