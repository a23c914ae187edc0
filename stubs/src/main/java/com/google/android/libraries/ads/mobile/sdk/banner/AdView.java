// Stand-in for the ads SDK's banner view, which is not rebuilt here: a plain view that shows the
// word "Ad"; a load completes a second later, on the main looper.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setMinHeight(120);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 224, 130));
    }

    /**
     * Never fails, unlike real ad loads; onLoaded runs after 1000 ms.
     */
    public void loadAd(Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).postDelayed(onLoaded, 1000);
    }
}
