/*
 * Keeps a single loaded flag. requestNewInterstitial sets it when a load finishes, and
 * showInterstitial clears it and requests the next one, so each load allows one show. With the
 * licence no request is made, so the flag stays false and showInterstitial does nothing.
 */
package mic.app.gastosdiarios_clasico.ads_next_gen;

import android.content.Context;
import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import mic.app.gastosdiarios_clasico.utils.PurchaseManager;

/**
 * The full-screen ad shown after a report is built, never with the licence. The ads stand-in
 * loads it and shows nothing that covers the screen.
 */
public class InterstitialManager {

    private static final String TAG = "INTERSTITIAL";

    private final Context context;
    private boolean loaded;

    public InterstitialManager(Context context) {
        this.context = context;
    }

    public void requestNewInterstitial() {
        if (!new PurchaseManager(context).isLicensed()) {
            // The load callback only sets the flag. Nothing appears until showInterstitial runs.
            new AdView(context).loadAd(() -> loaded = true);
        }
    }

    /**
     * Shows the loaded ad once, then asks for the next.
     */
    public void showInterstitial() {
        if (loaded) {
            loaded = false;
            Log.i(TAG, "shown");
            requestNewInterstitial();
        }
    }
}
