/*
 * Builds a report of money movements grouped by date (one day's movements, a chosen date range, or
 * totals by day, week, fortnight, month or year), showing incomes and expenses together or one
 * sign alone. updateOnBackground resets the views on the main thread. createReport then runs on a
 * single-thread executor, querying the database into listSimple or listDouble and adding to the
 * totals, and posts lambdaUpdateFinished back to the main looper. There updateViews binds an
 * adapter and fills the static graph lists and the export rows. Selections persist in
 * SharedPreferences between builds, and unlicensed users get banner rows spliced in at a fixed
 * interval from three slots that load asynchronously.
 */
package mic.app.gastosdiarios_clasico.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.activities.ActivityGraph;
import mic.app.gastosdiarios_clasico.adapters.AdapterMovements;
import mic.app.gastosdiarios_clasico.adapters.AdapterReportsDouble;
import mic.app.gastosdiarios_clasico.adapters.AdapterReportsSimple;
import mic.app.gastosdiarios_clasico.ads_next_gen.AdSlot;
import mic.app.gastosdiarios_clasico.ads_next_gen.BannerManager;
import mic.app.gastosdiarios_clasico.ads_next_gen.InterstitialManager;
import mic.app.gastosdiarios_clasico.dialogs.DialogCalendar;
import mic.app.gastosdiarios_clasico.dialogs.DialogShare;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.google.SetAnalytics;
import mic.app.gastosdiarios_clasico.models.ModelExport;
import mic.app.gastosdiarios_clasico.models.ModelReportDouble;
import mic.app.gastosdiarios_clasico.models.ModelReportSimple;
import mic.app.gastosdiarios_clasico.utils.Currency;
import mic.app.gastosdiarios_clasico.utils.CustomDialog;
import mic.app.gastosdiarios_clasico.utils.Functions;
import mic.app.gastosdiarios_clasico.utils.MenuRecords;
import mic.app.gastosdiarios_clasico.utils.PurchaseManager;
import mic.app.gastosdiarios_clasico.utils.Theme;

public class FragmentReportByDate extends Fragment {

    private static final String TAG = "REPORT_BY_DATE";

