/*
 * Shows ModelReportSimple items in row_report: the concept in textTitle, the detail in textIncome
 * and the amount in textBalance. textExpense keeps its inflated content. Ad items go through
 * AdapterReportsDouble.getAdRow and are disabled, the same as there.
 */
package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.models.ModelReportSimple;
import mic.app.gastosdiarios_clasico.utils.Currency;

/**
 * Report rows of one sign: the title, the movement's detail (per-day report) and the amount in
 * the sign's colour, aligned by gravity. Ad rows as in AdapterReportsDouble.
 */
public class AdapterReportsSimple extends ArrayAdapter<ModelReportSimple> {

    private final Currency currency;
    private final boolean isTablet;
    /**
     * A Gravity value applied only to the amount text.
     */
    private final int gravity;

    public AdapterReportsSimple(Context context, Currency currency, boolean isTablet, List<ModelReportSimple> list, int gravity) {
        super(context, 0, list);
        this.currency = currency;
        this.isTablet = isTablet;
        this.gravity = gravity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelReportSimple item = getItem(position);
        if (item.isAd()) {
            return AdapterReportsDouble.getAdRow(getContext(), item.getAdView());
        }
        // A fresh row on every call, so no text or colour from an earlier item carries over.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.row_report, parent, false);
        TextView textTitle = view.findViewById(R.id.textTitle);
        textTitle.setText(item.getConcept());
        textTitle.setTextSize(isTablet ? 18 : 14);
        ((TextView) view.findViewById(R.id.textIncome)).setText(item.getDetail());
        TextView textAmount = view.findViewById(R.id.textBalance);
        textAmount.setText(currency.format(item.getAmount()));
        textAmount.setGravity(gravity);
        // Only "+" takes the income colour. Every other sign shows as an expense.
        textAmount.setTextColor(getContext().getColor(item.getSign().equals("+") ? R.color.income : R.color.expense));
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return !getItem(position).isAd();
    }
}
