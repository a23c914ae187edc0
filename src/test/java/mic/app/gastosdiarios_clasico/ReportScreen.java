package mic.app.gastosdiarios_clasico;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mic.app.gastosdiarios_clasico.activities.ActivityMain;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Shared by the tests: stores accounts and movements as the app does, and starts ActivityMain.
 */
public final class ReportScreen {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences preferences() {
        return new Functions(context()).getSharedPreferences();
    }

    /** A selected account; the first run's account is "Cash" in USD. */
    public static void account(String name, String isoCode, double rate) {
        ContentValues values = new ContentValues();
        values.put("account", name);
        values.put("iso_code", isoCode);
        values.put("rate", rate);
        new Database(context()).getWritableDatabase().insert("table_accounts", null, values);
    }

    public static long insert(String date, String sign, double amount) {
        return insert("Cash", date, sign, amount, 0, "");
    }

    public static long insert(String account, String date, String sign, double amount, int transfer, String picture) {
        ContentValues values = new Functions(context()).getDateColumns(date, "12:00:00");
        values.put("account", account);
        values.put("category", "Food");
        values.put("detail", "on " + date);
        values.put("amount", amount);
        values.put("sign", sign);
        values.put("transfer", transfer);
        values.put("picture", picture);
        return new Database(context()).getWritableDatabase().insert("table_movements", null, values);
    }

    /** Starts ActivityMain with the saved choices of period, type and year, and waits for the report. */
    public static ActivityMain start(int period, int type, int year) {
        preferences().edit().putInt("report_date_period", period).putInt("report_date_type", type)
                .putInt("report_date_year_number", year).apply();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle(activity);
        return activity;
    }

    /** Runs the main looper until the report built on its own thread is shown. */
    public static void idle(Activity activity) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View progress = activity.findViewById(R.id.layoutProgress);
            if (progress == null || progress.getVisibility() == View.GONE) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the report was not built");
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static ListView list(Activity activity) {
        return activity.findViewById(R.id.listReport);
    }
}
