/*
 * Holds one report row with separate income and expense totals, or, through the second
 * constructor, a placeholder row for an ad. Date and amounts stay mutable so a row can be adjusted
 * after it is built. An ad row's banner is attached later through setAdView, so getAdView can
 * return null until then.
 */
package mic.app.gastosdiarios_clasico.models;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

/**
 * One row of a report with income and expense, or an ad row that shows the banner of its slot.
 * The title identifies the row (getIndex), the label names it in the graph and the date sorts it.
 */
public class ModelReportDouble {

    private String title;
    private String label;
    private String date;
    private double income;
    private double expense;
    /**
     * Null for normal rows, and null for an ad row whose banner has not been set yet.
     */
    private AdView adView;
    private int adSlotIndex;
    private boolean ad;

    public ModelReportDouble(String title, String label, String date, double income, double expense) {
        this.title = title;
        this.label = label;
        this.date = date;
        this.income = income;
        this.expense = expense;
    }

    public ModelReportDouble(AdView adView, int adSlotIndex, String date) {
        // Ad rows get an empty title and label and zero amounts, so getIndex gives "" for every ad
        // row. The date is kept so the ad row still sorts into place among the dated rows.
        this("", "", date, 0, 0);
        this.adView = adView;
        this.adSlotIndex = adSlotIndex;
        this.ad = true;
    }

    public AdView getAdView() {
        return adView;
    }

    public int getAdSlotIndex() {
        return adSlotIndex;
    }

    public String getDate() {
        return date;
    }

    public double getExpense() {
        return expense;
    }

    public double getIncome() {
        return income;
    }

    /**
     * Returns the same value as getTitle; rows are identified by their title.
     */
    public String getIndex() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExpense(double expense) {
        this.expense = expense;
    }

    public void setIncome(double income) {
        this.income = income;
    }
}
