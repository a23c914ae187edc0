/*
 * Checks that the report screen opens with the expected choices restored. With no movements
 * stored, it must show zero totals with the currency symbol and the account name Cash.
 */
package mic.app.gastosdiarios_clasico;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mic.app.gastosdiarios_clasico.activities.ActivityMain;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    @Test
    public void opensTheReportScreenWithTheSavedChoices() {
        ActivityMain activity = ReportScreen.start(5, 1, 2024);
        assertEquals("Income", ReportScreen.text(activity, R.id.spinnerType));
        assertEquals("Monthly", ReportScreen.text(activity, R.id.spinnerPeriod));
        assertEquals("2024", ReportScreen.text(activity, R.id.spinnerRight));
        // The "$ " prefix appears because hide_currency is unset, so Currency.format adds the
        // symbol before the number.
        assertEquals("$ 0.00", ReportScreen.text(activity, R.id.textIncome));
        assertEquals("$ 0.00", ReportScreen.text(activity, R.id.textBalance));
        assertEquals("Cash", ReportScreen.text(activity, R.id.textAccountName));
    }
}
