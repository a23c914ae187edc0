/*
 * Redraws the movements screen when a banner finishes loading, but only while the fragment still
 * has a view.
 */
package mic.app.gastosdiarios_clasico.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Movements screen; holds only its banner-loaded callback.
 */
public class FragmentMovements extends Fragment {

    /**
     * A banner can finish loading after the view is gone, so the view is checked first.
     */
    public static void itemBannerLoaded(FragmentMovements fragment, int index) {
        View view = fragment.getView();
        if (view != null) {
            // invalidate only schedules a redraw of the whole screen view.
            view.invalidate();
        }
    }
}
