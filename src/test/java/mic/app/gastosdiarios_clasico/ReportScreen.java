/*
 * Test helpers that write accounts and movements into the app's SQLite tables, save report choices
 * in the app's preferences, then start ActivityMain and wait for its report. Rows and preferences
 * must be in place before start() or open(), because the activity reads them while building. The
 * UI helpers run the main looper so that clicks posting dialogs or starting activities take
 * effect. idle() also waits out the report built off the main thread. The reading helpers turn the
 * report list and totals into strings the tests compare.
 */
package mic.app.gastosdiarios_clasico;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mic.app.gastosdiarios_clasico.activities.ActivityMain;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.models.ModelReportDouble;
import mic.app.gastosdiarios_clasico.models.ModelReportSimple;
import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Shared by the tests: stores accounts and movements as the app does, and starts ActivityMain.
 */
public final class ReportScreen {

    /**
     * The Robolectric application, used for the database, the preferences and the cache directory.
     */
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
        try (Database database = new Database(context())) {
            database.getWritableDatabase().insert("table_accounts", null, values);
        }
    }

    /**
     * Cash (USD) holds 100 in and 20 out on 2024-03-01, 30 out on the 15th, 40 out on the 16th, 50 in
     * on 2024-05-10 and 10 out on 2023-12-31; Euro (EUR at rate 2) holds 5 out on 2024-03-16.
     */
    public static void sample() {
        account("Euro", "EUR", 2);
        insert("2024-03-01", "+", 100);
        insert("2024-03-01", "-", 20);
        insert("2024-03-15", "-", 30);
        insert("2024-03-16", "-", 40);
        insert("2024-05-10", "+", 50);
        insert("2023-12-31", "-", 10);
        insert("Euro", "2024-03-16", "-", 5, 0, "");
    }

    /**
     * A plain movement of the account "Cash": not a transfer, and with no pictures.
     */
    public static long insert(String date, String sign, double amount) {
        return insert("Cash", date, sign, amount, 0, "");
    }

    public static long insert(String account, String date, String sign, double amount, int transfer, String picture) {
        // getDateColumns builds the date columns from the day and a fixed noon time. Among them is
        // date, kept as the given text, which the tests match with date='2024-03-05'.
        ContentValues values = new Functions(context()).getDateColumns(date, "12:00:00");
        values.put("account", account);
        // Every movement gets category "Food" and detail "on " plus the date. That is what report
        // rows and exports show, such as "Food +100.0" and "on 2024-03-05".
        values.put("category", "Food");
        values.put("detail", "on " + date);
        values.put("amount", amount);
        values.put("sign", sign);
        values.put("transfer", transfer);
        values.put("picture", picture);
        try (Database database = new Database(context())) {
            // Returns the new row id, or -1 if SQLite refuses the insert.
            return database.getWritableDatabase().insert("table_movements", null, values);
        }
    }

    /** Starts ActivityMain with the saved choices of period, type and year, and waits for the report. */
    public static ActivityMain start(int period, int type, int year) {
        // apply() updates the in-memory preferences at once, so the activity built next already
        // reads these values.
        preferences().edit().putInt("report_date_period", period).putInt("report_date_type", type)
                .putInt("report_date_year_number", year).apply();
        return open();
    }

    /** Starts ActivityMain with the choices saved so far, and waits for the report. */
    public static ActivityMain open() {
        // setup() takes the activity through create, start, resume and a visible window before the
        // wait.
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle(activity);
        return activity;
    }

    /** Runs the main looper until the report built on its own thread is shown. */
    public static void idle(Activity activity) {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, give the background
        // build time to post its result to the main looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View progress = activity.findViewById(R.id.layoutProgress);
            // A missing progress layout, or one that is gone, counts as finished.
            if (progress == null || progress.getVisibility() == View.GONE) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Failing here, rather than returning, keeps a test from reading a half-built report.
        throw new AssertionError("the report was not built");
    }

    /** Clicks the button, then the item at position of the list dialog it opens. */
    public static void choose(Activity activity, int button, int position) {
        activity.findViewById(button).performClick();
        ListView listView = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Passes a null view and the position as the id, so the dialog's listener is driven by
        // position and id alone. idle(activity) then waits for the report rebuilt on that choice.
        listView.performItemClick(null, position, position);
        idle(activity);
    }

    /** Sets the date of the calendar dialog just opened and accepts it. */
    public static void pickDate(Activity activity, String date) {
        // The preceding click posts the calendar dialog, so the looper runs first to show it.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.parse(date);
        // DatePickerDialog counts months from 0, so "2024-03-16" becomes updateDate(2024, 2, 16).
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(activity);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static ListView list(Activity activity) {
        return activity.findViewById(R.id.listReport);
    }

    /** The report's rows as "title income/expense", or "title sign amount" in a simple report. */
    public static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = list(activity).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are ModelReportDouble in an income-and-expense report and ModelReportSimple
            // otherwise. Any other type fails the cast.
            Object item = adapter.getItem(i);
            if (item instanceof ModelReportDouble) {
                ModelReportDouble row = (ModelReportDouble) item;
                // Doubles print as Java writes them, so rows read like "March 100.0/95.0", and ad
                // rows read as "Ad".
                rows.add(row.isAd() ? "Ad" : row.getTitle() + " " + row.getIncome() + "/" + row.getExpense());
            } else {
                ModelReportSimple row = (ModelReportSimple) item;
                rows.add(row.isAd() ? "Ad" : row.getConcept() + " " + row.getSign() + row.getAmount());
            }
        }
        return rows;
    }

    /** The totals line: income, expense and balance. */
    public static String totals(Activity activity) {
        // Joined by single spaces, for example "$ 150.00 $ 95.00 $ 55.00".
        return text(activity, R.id.textIncome) + " " + text(activity, R.id.textExpense) + " " + text(activity, R.id.textBalance);
    }

    /** The file as the chosen app reads it; Robolectric cannot close its descriptor under Java 17. */
    public static InputStream read(Uri uri) throws IOException {
        return context().getContentResolver().openInputStream(uri);
    }

    /** Picks a format in the share dialog and returns the file's Uri from the chooser it starts. */
    public static Uri shareAs(Activity activity, int item) {
        // Lets the share dialog opened by the export click appear before an item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        // The export must start a chooser wrapping an ACTION_SEND whose stream Uri is served under
        // the app's export authority. Any other shape fails an assertion here.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("mic.app.gastosdiarios_clasico.export", uri.getAuthority());
        return uri;
    }
}
