/*
 * Completes an item banner load in two ordered steps. The view goes into the slot first, so
 * slot.isLoaded() is already true when onLoaded runs.
 */
package mic.app.gastosdiarios_clasico.ads_next_gen;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

/**
 * The end of an item banner's load: the slot takes the banner, then the caller hears of it.
 */
public class BannerManager$getItemBanner$1 {

    public static void bannerLoaded(AdSlot slot, AdView adView, Runnable onLoaded) {
        slot.setAdView(adView);
        onLoaded.run();
    }
}