    /**
     * NOT_FOUND is the search result for no matching row, and the two order codes select ascending
     * or descending date order for the list sorts and for the SQL in the daily and range reports.
     */
    private static final int NOT_FOUND = -1;
    private static final int ORDER_ASCENDING = 0;
    private static final int ORDER_DESCENDING = 1;
    /**
     * An ad row follows every tenth report row: setAdReportList only inserts when counterAd has
     * climbed from 1 to this value.
     */
    private static final int AD_INTERVAL = 10;
    private static final int SELECTION_ONE_ACCOUNT = 1;
    /**
     * Type codes equal positions in listTypes, because showDialogTypes stores the chosen position
     * directly in type.
     */
    private static final int DOUBLE_REPORT = 0;
    private static final int INCOME_SIMPLE = 1;
    private static final int EXPENSE_SIMPLE = 2;
    /**
     * Period codes equal positions in listPeriods, since showDialogPeriods assigns the clicked
     * position to period; reordering the string array would remap every report.
     */
    private static final int REPORT_BY_DAY = 0;
    private static final int REPORT_BY_PERIOD = 1;
    private static final int REPORT_DAILY = 2;
    private static final int REPORT_WEEKLY = 3;
    private static final int REPORT_BIWEEKLY = 4;
    private static final int REPORT_MONTHLY = 5;
    private static final int REPORT_ANNUALLY = 6;
    /**
     * Passed to AdapterMovements in the detail dialog as its text-size mode.
     */
    private static final int TEXT_SMALL = 0;
    /**
     * Static, so these three lists outlive the fragment and hold the last report built by any
     * instance. They are read through the public getters, cleared by clearVariables and refilled
     * from non-ad rows in updateListReportDouble or updateListReportSimple.
     */
    private static final List<String> listLabels = new ArrayList<>();
    private static final List<Double> listIncomes = new ArrayList<>();
    private static final List<Double> listExpenses = new ArrayList<>();
    /**
     * Exactly one of these row lists is filled per build: listDouble for the double type outside
     * the per-day report, listSimple otherwise, each mixing report rows and ad rows.
     */
    private final List<ModelReportSimple> listSimple = new ArrayList<>();
    private final List<ModelReportDouble> listDouble = new ArrayList<>();
    /**
     * Export rows in two forms, text cells for CSV and models for the sheet; neither ever holds ad
     * rows.
     */
    private final List<String[]> listCSV = new ArrayList<>();
    private final List<ModelExport> listExport = new ArrayList<>();
    private List<String> listTypes = new ArrayList<>();
    private List<String> listPeriods = new ArrayList<>();
    /**
     * Three slots when unlicensed and empty when licensed, requested once and reused by every
     * report built while the fragment lives.
     */
    private final List<AdSlot> adSlots = new ArrayList<>();
    private Context context;
    private Activity activity;
    private Currency currency;
    private Functions functions;
    private Database database;
    private PurchaseManager purchaseManager;
    private CustomDialog customDialog;
    private SharedPreferences preferences;
    private InterstitialManager interstitialManager;
    /**
     * Cursor of the report being built; each build replaces it after closing the previous one, and
     * onDestroy closes the last.
     */
    private Cursor cursor;
    private LinearLayout layoutProgress;
    private ImageButton buttonGraph;
    private ImageButton buttonExport;
    private ImageButton buttonOrder;
    private Button spinnerType;
    private Button spinnerPeriod;
    private Button spinnerLeft;
    private Button spinnerRight;
    private ListView listReport;
    /**
     * The adapter currently bound to listReport, kept so updateAdSlot can refresh it when a banner
     * arrives later.
     */
    private BaseAdapter currentAdapter;
    private TextView textIncome;
    private TextView textExpense;
    private TextView textBalance;
    private TextView textCurrencyUsed;
    /**
     * dateReport drives the per-day report and the two datePeriod values bound the range report;
     * all three hold the stored date form that the SQL compares with the date column.
     */
    private String dateReport;
    private String datePeriod1;
    private String datePeriod2;
    private String nameMonth;
    private String appIsoCode;
    private String titleGraph;
    private String sheetName;
    /**
     * Set when a movement in the detail dialog is opened for editing, so closing that dialog
     * rebuilds the report.
     */
    private boolean isEdited;
    /**
     * True while createReport runs on the background thread; updateAdSlot stays away from the row
     * lists during that time.
     */
    private boolean isUpdating = false;
    /**
     * counterAd counts report rows since the last ad and numberAd is the slot the next ad row will
     * use; createReport resets both to 1 and 0.
     */
    private int counterAd;
    private int numberAd;
    /**
     * type and period are indices into listTypes and listPeriods, and order holds one of the two
     * order codes.
     */
    private int type;
    private int period = 0;
    private int order;
    /**
     * Running totals across all report rows, added to by sum and shown in the three total fields
     * by updateControls.
     */
    private double totalIncome = 0.0;
    private double totalExpense = 0.0;
    /**
     * month runs from 1 to 12 and is used with year in the daily, biweekly, monthly and weekly
     * queries.
     */
    private int month;
    private int year;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_reports, container, false);

        // context is already set here because onAttach runs before onCreateView.
        currency = new Currency(context);
        functions = new Functions(context);
        customDialog = new CustomDialog(context);
        database = new Database(context);
        purchaseManager = new PurchaseManager(context);

        preferences = functions.getSharedPreferences();

        // The app's own ISO code, compared with each account's code by updateBalance when several
        // accounts are selected.
        appIsoCode = database.getISOCode();

        // Defaults are double report, monthly, ascending and today's date. type and period index
        // into listTypes and listPeriods, so those arrays need entries up to index 2 and 6.
        type = preferences.getInt("report_date_type", DOUBLE_REPORT);
        period = preferences.getInt("report_date_period", REPORT_MONTHLY);
        order = preferences.getInt("report_date_order", ORDER_ASCENDING);
        dateReport = preferences.getString("report_date_date", functions.getDate());
        month = preferences.getInt("report_date_month_number", functions.getMonthInteger(dateReport));
        year = preferences.getInt("report_date_year_number", functions.getYearInteger(dateReport));
        datePeriod1 = preferences.getString("report_date_period_1", functions.getDate());
        datePeriod2 = preferences.getString("report_date_period_2", functions.getDate());

        // Needs month to be read first, as it turns the month number into the name shown on the
        // left control.
        updateNameMonth();

        Theme theme = new Theme(context, view);
        theme.setTextView(R.id.textAccountName).setText(functions.getSelectedAccounts(database));
        layoutProgress = view.findViewById(R.id.layoutProgress);

        theme.setTextView(R.id.textProgress);
        theme.setRelativeLayoutMain(R.id.relativeLayoutMain);

        // The two arrays must be loaded before the spinner texts below index into them with type
        // and period.
        listTypes = functions.getListFromResource(R.array.reports_01);
        listPeriods = functions.getListFromResource(R.array.reports_02);

        LinearLayout layoutToolbar = view.findViewById(R.id.layoutToolBar);
        int colorDrawable = theme.getToolBarBackground();
        layoutToolbar.setBackgroundResource(colorDrawable);

        spinnerType = theme.setSpinner(R.id.spinnerType);
        spinnerPeriod = theme.setSpinner(R.id.spinnerPeriod);
        spinnerLeft = theme.setSpinner(R.id.spinnerLeft);
        spinnerRight = theme.setSpinner(R.id.spinnerRight);
        listReport = theme.setListView(R.id.listReport);
        textIncome = theme.setTotalText(R.id.textIncome);
        textExpense = theme.setTotalText(R.id.textExpense);
        textBalance = theme.setTotalText(R.id.textBalance);
        textCurrencyUsed = theme.setTextView(R.id.textCurrencyUsed);
        buttonGraph = theme.setImageButton2(R.id.buttonGraph);
        buttonExport = theme.setImageButton2(R.id.buttonExport);
        buttonOrder = theme.setImageButton2(R.id.buttonOrder);

        // Tablets get the small sign drawables and phones the extra-small ones, at the end of each
        // total field.
        boolean isTablet = functions.isTablet();
        if (isTablet) {
            updateDrawable(textIncome, R.drawable.sign_small_income);
            updateDrawable(textExpense, R.drawable.sign_small_expense);
            updateDrawable(textBalance, R.drawable.sign_small_result);
        } else {
            updateDrawable(textIncome, R.drawable.sign_xsmall_income);
            updateDrawable(textExpense, R.drawable.sign_xsmall_expense);
            updateDrawable(textBalance, R.drawable.sign_xsmall_result);
        }

        spinnerType.setText(listTypes.get(type));
        spinnerPeriod.setText(listPeriods.get(period));

        // Export stays invisible unless the PRO screen check passes, though its listener is still
        // bound below.
        if (!functions.isScreenPRO()) {
            buttonExport.setVisibility(View.INVISIBLE);
        }

        // Rows open their underlying movements; showDialogDetail ignores clicks in the per-day
        // report, whose rows are single movements already.
        listReport.setOnItemClickListener((parent, itemView, position, id) -> showDialogDetail(position));

        spinnerType.setOnClickListener(this::lambdaTypesClick);
        spinnerPeriod.setOnClickListener(this::lambdaPeriodsClick);
        buttonGraph.setOnClickListener(this::lambdaGraphClick);
        buttonExport.setOnClickListener(this::lambdaShareClick);
        buttonOrder.setOnClickListener(this::lambdaOrderClick);

        // An interstitial is requested up front and shown by lambdaUpdateFinished each time a
        // report finishes building.
        interstitialManager = new InterstitialManager(context);
        interstitialManager.requestNewInterstitial();
        // Banner loading starts before the first build so loaded slots can be placed directly into
        // ad rows.
        requestItemBanners();

        // The first report is built with the saved selections; every later selection change calls
        // this method again.
        updateOnBackground();

        return view;
    }

    /**
     * The host context must be an Activity, since it is cast here and later used for the screen
     * transition in lambdaGraphClick.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (Activity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes only the report cursor; the detail dialog closes its own cursor when it closes.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new SetAnalytics(context);
    }

    /**
     * One CSV line in the order number, label, income, expense, detail; incomes and expenses
     * arrive already formatted by currency.formatCSV.
     */
    private String[] convertToArray(String number, String label, String income, String expense, String detail) {
        return new String[]{number, label, income, expense, detail};
    }

    /**
     * Shortens a month name to three characters for the biweekly labels, so a name such as
     * September becomes Sep. The chinese and hindi language settings keep full names, as do names
     * shorter than three characters.
     */
    private String cutMonth(String monthName) {
        String language = context.getString(R.string.language);
        if (language.equals("chinese") || language.equals("hindi")) {
            return monthName;
        }
        if (monthName.length() >= 3) {
            return monthName.substring(0, 3);
        }
        return monthName;
    }

    private double getAmount() {
        // Reads the amount column of the cursor's current row, so the cursor must already be
        // positioned.
        return database.getDouble(cursor, "amount");
    }

    /**
     * For a double row the balance is income minus expense, so 150 in and 40 out gives 110; a
     * simple row returns its single amount. The position must be a report row of the list in use.
     */
    private double getBalance(int position) {
        if (type == DOUBLE_REPORT) {
            ModelReportDouble item = listDouble.get(position);
            return item.getIncome() - item.getExpense();
        } else {
            ModelReportSimple item = listSimple.get(position);
            return item.getAmount();
        }
    }

    /**
     * Builds the WHERE clause as the account filter, then whereText, then the transfer filter, so
     * whereText must begin with AND. The final clause and order are stored under cursor_where and
     * cursor_order before the query runs.
     */
    private Cursor getCursor(String whereText, String orderField) {
        String transferSql = functions.getSqlTransfer("transfers_reports_by_date");
        String table = "table_movements";
        String columns = "*";
        String whereFilter = database.getSqlAccounts() + " " + whereText + " " + transferSql;
        preferences.edit().putString("cursor_where", whereFilter).apply();
        preferences.edit().putString("cursor_order", orderField).apply();
        return database.getCursorWhere(table, columns, whereFilter, orderField);
    }

    /**
     * Returns one row per distinct week and date pair, which the weekly double report groups into
     * weeks. For year Y the extra filter drops rows marked week 1 whose date falls on or after the
     * first day of year Y+1. The fixed order is date_idx then sign, whatever the order setting.
     */
    private Cursor getCursorDistinct(String whereText) {
        String transferSql = functions.getSqlTransfer("transfers_reports_by_date");
        String table = "table_movements";
        String columns = "DISTINCT week, date";
        String weekFilter = " AND NOT (week = '1' AND date >= '" + (year + 1) + "-01-01')";
        String whereFilter = database.getSqlAccounts() + " " + whereText + " " + transferSql + weekFilter;
        String orderField = "date_idx, sign";
        preferences.edit().putString("cursor_where", whereFilter).apply();
        preferences.edit().putString("cursor_order", orderField).apply();
        String query = "SELECT " + columns + " FROM " + table + " WHERE " + whereFilter + " ORDER BY " + orderField;
        return database.getCursor(query);
    }

    /**
     * Each getter hands out the live static list itself, which the next report build clears and
     * refills.
     */
    public static List<Double> getListExpenses() {
        return listExpenses;
    }

    public static List<Double> getListIncomes() {
        return listIncomes;
    }

    public static List<String> getListLabels() {
        return listLabels;
    }

    /**
     * Month numbers are 1-based, so 3 reads index 2 of the months array; values outside 1 to 12
     * fall off the array.
     */
    private String getMonthName(int monthNumber) {
        String[] monthNames = context.getResources().getStringArray(R.array.months);
        return monthNames[monthNumber - 1];
    }

    /**
     * Gives + for the income-only type and - for anything else; it is called only on the
     * simple-report paths, where that means expenses.
     */
    private String getSign() {
        if (type == INCOME_SIMPLE) {
            return "+";
        } else {
            return "-";
        }
    }

    /**
     * Builds the WHERE fragment, without a leading AND, that selects the movements behind one
     * report row. Weekly rows match on their label, which holds the unpadded week number. Biweekly
     * and monthly rows match on their date, which deleteZeroFromDate has already turned from 03
     * into 3 to fit the unpadded values stored. A March monthly row gives month='3' AND year='Y'.
     * The per-day period produces an empty string.
     */
    private String getSqlForDetail(int position) {

        String date;
        String label;

        if (type == DOUBLE_REPORT) {
            ModelReportDouble item = listDouble.get(position);
            date = item.getDate();
            label = item.getLabel();
        } else {
            ModelReportSimple item = listSimple.get(position);
            date = item.getDate();
            label = item.getLabel();
        }

        String sqlWhereDetail = "";

        switch (period) {
            case REPORT_BY_PERIOD:
            case REPORT_DAILY:
                sqlWhereDetail = "date='" + date + "'";
                break;
            case REPORT_WEEKLY:
                sqlWhereDetail = "week='" + label + "' AND year='" + year + "'";
                break;
            case REPORT_BIWEEKLY:
                sqlWhereDetail = "fortnight='" + date + "' AND year='" + year + "'";
                break;
            case REPORT_MONTHLY:
                sqlWhereDetail = "month='" + date + "' AND year='" + year + "'";
                break;
            case REPORT_ANNUALLY:
                sqlWhereDetail = "year='" + date + "'";
                break;
        }

        return sqlWhereDetail;
    }

    /**
     * Reads a text column from the current row of the report cursor.
     */
    private String getString(String columnName) {
        return database.getString(cursor, columnName);
    }

    /**
     * Period, weekly, biweekly and monthly reports use only the right control. The daily report
     * joins month and year, the annual report has no subtitle and the per-day report shows its
     * date.
     */
    private String getSubtitle() {
        String subtitle;
        if (period == REPORT_BY_PERIOD || period == REPORT_WEEKLY || period == REPORT_BIWEEKLY || period == REPORT_MONTHLY) {
            subtitle = spinnerRight.getText().toString();
        } else {
            if (period == REPORT_DAILY) {
                subtitle = spinnerLeft.getText().toString() + ", " + spinnerRight.getText().toString();
            } else {
                subtitle = (period == REPORT_ANNUALLY) ? "" : functions.getDateToDisplay(dateReport);
            }
        }
        return subtitle;
    }

    /**
     * whereDetail stands first in the clause, so unlike getCursor it must not start with AND. Only
     * the transfer filter is appended, and the clause is saved under sum_where before
     * getSumMultiCurrency adds up movements of the given sign.
     */
    private double getSum(String sign, String whereDetail) {
        String transferSql = functions.getSqlTransfer("transfers_reports_by_date");
        String sqlWhere = whereDetail + " " + transferSql;
        preferences.edit().putString("sum_where", sqlWhere).apply();
        String source = this.getClass().getSimpleName() + " (1134)";
        return database.getSumMultiCurrency(sign, sqlWhere, source);
    }

    /**
     * Simple rows restrict the detail list to their own sign, giving for example AND sign='-',
     * while double rows show both signs.
     */
    private String getWhereSign(int position) {
        String whereSign;
        if (type != DOUBLE_REPORT) {
            whereSign = "AND sign='" + listSimple.get(position).getSign() + "'";
        } else {
            whereSign = "";
        }
        return whereSign;
    }

    /**
     * Checked before touching views from callbacks that can arrive after the fragment has been
     * removed, detached or has lost its view.
     */
    private boolean isFragmentSafe() {
        return !isRemoving() &&
                getActivity() != null &&
                !isDetached() &&
                isAdded() &&
                getView() != null;
    }

    /**
     * Runs on the main thread from prepareViews because it also writes zero into the three total
     * fields. It empties every row, export and static graph list and resets both totals, so a new
     * build never adds to the last one.
     */
    private void clearVariables() {
        listSimple.clear();
        listDouble.clear();
        listExport.clear();
        listCSV.clear();
        listLabels.clear();
        listIncomes.clear();
        listExpenses.clear();
        totalIncome = 0.0;
        totalExpense = 0.0;
        String value = currency.format(0.0);
        textIncome.setText(value);
        textExpense.setText(value);
        textBalance.setText(value);
    }

    /**
     * Runs on the executor thread. Every report starts its ad placement afresh: first ad after the
     * tenth row, taken from slot 0.
     */
    private void createReport() {
        // Each report replaces the cursor of the one before, which is closed first.
        if (cursor != null) {
            cursor.close();
        }
        counterAd = 1;
        numberAd = 0;
        switch (period) {
            case REPORT_BY_DAY:
                setReportByDay();
                break;
            case REPORT_BY_PERIOD:
                setReportByPeriod();
                break;
            case REPORT_DAILY:
                setDailyReport();
                break;
            case REPORT_WEEKLY:
                setWeeklyReport();
                break;
            case REPORT_BIWEEKLY:
                setBiweeklyReport();
                break;
            case REPORT_MONTHLY:
                setMonthlyReport();
                break;
            case REPORT_ANNUALLY:
                setAnnuallyReport();
                break;
        }
        // Saves every selection except order, which lambdaOrderClick stores itself; the write
        // happens even when the report comes out empty.
        saveChanges();
    }

    /**
     * Turns zero-padded keys such as 03 into 3 by parsing them as integers. It runs only after the
     * final sort, because string comparison orders 02 before 10 but 2 after 10. Ad rows carry a
     * row's key, so they parse as well.
     */
    private void deleteZeroFromDateDouble() {
        String date;
        for (ModelReportDouble item : listDouble) {
            date = item.getDate();
            date = String.valueOf(functions.strToInt(date));
            item.setDate(date);
        }
    }

    /**
     * Same as deleteZeroFromDateDouble for simple rows; callers are the monthly and biweekly
     * simple builders, whose keys are all numeric.
     */
    private void deleteZeroFromDateSimple() {
        String date;
        for (ModelReportSimple item : listSimple) {
            date = item.getDate();
            date = String.valueOf(functions.strToInt(date));
            item.setDate(date);
        }
    }

    /**
     * Each ad row is appended at the end of the list with the same key as the row it follows, so
     * the list must be in display order before the loop counts rows.
     */
    private void addBannerReportDouble() {
        ModelReportDouble item;
        if (!purchaseManager.isLicensed()) {
            orderListDoubleByDate();
            // Only the report rows; ads appended by setAdReportList are not iterated
            int size = listDouble.size();
            for (int x = 0; x < size; x++) {
                item = listDouble.get(x);
                setAdReportList(item.getDate());
            }
        }
        // The final sort is stable, so an ad row sharing its key with a report row lands right
        // after it in either direction. With twelve months ascending, one ad row keyed 10 sits
        // between October and November. The licensed path only sorts and strips zeros.
        orderListDoubleByDate();
        deleteZeroFromDateDouble();
    }

    private void addBannerReportSimple() {
        ModelReportSimple item;
        if (!purchaseManager.isLicensed()) {
            orderListSimpleByDate();
            // Only the report rows; ads appended by setAdReportList are not iterated
            int size = listSimple.size();
            for (int x = 0; x < size; x++) {
                item = listSimple.get(x);
                setAdReportList(item.getDate());
            }
        }
        // Stable re-sort puts each ad row right after the row whose key it copied, then keys lose
        // their zero padding.
        orderListSimpleByDate();
        deleteZeroFromDateSimple();
    }

    /**
     * Plain string comparison on keys, which gives numeric order only while keys are zero-padded
     * to equal length; Collections.sort keeps equal keys in their existing order.
     */
    private void orderListDoubleByDate() {
        if (order == ORDER_ASCENDING) {
            Collections.sort(listDouble, (o1, o2) -> o1.getDate().compareToIgnoreCase(o2.getDate()));
        } else {
            Collections.sort(listDouble, (o1, o2) -> o2.getDate().compareToIgnoreCase(o1.getDate()));
        }
    }

    /**
     * Same ordering rule as orderListDoubleByDate, applied to the simple rows.
     */
    private void orderListSimpleByDate() {
        if (order == ORDER_ASCENDING) {
            Collections.sort(listSimple, (o1, o2) -> o1.getDate().compareToIgnoreCase(o2.getDate()));
        } else {
            Collections.sort(listSimple, (o1, o2) -> o2.getDate().compareToIgnoreCase(o1.getDate()));
        }
    }

    /**
     * Runs on the main thread before each build. It swaps the list for the progress view, clears
     * the old results and sets up the left and right controls for the period, rebinding their
     * listeners each time. All controls stay disabled until updateViews re-enables them.
     */
    private void prepareViews() {

        layoutProgress.setVisibility(View.VISIBLE);
        listReport.setVisibility(View.GONE);

        clearVariables();

        switch (period) {
            case REPORT_BY_DAY:
                spinnerLeft.setVisibility(View.INVISIBLE);
                spinnerRight.setVisibility(View.VISIBLE);
                spinnerRight.setText(functions.getDateToDisplay(dateReport));
                // Code 0 tells showDialogCalendar to write the chosen day into dateReport and
                // rebuild at once.
                spinnerRight.setOnClickListener((view) -> showDialogCalendar(spinnerRight, 0));
                break;
            case REPORT_BY_PERIOD:
                String dateValue = functions.getDateToDisplay(datePeriod1) + " " +
                        context.getString(R.string.to) + " " +
                        functions.getDateToDisplay(datePeriod2);
                spinnerLeft.setVisibility(View.GONE);
                spinnerRight.setVisibility(View.VISIBLE);
                spinnerRight.setText(dateValue);
                spinnerRight.setOnClickListener((view) -> showDialogSelectPeriod());
                break;
            case REPORT_DAILY:
                spinnerLeft.setVisibility(View.VISIBLE);
                spinnerRight.setVisibility(View.VISIBLE);
                spinnerLeft.setText(nameMonth);
                spinnerRight.setText(String.valueOf(year));
                // The daily report needs a month and a year, so it is the only period that shows
                // both controls.
                spinnerLeft.setOnClickListener((view) -> showDialogMonths(spinnerLeft));
                spinnerRight.setOnClickListener((view) -> showDialogYears(spinnerRight));
                break;
            case REPORT_WEEKLY:
            case REPORT_BIWEEKLY:
            case REPORT_MONTHLY:
                spinnerLeft.setVisibility(View.INVISIBLE);
                spinnerRight.setVisibility(View.VISIBLE);
                spinnerRight.setText(String.valueOf(year));
                spinnerRight.setOnClickListener((view) -> showDialogYears(spinnerRight));
                break;
            // The annual report spans every year in the database and needs no selector.
            case REPORT_ANNUALLY:
                spinnerLeft.setVisibility(View.GONE);
                spinnerRight.setVisibility(View.GONE);
                break;
        }

        setEnableControls(false);
    }

    /**
     * Each slot's load callback carries that slot's index, so updateAdSlot can find the ad rows
     * built from it. Licensed users get no slots, which also turns off setAdReportList.
     */
    private void requestItemBanners() {
        if (!purchaseManager.isLicensed()) {
            adSlots.add(new AdSlot());
            adSlots.add(new AdSlot());
            adSlots.add(new AdSlot());
            BannerManager bannerManager = new BannerManager(context);
            for (int i = 0; i < adSlots.size(); i++) {
                final int index = i;
                bannerManager.getItemBanner(adSlots.get(i), () -> lambdaItemBannerLoaded(index));
            }
        }
    }

    /**
     * Called on the executor thread; apply() queues the write. The month name is stored, but
     * onCreateView rebuilds it from the month number.
     */
    private void saveChanges() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("report_date_type", type);
        editor.putInt("report_date_period", period);
        editor.putString("report_date_date", dateReport);
        editor.putString("report_date_month_name", nameMonth);
        editor.putInt("report_date_month_number", month);
        editor.putInt("report_date_year_number", year);
        editor.putString("report_date_period_1", datePeriod1);
        editor.putString("report_date_period_2", datePeriod2);
        editor.apply();
    }

    /**
     * Linear search over the index values of non-ad rows; the daily, range and weekly builders
     * call it for each cursor row so that many movements on one day or week produce a single row.
     */
    private int searchDouble(String date) {
        int position = NOT_FOUND;
        ModelReportDouble item;
        for (int x = 0; x < listDouble.size(); x++) {
            item = listDouble.get(x);
            if (!item.isAd() && item.getIndex().equals(date)) {
                position = x;
                break;
            }
        }
        return position;
    }

    /**
     * Same search over the simple rows, skipping ad rows so their copied keys never count as
     * matches.
     */
    private int searchSimple(String date) {
        int position = NOT_FOUND;
        ModelReportSimple item;
        for (int x = 0; x < listSimple.size(); x++) {
            item = listSimple.get(x);
            if (!item.isAd() && item.getIndex().equals(date)) {
                position = x;
                break;
            }
        }
        return position;
    }

    /**
     * Tracing one report: calls 1 to 9 only raise counterAd to 10, and the tenth call appends an
     * ad row and resets it to 1. Ads therefore follow rows 10, 20 and 30, using slots 0, 1 and 2,
     * and the fortieth row reuses slot 0. A slot that has not loaded yet gives a null view, which
     * updateAdSlot fills in later.
     */
    private void setAdReportList(String date) {
        if (!purchaseManager.isLicensed()) {
            if (!adSlots.isEmpty()) {
                if (counterAd == AD_INTERVAL) {
                    AdSlot slot = adSlots.get(numberAd);
                    AdView adView = (slot.isLoaded()) ? slot.getAdView() : null;
                    if (type == DOUBLE_REPORT) {
                        ModelReportDouble object = new ModelReportDouble(adView, numberAd, date);
                        listDouble.add(object);
                    } else {
                        ModelReportSimple object = new ModelReportSimple(adView, numberAd, date);
                        listSimple.add(object);
                    }
                    numberAd = (numberAd + 1) % adSlots.size();
                    counterAd = 1;
                } else {
                    counterAd++;
                }
            }
        }
    }

    /**
     * The annual title has no year suffix, and the graph title and sheet name are the same string.
     */
    private void setAnnuallyReport() {
        titleGraph = context.getString(R.string.report_title_yearly);
        sheetName = titleGraph;
        if (type == DOUBLE_REPORT) {
            setAnnuallyReportDouble();
        } else {
            setAnnuallyReportSimple();
        }
    }

    /**
     * Makes one row per year returned by getYears, keyed, labelled and dated by that year, and
     * keeps it only when its income or expense is positive. Rows follow the ascending order of
     * getYears, and no ad rows are added.
     */
    private void setAnnuallyReportDouble() {
        double amountIncomes;
        double amountExpenses;
        String wDate;
        String label;
        ModelReportDouble item;
        ArrayList<String> listYears = database.getYears("ASC");
        for (int x = 0; x < listYears.size(); x++) {
            wDate = listYears.get(x);
            String wYear = "year='" + wDate + "'";
            amountIncomes = getSum("+", wYear);
            amountExpenses = getSum("-", wYear);
            sum("+", amountIncomes);
            sum("-", amountExpenses);
            if (amountIncomes > 0 || amountExpenses > 0) {
                label = listYears.get(x);
                item = new ModelReportDouble(label, label, wDate, amountIncomes, amountExpenses);
                listDouble.add(item);
            }
        }
    }

    /**
     * Same per-year walk for one sign, keeping a year only when its sum is positive.
     */
    private void setAnnuallyReportSimple() {
        double amount;
        String wDate;
        String label;
        ModelReportSimple item;
        String sign = getSign();
        ArrayList<String> listYears = database.getYears("ASC");
        for (int x = 0; x < listYears.size(); x++) {
            wDate = listYears.get(x);
            String wYear = "year='" + wDate + "'";
            amount = getSum(sign, wYear);
            sum(sign, amount);
            if (amount > 0) {
                label = listYears.get(x);
                item = new ModelReportSimple(label, label, wDate, sign, amount);
                listSimple.add(item);
            }
        }
    }

    /**
     * The sheet name is the bare title and the graph title adds the selected year.
     */
    private void setBiweeklyReport() {
        sheetName = context.getString(R.string.report_title_biweekly);
        titleGraph = sheetName + " - " + year;
        if (type == DOUBLE_REPORT) {
            setBiweeklyReportDouble();
        } else {
            setBiweeklyReportSimple();
        }
    }

    /**
     * Adds two rows for every month getMonths returns for the year, one for days 1 to 15 and one
     * for day 16 to the month's end. Zero rows are dropped afterwards, and then ad rows and the
     * date order are applied.
     */
    private void setBiweeklyReportDouble() {
        String firstText1 = " (1-15)";
        String lastText2;
        double amountIncomes1;
        double amountExpenses1;
        double amountIncomes2;
        double amountExpenses2;
        String date1;
        String date2;
        String wIncomes1;
        String wIncomes2;
        String wExpenses1;
        String wExpenses2;
        ArrayList<Integer> listMonths = database.getMonths(year);
        for (int x = 0; x < listMonths.size(); x++) {
            int monthNumber = listMonths.get(x);
            // Month m owns fortnights 2m-1 and 2m, so March gives 5 and 6 and December 23 and 24.
            int biweek1 = (monthNumber * 2) - 1;
            int biweek2 = biweek1 + 1;
            String nameMonth = getMonthName(monthNumber);
            date1 = "01/" + functions.doubleDigit(monthNumber) + "/" + year;
            date2 = "16/" + functions.doubleDigit(monthNumber) + "/" + year;
            // The second half's label ends on the real last day, such as (16-28) or (16-31), taken
            // from the month's sixteenth day.
            lastText2 = " (16-" + functions.getLastDayOfMonth(date2) + ")";
            wIncomes1 = "year='" + year + "' AND fortnight='" + biweek1 + "'";
            wIncomes2 = "year='" + year + "' AND fortnight='" + biweek2 + "'";
            amountIncomes1 = getSum("+", wIncomes1);
            amountIncomes2 = getSum("+", wIncomes2);
            wExpenses1 = "year='" + year + "' AND fortnight='" + biweek1 + "'";
            wExpenses2 = "year='" + year + "' AND fortnight='" + biweek2 + "'";
            amountExpenses1 = getSum("-", wExpenses1);
            amountExpenses2 = getSum("-", wExpenses2);
            // Each row's key is the zero-padded fortnight of its first day, which keeps the string
            // sort in calendar order.
            String id1 = functions.doubleDigit(functions.getBiweekInteger(date1));
            String id2 = functions.doubleDigit(functions.getBiweekInteger(date2));
            listDouble.add(new ModelReportDouble(nameMonth + firstText1, cutMonth(nameMonth) + firstText1, id1, amountIncomes1, amountExpenses1));
            listDouble.add(new ModelReportDouble(nameMonth + lastText2, cutMonth(nameMonth) + lastText2, id2, amountIncomes2, amountExpenses2));
            sum("+", amountIncomes1);
            sum("+", amountIncomes2);
            sum("-", amountExpenses1);
            sum("-", amountExpenses2);
        }
        // Walks backwards so removing a zero row does not shift the rows still to be checked.
        for (int x = listDouble.size(); x > 0; x--) {
            ModelReportDouble item = listDouble.get(x - 1);
            if (item.getIncome() == 0 && item.getExpense() == 0) {
                listDouble.remove(x - 1);
            }
        }
        addBannerReportDouble();
    }

    /**
     * Single-sign version of the biweekly report: two rows per month with one amount each, zero
     * rows dropped, then ads and date order.
     */
    private void setBiweeklyReportSimple() {
        String firstText1 = " (1-15)";
        String lastText2;
        double amount1;
        double amount2;
        String date1;
        String date2;
        String wDetail1;
        String wDetail2;
        String sign = getSign();
        ArrayList<Integer> listMonths = database.getMonths(year);
        for (int x = 0; x < listMonths.size(); x++) {
            int monthNumber = listMonths.get(x);
            int biweek1 = (monthNumber * 2) - 1;
            int biweek2 = biweek1 + 1;
            String nameMonth = getMonthName(monthNumber);
            date1 = "01/" + functions.doubleDigit(monthNumber) + "/" + year;
            date2 = "16/" + functions.doubleDigit(monthNumber) + "/" + year;
            lastText2 = " (16-" + functions.getLastDayOfMonth(date2) + ")";
            wDetail1 = "year='" + year + "' AND fortnight='" + biweek1 + "'";
            wDetail2 = "year='" + year + "' AND fortnight='" + biweek2 + "'";
            amount1 = getSum(sign, wDetail1);
            amount2 = getSum(sign, wDetail2);
            String id1 = functions.doubleDigit(functions.getBiweekInteger(date1));
            String id2 = functions.doubleDigit(functions.getBiweekInteger(date2));
            listSimple.add(new ModelReportSimple(nameMonth + firstText1, cutMonth(nameMonth) + firstText1, id1, sign, amount1));
            listSimple.add(new ModelReportSimple(nameMonth + lastText2, cutMonth(nameMonth) + lastText2, id2, sign, amount2));
            sum(sign, amount1);
            sum(sign, amount2);
        }
        for (int x = listSimple.size(); x > 0; x--) {
            ModelReportSimple item = listSimple.get(x - 1);
            if (item.getAmount() == 0) {
                listSimple.remove(x - 1);
            }
        }
        addBannerReportSimple();
    }

    /**
     * Also decides the order of the list, because the daily builders add rows as the cursor
     * delivers them.
     */
    private void setDailyReport() {
        sheetName = context.getString(R.string.report_title_daily);
        titleGraph = sheetName + " - " + nameMonth + " " + year;
        String orderField;
        String wDetail;
        // The sort is done by SQL here, not by the list sorts.
        String order = (this.order == ORDER_DESCENDING) ? " DESC" : " ASC";
        if (type == DOUBLE_REPORT) {
            // The double report reads both signs, sorted by sign within each moment; the simple
            // one reads only the chosen sign.
            wDetail = "AND year='" + year + "' AND month='" + month + "'";
            orderField = "date_idx" + order + ", sign";
        } else {
            wDetail = "AND year='" + year + "' AND month='" + month + "' AND sign='" + getSign() + "'";
            orderField = "date_idx" + order;
        }
        cursor = getCursor(wDetail, orderField);
        if (type == DOUBLE_REPORT) {
            setDailyReportDouble();
        } else {
            setDailyReportSimple();
        }
    }

    /**
     * The cursor holds one row per movement. The first pass keeps the first movement of each day
     * and inserts ad rows in cursor order, since this list is not re-sorted. The second pass fills
     * each day's income and expense with two sums over that date. setReportByPeriod reuses this
     * for a date range.
     */
    private void setDailyReportDouble() {
        String date;
        String dayDate;
        String idDate;
        if (cursor.moveToFirst()) {
            do {
                date = getString("date");
                idDate = functions.getCompleteDate(date);
                // Days are keyed by their complete date form, so several movements on one day give
                // one row.
                if (searchDouble(idDate) == NOT_FOUND) {
                    dayDate = functions.getDayString(date);
                    listDouble.add(new ModelReportDouble(idDate, dayDate, date, 0, 0));
                    setAdReportList(date);
                }
            } while (cursor.moveToNext());
        }
        if (!listDouble.isEmpty()) {
            for (int x = 0; x < listDouble.size(); x++) {
                ModelReportDouble item = listDouble.get(x);
                if (!item.isAd()) {
                    double amountIncomes = getSum("+", "date='" + item.getDate() + "'");
                    double amountExpenses = getSum("-", "date='" + item.getDate() + "'");
                    item.setIncome(amountIncomes);
                    item.setExpense(amountExpenses);
                    listDouble.set(x, item);
                    sum("+", amountIncomes);
                    sum("-", amountExpenses);
                }
            }
        }
    }

    /**
     * Like setDailyReportDouble for a single sign. Days are keyed by their display date, and each
     * row keeps the sign of its day's first movement, which the sign filter in the query makes the
     * same for all.
     */
    private void setDailyReportSimple() {
        String date;
        String dayDate;
        String idDate;
        String sign;
        if (cursor.moveToFirst()) {
            do {
                date = getString("date");
                idDate = functions.getDateToDisplay(date);
                sign = getString("sign");
                if (searchSimple(idDate) == NOT_FOUND) {
                    dayDate = functions.getDayString(date);
                    listSimple.add(new ModelReportSimple(idDate, dayDate, date, sign, 0));
                    setAdReportList(date);
                }
            } while (cursor.moveToNext());
        }
        if (!listSimple.isEmpty()) {
            for (int x = 0; x < listSimple.size(); x++) {
                ModelReportSimple item = listSimple.get(x);
                if (!item.isAd()) {
                    double amount = getSum(item.getSign(), "date='" + item.getDate() + "'");
                    item.setAmount(amount);
                    listSimple.set(x, item);
                    sum(item.getSign(), amount);
                }
            }
        }
    }

    /**
     * The spinners are checked for null and the three image buttons are not. After a build,
     * updateControls can disable graph and export again.
     */
    private void setEnableControls(boolean action) {
        if (spinnerType != null) {
            spinnerType.setEnabled(action);
        }
        if (spinnerPeriod != null) {
            spinnerPeriod.setEnabled(action);
        }
        if (spinnerLeft != null) {
            spinnerLeft.setEnabled(action);
        }
        if (spinnerRight != null) {
            spinnerRight.setEnabled(action);
        }
        buttonExport.setEnabled(action);
        buttonGraph.setEnabled(action);
        buttonOrder.setEnabled(action);
    }

    /**
     * The graph title gets the selected year appended.
     */
    private void setMonthlyReport() {
        sheetName = context.getString(R.string.report_title_monthly);
        titleGraph = sheetName + " - " + year;
        if (type == DOUBLE_REPORT) {
            setMonthlyReportDouble();
        } else {
            setMonthlyReportSimple();
        }
    }

    /**
     * One row per month that getMonths returns for the year, keyed by the padded month number 01
     * to 12 so the string sort follows the calendar. Months with no income or expense are dropped,
     * then ad rows and the order are applied.
     */
    private void setMonthlyReportDouble() {
        String wDetail = "AND year='" + year + "'";
        String order = "month, sign";
        String nameMonth;
        double amountIncomes;
        double amountExpenses;
        String wIncomes;
        String wExpenses;
        ModelReportDouble item;
        cursor = getCursor(wDetail, order);
        ArrayList<Integer> listMonths = database.getMonths(year);
        for (int x = 0; x < listMonths.size(); x++) {
            int monthNumber = listMonths.get(x);
            nameMonth = getMonthName(monthNumber);
            wIncomes = "year='" + year + "' AND month='" + monthNumber + "'";
            amountIncomes = getSum("+", wIncomes);
            wExpenses = "year='" + year + "' AND month='" + monthNumber + "'";
            amountExpenses = getSum("-", wExpenses);
            // Month 3 gives the third name of the months array as both title and label, with key
            // 03.
            item = new ModelReportDouble(nameMonth, nameMonth, functions.doubleDigit(monthNumber), amountIncomes, amountExpenses);
            listDouble.add(item);
            sum("+", amountIncomes);
            sum("-", amountExpenses);
        }
        for (int x = listDouble.size(); x > 0; x--) {
            item = listDouble.get(x - 1);
            if (item.getIncome() == 0 && item.getExpense() == 0) {
                listDouble.remove(x - 1);
            }
        }
        addBannerReportDouble();
    }

    /**
     * Single-sign version of the monthly report; months whose sum is zero are removed before ads
     * and sorting.
     */
    private void setMonthlyReportSimple() {
        double amount;
        String nameMonth;
        String wDetail;
        String sign = getSign();
        String order = "month";
        String wSign = "AND sign='" + sign + "'";
        wDetail = "AND year='" + year + "' " + wSign;
        cursor = getCursor(wDetail, order);
        ArrayList<Integer> listMonths = database.getMonths(year);
        for (int x = 0; x < listMonths.size(); x++) {
            int monthNumber = listMonths.get(x);
            nameMonth = getMonthName(monthNumber);
            wDetail = "year='" + year + "' AND month='" + monthNumber + "'";
            amount = getSum(sign, wDetail);
            listSimple.add(new ModelReportSimple(nameMonth, nameMonth, functions.doubleDigit(monthNumber), sign, amount));
            sum(sign, amount);
        }
        for (int x = listSimple.size(); x > 0; x--) {
            ModelReportSimple item = listSimple.get(x - 1);
            if (item.getAmount() == 0) {
                listSimple.remove(x - 1);
            }
        }
        addBannerReportSimple();
    }

    /**
     * Lists the day's individual movements rather than totals. Every type fills listSimple, with
     * each row keeping category, sign, amount, detail, account and that account's ISO code. Totals
     * are not summed here; updateViews calls updateBalance for that.
     */
    private void setReportByDay() {
        String wDetail;
        sheetName = context.getString(R.string.report_title_per_day);
        titleGraph = sheetName + " - " + functions.getDateToDisplay(dateReport);
        switch (type) {
            case DOUBLE_REPORT:
                wDetail = "AND date='" + dateReport + "'";
                cursor = getCursor(wDetail, "date_idx");
                break;
            case INCOME_SIMPLE:
                wDetail = "AND date='" + dateReport + "' AND sign='+'";
                cursor = getCursor(wDetail, "date_idx");
                break;
            case EXPENSE_SIMPLE:
                wDetail = "AND date='" + dateReport + "' AND sign='-'";
                cursor = getCursor(wDetail, "date_idx");
                break;
        }
        try {
            if (cursor.moveToFirst()) {

                double amount;
                String concept, sign, detail, account, isoCode;

                do {

                    amount = getAmount();
                    concept = getString("category");
                    sign = getString("sign");
                    detail = getString("detail");
                    account = getString("account");
                    isoCode = database.getISOCodeFromAccount(account);

                    Log.i(TAG, concept + ", " + amount + " " + sign);

                    listSimple.add(new ModelReportSimple(concept, "", dateReport, sign, amount, detail, account, isoCode));

                    // Ads are placed in cursor order since the per-day list is never re-sorted.
                    setAdReportList(dateReport);

                } while (cursor.moveToNext());
            }
        } catch (NullPointerException e) {
            Log.i(TAG, "error: " + e.getMessage());
        }
    }

    /**
     * Lists one row per day with movements between the two chosen dates, reusing the daily
     * builders on a range cursor.
     */
    private void setReportByPeriod() {

        // The bounds cover the first date from 00:00:00 to the last date's 23:59:59, so both end
        // days are included; a start after the end matches nothing and leaves the report empty.
        String date1 = functions.getDateIdx(datePeriod1, "00:00:00");
        String date2 = functions.getDateIdx(datePeriod2, "23:59:59");

        sheetName = context.getString(R.string.report_title_by_period);
        titleGraph = sheetName + " - " + functions.getDateToDisplay(datePeriod1) + " " +
                context.getString(R.string.to) + " " + functions.getDateToDisplay(datePeriod2);

        String order = (this.order == ORDER_DESCENDING) ? " DESC" : " ASC";
        String orderField = "date_idx" + order;

        String wDetail;

        switch (type) {
            case DOUBLE_REPORT:
                wDetail = "AND date_idx BETWEEN '" + date1 + "' AND '" + date2 + "'";
                cursor = getCursor(wDetail, orderField);
                setDailyReportDouble();
                break;
            case INCOME_SIMPLE:
                wDetail = "AND date_idx BETWEEN '" + date1 + "' AND '" + date2 + "' AND sign='+'";
                cursor = getCursor(wDetail, orderField);
                setDailyReportSimple();
                break;
            case EXPENSE_SIMPLE:
                wDetail = "AND date_idx BETWEEN '" + date1 + "' AND '" + date2 + "' AND sign='-'";
                cursor = getCursor(wDetail, orderField);
                setDailyReportSimple();
                break;
        }
    }

    private void setWeeklyReport() {
        sheetName = context.getString(R.string.report_title_weekly);
        titleGraph = sheetName + " - " + year;
        if (type == DOUBLE_REPORT) {
            setWeeklyReportDouble();
        } else {
            setWeeklyReportSimple();
        }
    }

    /**
     * The distinct cursor gives one row per date. Days are grouped into weeks by the period text
     * getWeekPeriod builds from each date, and the first day seen of a week creates its row with
     * both sums taken by week number and year. Rows and ads follow the query's date order, with
     * the padded week number stored as the row's date.
     */
    private void setWeeklyReportDouble() {

        cursor = getCursorDistinct("AND year='" + year + "'");

        if (cursor.moveToFirst()) {
            String idWeek;
            String nameWeek;
            double amountIncomes;
            double amountExpenses;
            String wIncomes;
            String wExpenses;
            String date;
            int weekNumber;
            do {
                weekNumber = database.getInteger(cursor, "week");
                date = getString("date");
                idWeek = functions.getWeekPeriod(date);
                if (searchDouble(idWeek) == NOT_FOUND) {
                    nameWeek = functions.doubleDigit(weekNumber);
                    wIncomes = "week='" + weekNumber + "' AND year='" + year + "'";
                    amountIncomes = getSum("+", wIncomes);
                    wExpenses = "week='" + weekNumber + "' AND year='" + year + "'";
                    amountExpenses = getSum("-", wExpenses);
                    listDouble.add(new ModelReportDouble(idWeek, String.valueOf(weekNumber), nameWeek, amountIncomes, amountExpenses));
                    sum("+", amountIncomes);
                    sum("-", amountExpenses);
                    setAdReportList(nameWeek);
                }
            } while (cursor.moveToNext());
        }
    }

    /**
     * Reads every movement of the chosen sign for the year, with the same week-1 exclusion as
     * getCursorDistinct, and makes one row per week from the first movement found in it. Each row
     * sums that week and year for the movement's sign.
     */
    private void setWeeklyReportSimple() {

        String wSign = "AND sign='" + getSign() + "'";
        String wExtraWeek = "AND NOT (week='1' AND date >= '" + (year + 1) + "-01-01')";
        String wDetail = "AND year='" + year + "' " + wSign + " " + wExtraWeek;

        cursor = getCursor(wDetail, "date_idx");

        if (cursor.moveToFirst()) {

            String date, idWeek, nameWeek, wDetail2;
            String sign;
            double amount;
            int weekNumber;

            do {

                weekNumber = database.getInteger(cursor, "week");
                date = getString("date");
                idWeek = functions.getWeekPeriod(date);

                if (searchSimple(idWeek) == NOT_FOUND) {
                    nameWeek = functions.doubleDigit(weekNumber);
                    sign = getString("sign");
                    wDetail2 = "week='" + weekNumber + "' AND year='" + year + "'";
                    amount = getSum(sign, wDetail2);
                    listSimple.add(new ModelReportSimple(idWeek, String.valueOf(weekNumber),
                            nameWeek, sign, amount));
                    sum(sign, amount);
                    setAdReportList(nameWeek);
                }

            } while (cursor.moveToNext());
        }
    }

    /**
     * Code 0 edits dateReport and rebuilds at once; codes 1 and 2 only store the range start or
     * end, and the rebuild waits for OK in showDialogSelectPeriod. An empty result from the
     * calendar changes nothing.
     */
    private void showDialogCalendar(TextView spinner, int button) {
        String dateSelected;
        if (button == 1) {
            dateSelected = datePeriod1;
        } else {
            if (button == 2) {
                dateSelected = datePeriod2;
            } else {
                dateSelected = dateReport;
            }
        }
        String dialogTag = "DIALOG_FRAGMENT_CALENDAR";
        DialogCalendar.newInstance(context, dateSelected,
                (dateValue) -> {
                    if (!dateValue.isEmpty()) {
                        spinner.setText(functions.getDateToDisplay(dateValue));
                        if (button == 0) {
                            dateReport = dateValue;
                            updateOnBackground();
                        } else {
                            if (button == 1) {
                                datePeriod1 = dateValue;
                            } else {
                                if (button == 2) {
                                    datePeriod2 = dateValue;
                                }
                            }
                        }
                    }
                }).show(getParentFragmentManager(), dialogTag);
    }

    private void showDialogDetail(int position) {

        // Per-day rows are single movements, so they have no detail list.
        if (period == REPORT_BY_DAY) {
            return;
        }

        String sqlForDetail = getSqlForDetail(position);
        double balance = getBalance(position);
        // Reset for each dialog so only edits made in this one trigger a rebuild.
        isEdited = false;

        Dialog dialog = customDialog.buildDialog(R.layout.dialog_list_detail, true);
        ListView listDetail = customDialog.setListViewDialog(R.id.listDetail);
        TextView textTotal = customDialog.setTotalText(R.id.textTotal);
        View buttonExport = customDialog.setButtonDialog(R.id.buttonExport);
        View buttonClose = customDialog.setButtonDialog(R.id.buttonClose);
        textTotal.setText(currency.format(balance));

        TextView textCurrencyUsed = customDialog.setTextDialog(R.id.textCurrencyUsed);
        boolean currencyHidden = currency.isCurrencyHidden();
        if (currencyHidden) {
            String isoCodeText = context.getString(R.string.currency_used) + " " + currency.getIsoCode();
            textCurrencyUsed.setText(isoCodeText);
            textCurrencyUsed.setVisibility(View.VISIBLE);
        } else {
            textCurrencyUsed.setVisibility(View.GONE);
        }

        preferences.edit().putString("sum_where", sqlForDetail).apply();

        // A simple expense row for March gives AND month='3' AND year='Y' AND sign='-', and
        // getCursor adds the account and transfer filters around it.
        String where = "AND " + sqlForDetail + " " + getWhereSign(position);
        String orderList = "date_idx, sign";
        Cursor cursorList = getCursor(where, orderList);

        AdapterMovements adapterMovements = new AdapterMovements(context, cursorList, database, functions, currency, TEXT_SMALL, true);
        listDetail.setAdapter(adapterMovements);
        listDetail.setOnItemClickListener((parent, view, pos, id) -> {
            // Any movement opened from the list counts as an edit, so closing the dialog rebuilds
            // the report.
            isEdited = true;
            MenuRecords menu = new MenuRecords(context, adapterMovements);
            menu.setValues(id, "*");
            menu.setTotal(textTotal);
            menu.showDialog(view);
        });

        // With no movements behind the row, there is nothing to export.
        if (cursorList.getCount() == 0) {
            buttonExport.setVisibility(View.INVISIBLE);
        }

        // A delete swaps in a new cursor and closes the old one, so both buttons use the adapter's.
        buttonExport.setOnClickListener((view) -> lambdaShareDetailClick(adapterMovements.getCursor(), view));
        buttonClose.setOnClickListener((view) -> {
            if (isEdited) {
                updateOnBackground();
            }
            // This dialog owns the list's cursor and closes it when it closes.
            adapterMovements.getCursor().close();
            dialog.dismiss();
        });
        // Back and an outside tap close it as the close button does.
        dialog.setOnCancelListener((d) -> buttonClose.performClick());
    }

    /**
     * Menu positions 0 to 11 become months 1 to 12, and the name comes from the same months array
     * used elsewhere.
     */
    private void showDialogMonths(Button button) {
        Dialog dialog = customDialog.buildDialog(R.layout.dialog_listview, true);
        List<String> list = functions.getListFromResource(R.array.months);
        String nameMonth = button.getText().toString();
        functions.createListToChoose(dialog, nameMonth, list).setOnItemClickListener((parent, itemView, position, id) -> {
            month = position + 1;
            this.nameMonth = list.get(position);
            button.setText(this.nameMonth);
            dialog.dismiss();
            updateOnBackground();
        });
    }

    /**
     * The chosen position becomes period, and the rebuild's prepareViews reshapes the left and
     * right controls to match.
     */
    private void showDialogPeriods() {
        Dialog dialog = customDialog.buildDialog(R.layout.dialog_listview, true);
        String value = listPeriods.get(period);
        functions.createListToChoose(dialog, value, listPeriods).setOnItemClickListener((parent, itemView, position, id) -> {
            spinnerPeriod.setText(listPeriods.get(position));
            period = position;
            dialog.dismiss();
            updateOnBackground();
        });
    }

    /**
     * The two date buttons reuse showDialogCalendar with codes 1 and 2; OK starts the rebuild
     * before dismissing, and Cancel only closes the dialog.
     */
    private void showDialogSelectPeriod() {
        Dialog dialog = customDialog.buildDialog(R.layout.dialog_period, true);
        customDialog.setTextDialog(R.id.text1);
        customDialog.setTextDialog(R.id.text2);
        Button spinner1 = customDialog.setSpinnerDialog(R.id.spinnerDate1);
        Button spinner2 = customDialog.setSpinnerDialog(R.id.spinnerDate2);
        spinner1.setText(functions.getDateToDisplay(datePeriod1));
        spinner2.setText(functions.getDateToDisplay(datePeriod2));
        View buttonOk = customDialog.setButtonDialog(R.id.buttonOk);
        View buttonCancel = customDialog.setButtonDialog(R.id.buttonCancel);
        spinner1.setOnClickListener((v) -> showDialogCalendar(spinner1, 1));
        spinner2.setOnClickListener((v) -> showDialogCalendar(spinner2, 2));
        buttonOk.setOnClickListener((v) -> {
            updateOnBackground();
            dialog.dismiss();
        });
        buttonCancel.setOnClickListener((v) -> dialog.dismiss());
    }

    /**
     * Exports the movements of the current detail cursor, passing the fragment's year and month
     * whatever the period; an empty cursor shows an attention message instead.
     */
    private void showDialogShareDetail(Cursor cursor) {
        if (cursor.getCount() > 0) {
            DialogShare share = DialogShare.init(context);
            share.setFileExcelFromMovementList(cursor, year, month);
            share.show(getParentFragmentManager(), "");
        } else {
            customDialog.showDialog(R.string.message_attention_23, "", R.layout.dialog_attention);
        }
    }

    /**
     * Export needs at least one non-ad row, since only those reach listExport; the sheet uses the
     * report's title and getSubtitle.
     */
    private void showDialogShareReport() {
        if (!listExport.isEmpty()) {
            DialogShare share = DialogShare.init(context);
            share.setFileExcelFromReportByDate(sheetName, getSubtitle(), period, listCSV, listExport);
            share.show(getParentFragmentManager(), "");
        } else {
            customDialog.showDialog(R.string.message_attention_23, "", R.layout.dialog_attention);
        }
    }

    /**
     * The chosen position becomes type directly, after which the report is rebuilt.
     */
    private void showDialogTypes() {
        Dialog dialog = customDialog.buildDialog(R.layout.dialog_listview, true);
        String value = listTypes.get(type);
        functions.createListToChoose(dialog, value, listTypes).setOnItemClickListener((parent, itemView, position, id) -> {
            spinnerType.setText(listTypes.get(position));
            type = position;
            dialog.dismiss();
            updateOnBackground();
        });
    }

    /**
     * Years come newest first, and the choice is parsed back to an int for the year-based queries.
     */
    private void showDialogYears(Button button) {
        Dialog dialog = customDialog.buildDialog(R.layout.dialog_listview, true);
        ArrayList<String> list = database.getYears("DESC");
        String nameYear = button.getText().toString();
        functions.createListToChoose(dialog, nameYear, list).setOnItemClickListener((parent, itemView, position, id) -> {
            String selectedYear = list.get(position);
            button.setText(selectedYear);
            year = functions.strToInt(selectedYear);
            updateOnBackground();
            dialog.dismiss();
        });
    }

    /**
     * Any sign other than + counts as an expense.
     */
    private void sum(String sign, double amount) {
        if (sign.equals("+")) {
            totalIncome += amount;
        } else {
            totalExpense += amount;
        }
    }

    /**
     * Called when a banner slot finishes loading. It does nothing while a build is running,
     * because the row lists are being changed on the executor thread. Otherwise it gives the
     * loaded view to every ad row using that slot, and with slots reused the fortieth row's ad
     * shares slot 0 with the tenth. The list refreshes only if some row changed.
     */
    private void updateAdSlot(int index) {
        if (isUpdating) {
            return;
        }
        AdView adView = adSlots.get(index).getAdView();
        boolean update = false;
        for (ModelReportSimple item : listSimple) {
            if (item.isAd() && item.getAdSlotIndex() == index) {
                item.setAdView(adView);
                update = true;
            }
        }
        for (ModelReportDouble item : listDouble) {
            if (item.isAd() && item.getAdSlotIndex() == index) {
                item.setAdView(adView);
                update = true;
            }
        }
        if (update && currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Totals for the per-day report. When more than one account is selected, a movement whose
     * account currency differs from the app's is multiplied by that account's rate, so 20 at rate
     * 1.1 adds 22. In every other case the amount is added as it is.
     */
    private void updateBalance() {

        double amount;
        double rate;
        String sign;
        int selectedAccount = preferences.getInt("account_selection", SELECTION_ONE_ACCOUNT);

        for (int x = 0; x < listSimple.size(); x++) {

            ModelReportSimple item = listSimple.get(x);
            if (item.isAd()) {
                continue;
            }

            sign = item.getSign();
            String account = item.getAccount();
            amount = item.getAmount();

            if (selectedAccount != SELECTION_ONE_ACCOUNT) {
                rate = database.getRateFromAccount(account);
                if (!appIsoCode.equals(item.getIsoCode())) {
                    if (sign.equals("+")) {
                        totalIncome += amount * rate;
                    } else {
                        totalExpense += amount * rate;
                    }
                } else {
                    sum(sign, amount);
                }
            } else {
                sum(sign, amount);
            }
        }
    }

    /**
     * The icon shows the current sort direction and is refreshed after each build.
     */
    private void updateButtonOrder() {
        int imageResource;
        if (order == ORDER_DESCENDING) {
            imageResource = R.drawable.order_descending;
        } else {
            imageResource = R.drawable.order_ascending;
        }
        buttonOrder.setImageResource(imageResource);
    }

    /**
     * true means the report came out empty: graph and export turn off and the totals show zero.
     * Otherwise the totals and their balance are shown, so 500 in and 320 out shows 180, and graph
     * and export stay off only for the per-day report.
     */
    private void updateControls(boolean action) {
        layoutProgress.setVisibility(View.GONE);
        listReport.setVisibility(View.VISIBLE);
        if (!action) {
            if (period == REPORT_BY_DAY) {
                buttonGraph.setEnabled(false);
                buttonExport.setEnabled(false);
            } else {
                buttonGraph.setEnabled(true);
                buttonExport.setEnabled(true);
            }
            textIncome.setText(currency.format(totalIncome));
            textExpense.setText(currency.format(totalExpense));
            textBalance.setText(currency.format(totalIncome - totalExpense));
            boolean currencyHidden = currency.isCurrencyHidden();
            // When amounts are shown without a currency sign, a line names the ISO code in use.
            if (currencyHidden) {
                String isoCodeText = context.getString(R.string.currency_used) + " " + currency.getIsoCode();
                textCurrencyUsed.setText(isoCodeText);
                textCurrencyUsed.setVisibility(View.VISIBLE);
            } else {
                textCurrencyUsed.setVisibility(View.GONE);
            }
        } else {
            buttonGraph.setEnabled(false);
            buttonExport.setEnabled(false);
            textIncome.setText(currency.format(0.0));
            textExpense.setText(currency.format(0.0));
            textBalance.setText(currency.format(0.0));
            textCurrencyUsed.setVisibility(View.GONE);
        }
    }

    private void updateDrawable(TextView textView, int drawableResource) {
        // Places the drawable at the end of the text, with no drawable on any other side.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResource, 0);
    }

    /**
     * Binds a new adapter over the live listDouble, then copies each non-ad row into the static
     * graph lists and both export lists. updateControls runs last to show the totals or the empty
     * state.
     */
    private void updateListReportDouble() {

        AdapterReportsDouble adapter = new AdapterReportsDouble(context, currency, functions.isTablet(), listDouble);
        currentAdapter = adapter;
        listReport.setAdapter(adapter);

        if (!listDouble.isEmpty()) {
            double income;
            double expense;
            String label;
            for (int x = 0; x < listDouble.size(); x++) {
                ModelReportDouble item = listDouble.get(x);
                if (!item.isAd()) {
                    income = item.getIncome();
                    expense = item.getExpense();
                    label = item.getLabel();
                    listLabels.add(label);
                    listIncomes.add(income);
                    listExpenses.add(expense);
                    listCSV.add(convertToArray(String.valueOf(x + 1), item.getTitle(), currency.formatCSV(income), currency.formatCSV(expense), ""));
                    listExport.add(new ModelExport(x + 1, item.getTitle(), income, expense, ""));
                }
            }
            updateControls(false);
        } else {
            updateControls(true);
        }
    }

    /**
     * Per-day rows are aligned to the start and grouped rows to the end. Each row's amount goes to
     * the income or the expense column by its sign, and the CSV and sheet rows carry the row's
     * concept and detail.
     */
    private void updateListReportSimple() {

        int gravity = (period == REPORT_BY_DAY) ? Gravity.START : Gravity.END;

        AdapterReportsSimple adapter = new AdapterReportsSimple(context, currency, functions.isTablet(), listSimple, gravity);
        currentAdapter = adapter;
        listReport.setAdapter(adapter);

        if (!listSimple.isEmpty()) {
            double income;
            double expense;
            for (int x = 0; x < listSimple.size(); x++) {
                ModelReportSimple item = listSimple.get(x);
                if (!item.isAd()) {
                    if (item.getSign().equals("+")) {
                        income = item.getAmount();
                        expense = 0;
                    } else {
                        income = 0;
                        expense = item.getAmount();
                    }
                    listLabels.add(item.getLabel());
                    listIncomes.add(income);
                    listExpenses.add(expense);
                    listCSV.add(convertToArray(String.valueOf(x + 1), item.getConcept(), currency.formatCSV(income), currency.formatCSV(expense), item.getDetail()));
                    listExport.add(new ModelExport(x + 1, item.getConcept(), income, expense, item.getDetail()));
                }
            }
            updateControls(false);
        } else {
            updateControls(true);
        }
    }

    /**
     * Only months 1 to 12 set a name; any other value leaves nameMonth as it was.
     */
    private void updateNameMonth() {
        List<String> months = functions.getListFromResource(R.array.months);
        try {
            int index = month - 1;
            if (index >= 0 && index <= 11) {
                nameMonth = months.get(index);
            }
        } catch (NumberFormatException e) {
            Log.i(TAG, "error: " + e.getMessage());
            nameMonth = months.get(0);
            month = 1;
        }
    }

    /**
     * Must be called on the main thread, because prepareViews touches the views before the build
     * moves to the executor.
     */
    public void updateOnBackground() {
        prepareViews();
        // Crear y ejecutar el ExecutorService en un hilo separado
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(this::lambdaUpdateBackground);
        // The executor takes no more work, so its thread ends once the report is built.
        executorService.shutdown();
    }

    private void updateViews() {
        // Re-enables every control, then the list methods let updateControls decide graph and
        // export.
        setEnableControls(true);
        updateButtonOrder();
        // setReportByDay fills listSimple for every type and leaves the totals at zero, so they are
        // summed here before the list is shown.
        if (period == REPORT_BY_DAY) {
            updateBalance();
            updateListReportSimple();
        } else {
            if (type == DOUBLE_REPORT) {
                updateListReportDouble();
            } else {
                updateListReportSimple();
            }
        }
    }

    private void lambdaTypesClick(View view) {
        showDialogTypes();
    }

    private void lambdaPeriodsClick(View view) {
        showDialogPeriods();
    }

    /**
     * The graph title and report kind go through preferences, while the plotted values come from
     * the static lists filled by the last build.
     */
    private void lambdaGraphClick(View view) {
        preferences.edit().putString("report_title_graph", titleGraph).apply();
        preferences.edit().putString("report_type_graph", "reports_by_date").apply();
        startActivity(new Intent(context, ActivityGraph.class));
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    private void lambdaShareClick(View view) {
        showDialogShareReport();
    }

    private void lambdaOrderClick(View view) {
        // The new order is saved at once, since saveChanges does not store it, and the rebuild
        // applies it.
        order = (order == ORDER_DESCENDING) ? ORDER_ASCENDING : ORDER_DESCENDING;
        preferences.edit().putInt("report_date_order", order).apply();
        updateOnBackground();
    }

    /**
     * The banner callback of requestItemBanners, as the dispatchers call it.
     */
    public static void itemBannerLoaded(FragmentReportByDate fragment, int index) {
        fragment.lambdaItemBannerLoaded(index);
    }

    /**
     * Banner callbacks can arrive after the fragment has lost its view, so they are dropped then.
     */
    private void lambdaItemBannerLoaded(int index) {
        if (isFragmentSafe()) {
            updateAdSlot(index);
        }
    }

    private void lambdaShareDetailClick(Cursor cursor, View view) {
        showDialogShareDetail(cursor);
    }

    /**
     * Runs on the main thread after each build. The interstitial is offered first. Views are
     * updated only if the fragment is still shown, and the flag is cleared either way so later
     * banner loads can reach the rows.
     */
    private void lambdaUpdateFinished() {
        interstitialManager.showInterstitial();
        if (isFragmentSafe()) {
            updateViews();
        }
        isUpdating = false;
    }

    /**
     * The flag is set before createReport so banner callbacks stay away from the lists. The finish
     * step is posted to the main looper whether or not this call did a build.
     */
    private void lambdaUpdateBackground() {
        if (!isUpdating) {
            isUpdating = true;
            createReport();
        }
        new Handler(Looper.getMainLooper()).post(this::lambdaUpdateFinished);
    }

}
