// Stand-in for androidx.fragment's DialogFragment, which no registry here serves: the framework's
// android.app.DialogFragment does the work, with the parent manager under its androidx name.
package androidx.fragment.app;

import android.app.FragmentManager;

public class DialogFragment extends android.app.DialogFragment {

    /**
     * Gives the framework manager, null when unattached; androidx's gives its own FragmentManager
     * and throws IllegalStateException then.
     */
    public final FragmentManager getParentFragmentManager() {
        return getFragmentManager();
    }
}
