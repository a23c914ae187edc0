/*
 * Opens database.db at version 1, creating both tables and a first account on first use. The other
 * methods are cursor getters that read columns by name, account lookups that fall back to app-wide
 * defaults, and aggregate queries over table_movements. Sums go through SELECTED_ACCOUNTS, so only
 * movements of accounts with selected=1 count. Cursors from getCursor belong to the caller, while
 * the helpers here close their own.
 */
package mic.app.gastosdiarios_clasico.files;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * The app's SQLite database: table_movements holds each movement with its date columns, and
 * table_accounts each account with its ISO code, rate and whether it is selected.
 */
public class Database extends SQLiteOpenHelper {

    private static final String NAME = "database.db";
    private static final int VERSION = 1;
    /**
     * A WHERE fragment limiting movements to selected accounts. selected defaults to 1, so a new
     * account counts until it is deselected.
     */
    private static final String SELECTED_ACCOUNTS = "account IN (SELECT account FROM table_accounts WHERE selected=1)";

    private final Context context;

    public Database(Context context) {
        super(context, NAME, null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_movements (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT, " +
                "category TEXT, amount REAL, sign TEXT, detail TEXT, date TEXT, date_idx TEXT, week INTEGER, " +
                "fortnight INTEGER, month INTEGER, year INTEGER, transfer INTEGER DEFAULT 0, picture TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE table_accounts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT, " +
                "iso_code TEXT, rate REAL DEFAULT 1, selected INTEGER DEFAULT 1)");
        // The first run starts with one selected account in the app's currency.
        ContentValues values = new ContentValues();
        // getISOCode reads the preferences, so the first account takes the currency set at
        // creation, or USD if none is set.
        values.put("account", "Cash");
        values.put("iso_code", getISOCode());
        db.insert("table_accounts", null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void delete(String table, String where) {
        // where goes in as raw SQL with no arguments, and a null where deletes every row.
        getWritableDatabase().delete(table, where, null);
    }

    public boolean getBoolean(Cursor cursor, String field) {
        // Any value other than 1 is false.
        return getInteger(cursor, field) == 1;
    }

    public Cursor getCursor(String query, String... args) {
        // The arguments bind to the ? marks in order, and the caller must close the returned
        // cursor.
        return getReadableDatabase().rawQuery(query, args);
    }

    public Cursor getCursorWhere(String table, String columns, String where, String order) {
        // Every clause is joined as raw text with no bind arguments, so the caller must build each
        // clause in full.
        return getCursor("SELECT " + columns + " FROM " + table + " WHERE " + where + " ORDER BY " + order);
    }

    public double getDouble(Cursor cursor, String field) {
        // getColumnIndexOrThrow throws when the cursor lacks the column, instead of reading index
        // -1.
        return cursor.getDouble(cursor.getColumnIndexOrThrow(field));
    }

    public int getInteger(Cursor cursor, String field) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(field));
    }

    public String getString(Cursor cursor, String field) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(field));
        // A NULL column comes back as "", so callers can call equals without a null check.
        return (value == null) ? "" : value;
    }

    /**
     * The app's own currency, as chosen in the settings.
     */
    public String getISOCode() {
        return new Functions(context).getSharedPreferences().getString("iso_code", "USD");
    }

    public String getISOCodeFromAccount(String account) {
        return getAccountValue("iso_code", account, getISOCode());
    }

    public double getRateFromAccount(String account) {
        // The rate is read as text and parsed, and a missing account falls back to "1".
        return Double.parseDouble(getAccountValue("rate", account, "1"));
    }

    /**
     * An account missing from table_accounts gives the caller's fallback: the app's currency, rate 1.
     */
    private String getAccountValue(String column, String account, String fallback) {
        try (Cursor cursor = getCursor("SELECT " + column + " FROM table_accounts WHERE account=?", account)) {
            // If an account name appears twice, only the first matching row is used.
            return cursor.moveToFirst() ? cursor.getString(0) : fallback;
        }
    }

    /**
     * The distinct months (1 to 12) of the year that hold movements, in ascending order.
     */
    public ArrayList<Integer> getMonths(int year) {
        ArrayList<Integer> list = new ArrayList<>();
        // The year is bound as a string argument.
        try (Cursor cursor = getCursor("SELECT DISTINCT month FROM table_movements WHERE year=? ORDER BY month",
                String.valueOf(year))) {
            while (cursor.moveToNext()) {
                list.add(cursor.getInt(0));
            }
        }
        return list;
    }

    public String getSqlAccounts() {
        return SELECTED_ACCOUNTS;
    }

    /**
     * Sums one sign over the selected accounts and the filter. With several accounts selected, an
     * amount in a currency other than the app's is multiplied by its account's rate, as
     * FragmentReportByDate.updateBalance does. An empty sign sums every sign.
     */
    public double getSumMultiCurrency(String sign, String where, String source) {
        String amount = "amount";
        String[] args = {sign, sign};
        // account_selection 1 sums raw amounts; any other value converts them.
        if (new Functions(context).getSharedPreferences().getInt("account_selection", 1) != 1) {
            // A correlated subquery takes each movement's account rate, or 1 when that account
            // uses the app's currency. For example, 100 at rate 0.5 in another currency counts as
            // 50. The subquery's ? comes first, so the ISO code leads the arguments.
            amount = "amount * (SELECT CASE WHEN iso_code=? THEN 1 ELSE rate END FROM table_accounts a " +
                    "WHERE a.account=table_movements.account)";
            args = new String[]{getISOCode(), sign, sign};
        }
        // The sign is bound twice: "+" keeps only incomes, while "" matches every row.
        String query = "SELECT SUM(" + amount + ") FROM table_movements WHERE " + SELECTED_ACCOUNTS +
                " AND (sign=? OR ?='')" + (where.trim().isEmpty() ? "" : " AND " + where);
        try (Cursor cursor = getCursor(query, args)) {
            // SUM always returns one row, NULL when nothing matches, so moveToFirst succeeds.
            return cursor.moveToFirst() ? cursor.getDouble(0) : 0.0;
        }
    }

    /**
     * The distinct years that hold movements, ordered "ASC" or "DESC".
     */
    public ArrayList<String> getYears(String order) {
        ArrayList<String> list = new ArrayList<>();
        // order is joined into the SQL as it stands, so it must be ASC or DESC. Years are read as
        // text.
        try (Cursor cursor = getCursor("SELECT DISTINCT year FROM table_movements ORDER BY year " + order)) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        }
        return list;
    }
}
