/*
 * Checks ActivityMain's report by date on the movements of ReportScreen.sample() across every
 * period, type, order and relevant preference. Each test saves its choices, starts the activity
 * through ReportScreen.start, which waits for the report, then changes spinners or dialogs and
 * compares rows and totals as strings. The period passed to start is 0 by day, 1 by period, 2
 * daily, 3 weekly, 4 biweekly, 5 monthly and 6 annual. The type is 0 for both, 1 for income and 2
 * for expense.
 */
package mic.app.gastosdiarios_clasico;

import static mic.app.gastosdiarios_clasico.ReportScreen.choose;
import static mic.app.gastosdiarios_clasico.ReportScreen.pickDate;
import static mic.app.gastosdiarios_clasico.ReportScreen.preferences;
import static mic.app.gastosdiarios_clasico.ReportScreen.rows;
import static mic.app.gastosdiarios_clasico.ReportScreen.start;
import static mic.app.gastosdiarios_clasico.ReportScreen.text;
import static mic.app.gastosdiarios_clasico.ReportScreen.totals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import mic.app.gastosdiarios_clasico.activities.ActivityMain;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    public void setUp() {
        ReportScreen.sample();
        // The day report and both ends of the period report start on 2024-03-01, and the chosen
        // month is March.
        preferences().edit().putString("report_date_date", "2024-03-01").putInt("report_date_month_number", 3)
                .putString("report_date_period_1", "2024-03-01").putString("report_date_period_2", "2024-03-01").apply();
    }

    @Test
    public void reportByDayListsTheMovementsOfTheCalendarDate() {
        // A one-day report is a simple list showing each movement signed.
        ActivityMain activity = start(0, 0, 2024);
        assertEquals(Arrays.asList("Food +100.0", "Food -20.0"), rows(activity));
        activity.findViewById(R.id.spinnerRight).performClick();
        pickDate(activity, "2024-03-16");
        assertEquals("16/03/2024", text(activity, R.id.spinnerRight));
        // Cash's 40 and Euro's 5 both count. Without the account_selection preference used in the
        // rate test, Euro's rate 2 is not applied, so the expense is 45.
        assertEquals(Arrays.asList("Food -40.0", "Food -5.0"), rows(activity));
        assertEquals("$ 0.00 $ 45.00 $ -45.00", totals(activity));
    }

    @Test
    public void reportByPeriodRebuildsWithTheDialogDatesOnOk() {
        ActivityMain activity = start(1, 0, 2024);
        // The range is a single day, so only 01/03 appears, with 100 in and 20 out.
        assertEquals(List.of("Friday 01/03/2024 100.0/20.0"), rows(activity));
        activity.findViewById(R.id.spinnerRight).performClick();
        Dialog period = ShadowDialog.getLatestDialog();
        period.findViewById(R.id.spinnerDate2).performClick();
        pickDate(activity, "2024-03-15");
        // The new range takes effect only on OK. Days without movements give no rows, so 15/03
        // follows 01/03 directly.
        period.findViewById(R.id.buttonOk).performClick();
        ReportScreen.idle(activity);
        assertEquals(Arrays.asList("Friday 01/03/2024 100.0/20.0", "Friday 15/03/2024 0.0/30.0"), rows(activity));
        // Income is 100, and expense is 20 plus 30.
        assertEquals("$ 100.00 $ 50.00 $ 50.00", totals(activity));
    }

    @Test
    public void dailyReportFollowsTheChosenMonthAndYearAndAnEmptyOneTurnsGraphAndExportOff() {
        ActivityMain activity = start(2, 0, 2024);
        assertEquals(Arrays.asList("Friday 01/03/2024 100.0/20.0", "Friday 15/03/2024 0.0/30.0",
                "Saturday 16/03/2024 0.0/45.0"), rows(activity));
        // Month position 4 is May, counting January as 0.
        choose(activity, R.id.spinnerLeft, 4);
        assertEquals(List.of("Friday 10/05/2024 50.0/0.0"), rows(activity));
        // Position 1 of the year list gives 2023, which has no movements in May.
        choose(activity, R.id.spinnerRight, 1);
        assertEquals("May 2023", text(activity, R.id.spinnerLeft) + " " + text(activity, R.id.spinnerRight));
        assertEquals(List.of(), rows(activity));
        assertEquals("$ 0.00 $ 0.00 $ 0.00", totals(activity));
        assertFalse(activity.findViewById(R.id.buttonGraph).isEnabled());
        assertFalse(activity.findViewById(R.id.buttonExport).isEnabled());
    }

    @Test
    public void weeklyReportHasOneRowPerWeek() {
        // Weeks run Monday to Sunday. 11-17 March holds 30, 40 and Euro's 5, so 75 out. 31/12/2023
        // is left out because the year is 2024.
        assertEquals(Arrays.asList("26/02/2024 - 03/03/2024 100.0/20.0", "11/03/2024 - 17/03/2024 0.0/75.0",
                "06/05/2024 - 12/05/2024 50.0/0.0"), rows(start(3, 0, 2024)));
    }

    @Test
    public void biweeklyReportSplitsTheMonthAfterThe15th() {
        // 1-15 March holds 20 and 30 out, and 16-31 March holds 40 and 5.
        assertEquals(Arrays.asList("March (1-15) 100.0/50.0", "March (16-31) 0.0/45.0", "May (1-15) 50.0/0.0"),
                rows(start(4, 0, 2024)));
    }

    @Test
    public void monthlyReportLeavesOutMonthsWithoutMovementsAndNamesAHiddenCurrency() {
        ActivityMain activity = start(5, 0, 2024);
        // March expense is 20+30+40+5 = 95, and April, with no movements, has no row.
        assertEquals(Arrays.asList("March 100.0/95.0", "May 50.0/0.0"), rows(activity));
        assertEquals("$ 150.00 $ 95.00 $ 55.00", totals(activity));
        preferences().edit().putBoolean("hide_currency", true).apply();
        activity = start(5, 0, 2024);
        // hide_currency drops the "$ " from the totals and names the currency in a separate text
        // instead.
        assertEquals("150.00 95.00 55.00 Currency used: USD", totals(activity) + " " + text(activity, R.id.textCurrencyUsed));
    }

    @Test
    public void annualReportHasOneRowPerYear() {
        // Both years appear, although 2024 is the chosen year.
        assertEquals(Arrays.asList("2023 0.0/10.0", "2024 150.0/95.0"), rows(start(6, 0, 2024)));
    }

    @Test
    public void typeListPicksIncomeOnlyOrExpenseOnly() {
        ActivityMain activity = start(5, 1, 2024);
        // A one-type report is a simple list with signed amounts.
        assertEquals(Arrays.asList("March +100.0", "May +50.0"), rows(activity));
        choose(activity, R.id.spinnerType, 2);
        assertEquals("Expense", text(activity, R.id.spinnerType));
        assertEquals(List.of("March -95.0"), rows(activity));
        assertEquals("$ 0.00 $ 95.00 $ -95.00", totals(activity));
    }

    @Test
    public void orderButtonReversesTheRowsSavesTheOrderAndSwapsItsIcon() throws Exception {
        ActivityMain activity = start(5, 0, 2024);
        // The fragment's private cursor field is read by reflection so the test can check that it
        // is closed after the rebuild.
        Field cursor = FragmentReportByDate.class.getDeclaredField("cursor");
        cursor.setAccessible(true);
        Cursor previous = (Cursor) cursor.get(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        // Threads alive before the click, so that threads started by the rebuild can be told
        // apart.
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        activity.findViewById(R.id.buttonOrder).performClick();
        ReportScreen.idle(activity);
        assertTrue(previous.isClosed());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // New threads named "pool-", as Executors' default factory names them, must have ended
            // within a second of the report being shown.
            if (!threads.contains(thread) && thread.getName().startsWith("pool-")) {
                thread.join(1000);
                assertFalse(thread.isAlive());
            }
        }
        assertEquals(Arrays.asList("May 50.0/0.0", "March 100.0/95.0"), rows(activity));
        assertEquals(1, preferences().getInt("report_date_order", 0));
        ImageButton button = activity.findViewById(R.id.buttonOrder);
        assertEquals(R.drawable.order_descending, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void choicesComeBackWhenTheScreenReopens() {
        ActivityMain activity = start(2, 0, 2024);
        choose(activity, R.id.spinnerLeft, 4);
        choose(activity, R.id.spinnerType, 1);
        activity = ReportScreen.open();
        // All four spinners come back from preferences: type, period, month and year.
        assertEquals("Income Daily May 2024", text(activity, R.id.spinnerType) + " " + text(activity, R.id.spinnerPeriod)
                + " " + text(activity, R.id.spinnerLeft) + " " + text(activity, R.id.spinnerRight));
        assertEquals(List.of("10/05/2024 +50.0"), rows(activity));
        choose(activity, R.id.spinnerPeriod, 6);
        // The period choice is saved too, so the reopened screen shows the annual income report.
        assertEquals(List.of("2024 +150.0"), rows(ReportScreen.open()));
    }

    @Test
    public void rateAppliesOnlyWithSeveralAccountsSelected() {
        preferences().edit().putInt("account_selection", 2).apply();
        // With account_selection 2, Euro's 5 counts at rate 2. March expense is 20+30+40+10 = 100,
        // and on 16/03 it is 40+10 = 50.
        assertEquals(Arrays.asList("March 100.0/100.0", "May 50.0/0.0"), rows(start(5, 0, 2024)));
        preferences().edit().putString("report_date_date", "2024-03-16").apply();
        assertEquals("$ 0.00 $ 50.00 $ -50.00", totals(start(0, 0, 2024)));
    }

    @Test
    public void transfersAreLeftOutWhenThePreferenceSaysSo() {
        // A transfer of 7 out of Cash in May counts by default and is dropped once
        // transfers_reports_by_date is false.
        ReportScreen.insert("Cash", "2024-05-10", "-", 7, 1, "");
        assertEquals(Arrays.asList("March 100.0/95.0", "May 50.0/7.0"), rows(start(5, 0, 2024)));
        preferences().edit().putBoolean("transfers_reports_by_date", false).apply();
        assertEquals(Arrays.asList("March 100.0/95.0", "May 50.0/0.0"), rows(start(5, 0, 2024)));
    }
}
