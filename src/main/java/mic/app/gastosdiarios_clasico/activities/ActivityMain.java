/*
 * Hosts FragmentReportByDate as the whole content view.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate;

/**
 * The launcher: shows the report-by-date screen.
 */
public class ActivityMain extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first start. After recreation the fragment manager restores the fragment
        // itself, and replacing again would discard its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FragmentReportByDate()).commit();
        }
    }
}
