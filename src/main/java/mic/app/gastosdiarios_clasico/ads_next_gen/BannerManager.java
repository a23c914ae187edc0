/*
 * Creates one AdView per item banner request and starts its load with a MultiDispatchRunnable.
 * That runnable carries the slot, the view, the caller's callback and the KIND_ITEM_BANNER_LOADED
 * constant.
 */
package mic.app.gastosdiarios_clasico.ads_next_gen;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import unnamed.MultiDispatchRunnable;

/**
 * Loads the banners that fill the ad rows of the lists.
 */
public class BannerManager {

    private static final int KIND_ITEM_BANNER_LOADED = 1;

    private final Context context;

    public BannerManager(Context context) {
        this.context = context;
    }

    /**
     * Once the banner has loaded, the slot holds it and onLoaded runs, on the main thread.
     */
    public void getItemBanner(AdSlot slot, Runnable onLoaded) {
        // A new AdView is made for every request. Until the load completes the slot stays empty,
        // so the row shows nothing yet.
        AdView adView = new AdView(context);
        adView.loadAd(new MultiDispatchRunnable(slot, adView, onLoaded, KIND_ITEM_BANNER_LOADED));
    }
}
