/*
 * Holds one report row with a single amount and its sign, or a placeholder row for an ad. The
 * five-argument constructor builds summary rows. The eight-argument one adds the detail, account
 * and currency code of the per-day report, and the ad constructor leaves every text empty.
 * Concept, label and sign are fixed once built, while amount and date can change, and an ad row's
 * banner can be attached after construction.
 */
package mic.app.gastosdiarios_clasico.models;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

/**
 * One row of a report of one sign, or an ad row that shows the banner of its slot. The concept
 * identifies the row (getIndex); the per-day report also keeps the movement's detail, account and
 * the account's ISO code.
 */
public class ModelReportSimple {

    private final String concept;
    private final String label;
    private String date;
    private final String sign;
    private double amount;
    /**
     * These start as empty strings rather than null, so rows from the short constructor return ""
     * from their getters.
     */
    private String detail = "";
    private String account = "";
    private String isoCode = "";
    private AdView adView;
    private int adSlotIndex;
    private boolean ad;

    public ModelReportSimple(String concept, String label, String date, String sign, double amount) {
        this.concept = concept;
        this.label = label;
        this.date = date;
        this.sign = sign;
        this.amount = amount;
    }

    public ModelReportSimple(String concept, String label, String date, String sign, double amount,
                             String detail, String account, String isoCode) {
        // Chains to the short constructor first, then overwrites the three empty defaults with the
        // given values.
        this(concept, label, date, sign, amount);
        this.detail = detail;
        this.account = account;
        this.isoCode = isoCode;
    }

    public ModelReportSimple(AdView adView, int adSlotIndex, String date) {
        // Gives an empty concept and sign and a zero amount. Because getIndex returns the concept,
        // every ad row has the index "".
        this("", "", date, "", 0);
        this.adView = adView;
        this.adSlotIndex = adSlotIndex;
        this.ad = true;
    }

    public String getAccount() {
        return account;
    }

    public AdView getAdView() {
        return adView;
    }

    public int getAdSlotIndex() {
        return adSlotIndex;
    }

    public double getAmount() {
        return amount;
    }

    public String getConcept() {
        return concept;
    }

    public String getDate() {
        return date;
    }

    public String getDetail() {
        return detail;
    }

    public String getIndex() {
        return concept;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getLabel() {
        return label;
    }

    public String getSign() {
        return sign;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
