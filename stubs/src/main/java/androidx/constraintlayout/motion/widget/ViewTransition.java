// Stand-in for androidx.constraintlayout's ViewTransition, which no registry here serves: only the members the dispatchers call.
package androidx.constraintlayout.motion.widget;

import android.view.View;

public class ViewTransition {

    public static void a(ViewTransition transition, View[] views) {
        for (View view : views) {
            view.invalidate();
        }
    }
}
