/*
 * Closes the accounts screen's progress dialog after putting the final message into it; the
 * fragment argument is not read.
 */
package mic.app.gastosdiarios_clasico.fragments;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/**
 * Accounts screen; holds only the end of its progress dialog.
 */
public class FragmentAccounts extends Fragment {

    public static void endProgress(FragmentAccounts fragment, String message, ProgressDialog dialog) {
        dialog.setMessage(message);
        dialog.dismiss();
    }
}
