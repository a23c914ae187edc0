/*
 * Its one static callback only logs that a rewarded ad was dismissed.
 */
package mic.app.gastosdiarios_clasico.ads_next_gen;

import android.util.Log;

/**
 * Rewarded ads; holds only the callback for a dismissed ad.
 */
public class RewardedManager {

    public static void adDismissed(RewardedManager manager) {
        Log.i("RewardedManager", "Rewarded ad dismissed");
    }
}
