// Stand-in for the ads SDK's obfuscated sj0: only the members the dispatchers call.
package ads_mobile_sdk;

import android.os.Build;

public class sj0 {

    public Object c() {
        return Build.VERSION.SDK_INT;
    }
}
