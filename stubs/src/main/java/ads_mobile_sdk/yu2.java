// Stand-in for the ads SDK's obfuscated yu2: only the members the dispatchers call.
package ads_mobile_sdk;

import android.content.Context;

public class yu2 {

    private jc2 listener;

    public void b(jc2 listener) {
        this.listener = listener;
    }

    public Object b(Context context) {
        return context.getPackageName();
    }
}
