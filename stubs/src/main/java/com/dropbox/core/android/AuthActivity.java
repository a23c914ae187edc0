// Stand-in for Dropbox's AuthActivity, which no registry here serves: only the members the dispatchers call.
package com.dropbox.core.android;

import android.app.Activity;
import android.content.Intent;

public class AuthActivity extends Activity {

    public static void a(AuthActivity activity, Intent intent, String state) {
        intent.putExtra("state", state);
        activity.startActivity(intent);
    }
}
