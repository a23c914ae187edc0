/*
 * Checks how ad rows are placed in the daily report. A helper stores twelve March 2024 movements,
 * each an income equal to its day number, sets the report month preference to March and opens the
 * report. Without the licence, one ad row appears after the tenth day and gets its banner once the
 * main looper runs. With the licence, no ad row appears at all.
 */
package mic.app.gastosdiarios_clasico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import billing.BillingService;
import mic.app.gastosdiarios_clasico.activities.ActivityMain;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate;
import mic.app.gastosdiarios_clasico.models.ModelReportDouble;
import mic.app.gastosdiarios_clasico.utils.PurchaseManager;
import unnamed.IntDispatchRunnable;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static ActivityMain startDailyReportOfTwelveDays() {
        for (int day = 1; day <= 12; day++) {
            // The income of day d equals d, so the tenth row reads 10.0/0.0.
            ReportScreen.insert(String.format("2024-03-%02d", day), "+", day);
        }
        ReportScreen.preferences().edit().putInt("report_date_month_number", 3).apply();
        return ReportScreen.start(2, 0, 2024);
    }

    @Test
    public void withoutLicenceAnAdRowFollowsTheTenthRowAndItsBannerFillsItLater() {
        ActivityMain activity = startDailyReportOfTwelveDays();
        List<String> rows = ReportScreen.rows(activity);
        assertEquals(13, rows.size());
        // 2024-03-10 is a Sunday. Rows are indexed from 0, so row 10 is the row right after the
        // tenth day.
        assertEquals("Sunday 10/03/2024 10.0/0.0 Ad", rows.get(9) + " " + rows.get(10));
        ModelReportDouble adRow = (ModelReportDouble) ReportScreen.list(activity).getAdapter().getItem(10);
        // The banner is not there when the list is first built. Idling the main looper for one
        // second lets it arrive and fill this same row object.
        assertNull(adRow.getAdView());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Ad", adRow.getAdView().getText().toString());

        // The dispatchers' kind 1 is the same banner callback: it puts the slot's banner back in its rows.
        adRow.setAdView(null);
        FragmentReportByDate fragment = (FragmentReportByDate) activity.getFragmentManager().findFragmentById(android.R.id.content);
        new IntDispatchRunnable(fragment, 0, 1).run();
        assertEquals("Ad", adRow.getAdView().getText().toString());
    }

    @Test
    public void withLicenceThereAreNoAdRows() {
        String packageName = ReportScreen.context().getPackageName();
        // The licence is set through a static call, so it is reset in finally to keep later tests
        // unlicensed.
        BillingService.setPurchased(packageName, PurchaseManager.PRODUCT_PRO, true);
        try {
            List<String> rows = ReportScreen.rows(startDailyReportOfTwelveDays());
            assertEquals(12, rows.size());
            assertEquals(-1, rows.indexOf("Ad"));
        } finally {
            BillingService.setPurchased(packageName, PurchaseManager.PRODUCT_PRO, false);
        }
    }
}
