// Stand-in for androidx.fragment's Fragment, which no registry here serves: the framework's
// android.app.Fragment does the work, with the parent manager under its androidx name.
package androidx.fragment.app;

import android.app.FragmentManager;

public class Fragment extends android.app.Fragment {

    /**
     * Gives the framework manager, null when unattached; androidx's gives its own FragmentManager
     * and throws IllegalStateException then.
     */
    public final FragmentManager getParentFragmentManager() {
        return getFragmentManager();
    }
}
