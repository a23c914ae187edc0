// Stand-in for androidx.fragment's FragmentActivity, which no registry here serves: the
// framework's Activity and its fragment manager do the work.
package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;

public class FragmentActivity extends Activity {

    /**
     * Gives the framework FragmentManager, not the androidx FragmentManager that androidx's
     * FragmentActivity returns.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
