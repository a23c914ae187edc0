/*
 * Collects small helpers used across screens. Dates come in two formats: most methods parse stored
 * yyyy-MM-dd strings, while getBiweekInteger and getLastDayOfMonth expect dd/MM/yyyy. That is why
 * getDateColumns reformats the date before computing the fortnight. Other helpers read resources,
 * fill a dialog's single-choice list, list the selected accounts, and read the default preference
 * file, which also holds the transfer switches used to build SQL filters.
 */
package mic.app.gastosdiarios_clasico.utils;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.models.ModelImageText;

/**
 * Shared helpers: dates (stored as yyyy-MM-dd, shown as dd/MM/yyyy), lists from resources, the
 * pick-one list of a dialog, the transfer filter and the app's preferences.
 */
public class Functions {

    /**
     * Shared by every method that reads or writes dd/MM/yyyy. DateTimeFormatter is immutable, so
     * one instance serves all calls.
     */
    private static final DateTimeFormatter DISPLAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private final Context context;

    public Functions(Context context) {
        this.context = context;
    }

    /**
     * Fills the dialog's list with the items, checks the one equal to value and returns the list
     * for the caller's click listener.
     */
    public ListView createListToChoose(Dialog dialog, String value, List<String> list) {
        ListView listView = dialog.findViewById(R.id.listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, list));
        // indexOf finds the first equal item, so when there are duplicate entries only the first
        // one is checked.
        listView.setItemChecked(list.indexOf(value), true);
        return listView;
    }

    public String doubleDigit(int number) {
        // Pads only up to two digits: 7 gives "07", while 123 stays "123".
        return String.format(Locale.US, "%02d", number);
    }

    /**
     * The date columns of a movement on that date and time: date, date_idx, the ISO week, the
     * fortnight (2m-1 for days 1 to 15, 2m after), month and year.
     */
    public ContentValues getDateColumns(String date, String time) {
        // Throws DateTimeParseException if date is not in yyyy-MM-dd form.
        LocalDate day = LocalDate.parse(date);
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("date_idx", getDateIdx(date, time));
        // The ISO week can belong to a neighbouring year: 2024-12-30 gets week 1 while the year
        // column stays 2024.
        values.put("week", day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
        // The date is reformatted here because getBiweekInteger parses dd/MM/yyyy.
        values.put("fortnight", getBiweekInteger(day.format(DISPLAY)));
        values.put("month", day.getMonthValue());
        values.put("year", day.getYear());
        return values;
    }

    public long getAnimationDelay() {
        return context.getResources().getInteger(R.integer.animation_delay);
    }

    public int getBiweekInteger(String date) {
        LocalDate day = LocalDate.parse(date, DISPLAY);
        // For 20/03/2024 this gives 3*2-0 = 6, and for 15/03/2024 it gives 3*2-1 = 5; results run
        // from 1 to 24.
        return day.getMonthValue() * 2 - (day.getDayOfMonth() <= 15 ? 1 : 0);
    }

    /**
     * The day with its week day, e.g. "Friday 01/03/2024": the title of a day's row.
     */
    public String getCompleteDate(String date) {
        // The day name follows the device locale.
        return LocalDate.parse(date).format(DateTimeFormatter.ofPattern("EEEE dd/MM/yyyy", Locale.getDefault()));
    }

    public String getDate() {
        return LocalDate.now().toString();
    }

    /**
     * Date, then one space, then time, for example "2024-03-05 14:30". If the time is zero-padded,
     * sorting these as text also sorts them in time order.
     */
    public String getDateIdx(String date, String time) {
        return date + " " + time;
    }

    public String getDateToDisplay(String date) {
        return LocalDate.parse(date).format(DISPLAY);
    }

    /**
     * The short week day and the day of the month, e.g. "Fri 01": the label of a day's row.
     */
    public String getDayString(String date) {
        return LocalDate.parse(date).format(DateTimeFormatter.ofPattern("EEE dd", Locale.getDefault()));
    }

    public int getLastDayOfMonth(String date) {
        // Expects dd/MM/yyyy: "10/02/2024" gives 29.
        return YearMonth.from(LocalDate.parse(date, DISPLAY)).lengthOfMonth();
    }

    /**
     * Edit and delete, then copy when withCopy is true.
     */
    public List<ModelImageText> getListActions(boolean withCopy) {
        List<ModelImageText> list = new ArrayList<>();
        list.add(new ModelImageText(R.drawable.option_edit, R.string.edit));
        list.add(new ModelImageText(R.drawable.option_delete, R.string.delete));
        if (withCopy) {
            list.add(new ModelImageText(R.drawable.option_copy, R.string.copy));
        }
        return list;
    }

    public List<String> getListFromResource(int arrayResource) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(arrayResource)));
    }

    public int getMonthInteger(String date) {
        // Takes yyyy-MM-dd, unlike getLastDayOfMonth.
        return LocalDate.parse(date).getMonthValue();
    }

    /**
     * The names of the selected accounts, joined by commas.
     */
    public String getSelectedAccounts(Database database) {
        List<String> names = new ArrayList<>();
        // try-with-resources closes the cursor even if reading fails. With no selected account the
        // result is the empty string.
        try (Cursor cursor = database.getCursor("SELECT account FROM table_accounts WHERE selected=1 ORDER BY account")) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return String.join(", ", names);
    }

    public SharedPreferences getSharedPreferences() {
        // Uses the same file name as the default preferences from PreferenceManager, so values
        // saved by settings screens are seen here.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Transfers count unless the preference named by key turns them off; the filter then follows
     * the caller's other conditions with AND.
     */
    public String getSqlTransfer(String key) {
        // Preferences default to true, so an unset key counts transfers and returns "". With false
        // the fragment starts with AND, so the caller's WHERE must already hold a condition.
        return getSharedPreferences().getBoolean(key, true) ? "" : "AND transfer=0";
    }

    /**
     * The Monday to Sunday span of the date's week, e.g. "26/02/2024 - 03/03/2024".
     */
    public String getWeekPeriod(String date) {
        // previousOrSame keeps a Monday as it is: 2024-03-04 gives "04/03/2024 - 10/03/2024".
        LocalDate monday = LocalDate.parse(date).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        return monday.format(DISPLAY) + " - " + monday.plusDays(6).format(DISPLAY);
    }

    public int getYearInteger(String date) {
        return LocalDate.parse(date).getYear();
    }

    public boolean isScreenPRO() {
        // Asks the billing service on every call; nothing is cached.
        return new PurchaseManager(context).isLicensed();
    }

    public boolean isTablet() {
        // Uses 600dp as the smallest-width threshold for a tablet.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public int strToInt(String value) {
        try {
            // Spaces are trimmed first, so " 42 " gives 42. Input such as "4.5" or "" gives 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void toast(int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
