// Stand-in for the ads SDK's obfuscated sx1: only the members the dispatchers call.
package ads_mobile_sdk;

import android.os.SystemClock;

public class sx1 {

    private long startedAt;

    public void c() {
        startedAt = SystemClock.elapsedRealtime();
    }
}
