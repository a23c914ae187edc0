package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class AdapterReportsDouble extends BaseAdapter {

    private final Context context;
    private final Currency currency;
    private final boolean isTablet;
    private final List<ModelReportDouble> list;

    public AdapterReportsDouble(Context context, Currency currency, boolean isTablet, List<ModelReportDouble> list) {
        this.context = context;
        this.currency = currency;
        this.isTablet = isTablet;
        this.list = list;
    }

    /**
     * The row of an ad: the banner, moved out of the row that showed it before, or nothing yet.
     */
    static View getAdRow(Context context, AdView adView) {
        FrameLayout row = new FrameLayout(context);
        if (adView != null) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            row.addView(adView);
        }
        return row;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ModelReportDouble getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelReportDouble item = list.get(position);
        if (item.isAd()) {
            return getAdRow(context, item.getAdView());
        }
        View view = LayoutInflater.from(context).inflate(R.layout.row_report, parent, false);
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
        return !list.get(position).isAd();
    }
}
