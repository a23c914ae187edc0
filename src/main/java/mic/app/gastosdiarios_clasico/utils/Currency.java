/*
 * Turns amounts into display text or CSV text. format reads the hide_currency preference and the
 * ISO code from the database on every call, so a change shows at once without a new instance.
 */
package mic.app.gastosdiarios_clasico.utils;

import android.content.Context;

import java.util.Locale;

import mic.app.gastosdiarios_clasico.files.Database;

/**
 * Formats amounts in the app's currency. With the currency hidden (preference hide_currency) the
 * symbol is left out and the screens name the currency used instead.
 */
public class Currency {

    private final Context context;

    public Currency(Context context) {
        this.context = context;
    }

    public String format(double value) {
        // Grouped, with two decimals, in the device locale: 1234.5 gives "1,234.50" under an
        // English locale.
        String number = String.format(Locale.getDefault(), "%,.2f", value);
        if (isCurrencyHidden()) {
            return number;
        }
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency.
        return java.util.Currency.getInstance(getIsoCode()).getSymbol() + " " + number;
    }

    public String formatCSV(double value) {
        // Locale.US and no grouping, so exported files always use a dot and no thousands
        // separator: 1234.5 gives "1234.50".
        return String.format(Locale.US, "%.2f", value);
    }

    public String getIsoCode() {
        return new Database(context).getISOCode();
    }

    public boolean isCurrencyHidden() {
        return new Functions(context).getSharedPreferences().getBoolean("hide_currency", false);
    }
}
