/*
 * Shows ModelReportDouble items in row_report with title, income, expense and a balance computed
 * here. Ad items get the FrameLayout built by getAdRow, which AdapterReportsSimple shares, and are
 * disabled for clicks.
 */
package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.models.ModelReportDouble;
import mic.app.gastosdiarios_clasico.utils.Currency;

/**
 * Report rows with income, expense and balance. An ad row shows its banner once loaded, an empty
 * row before, and cannot be tapped.
 */
public class AdapterReportsDouble extends ArrayAdapter<ModelReportDouble> {

    private final Currency currency;
    private final boolean isTablet;

    public AdapterReportsDouble(Context context, Currency currency, boolean isTablet, List<ModelReportDouble> list) {
        // Resource 0 is passed because getView inflates its own layout and never calls the
        // parent's getView.
        super(context, 0, list);
        this.currency = currency;
        this.isTablet = isTablet;
    }

    /**
     * The row of an ad: the banner, moved out of the row that showed it before, or nothing yet.
     */
    static View getAdRow(Context context, AdView adView) {
        FrameLayout row = new FrameLayout(context);
        if (adView != null) {
            // A view can have only one parent, and the banner may still sit in a row built
            // earlier. Detaching it first keeps addView from throwing.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            row.addView(adView);
        }
        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelReportDouble item = getItem(position);
        // convertView is never reused, for ad rows or report rows, so a row_report view never
        // turns into an ad frame or the reverse.
        if (item.isAd()) {
            return getAdRow(getContext(), item.getAdView());
        }
        // The balance is income minus expense. For example, income 150 and expense 200 show -50,
        // formatted by Currency.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.row_report, parent, false);
        TextView textTitle = view.findViewById(R.id.textTitle);
        textTitle.setText(item.getTitle());
        textTitle.setTextSize(isTablet ? 18 : 14);
        ((TextView) view.findViewById(R.id.textIncome)).setText(currency.format(item.getIncome()));
        ((TextView) view.findViewById(R.id.textExpense)).setText(currency.format(item.getExpense()));
        ((TextView) view.findViewById(R.id.textBalance)).setText(currency.format(item.getIncome() - item.getExpense()));
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Ad rows can't be selected or clicked in the list.
        return !getItem(position).isAd();
    }
}
