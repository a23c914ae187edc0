/*
 * The slot counts as loaded once a non-null view is set. Setting null empties it again.
 */
package mic.app.gastosdiarios_clasico.ads_next_gen;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

/**
 * One item banner: empty until its banner has loaded.
 */
public class AdSlot {

    private AdView adView;

    public AdView getAdView() {
        return adView;
    }

    public boolean isLoaded() {
        return adView != null;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }
}
