/*
 * Records a screen view by logging the simple class name of the given context under the tag
 * ANALYTICS, for example "screen_view: ActivityMain"; building the object is the whole call.
 */
package mic.app.gastosdiarios_clasico.google;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which is not rebuilt here: it logs the screen's name.
 */
public class SetAnalytics {

    public SetAnalytics(Context context) {
        Log.i("ANALYTICS", "screen_view: " + context.getClass().getSimpleName());
    }
}
