/*
 * Binds table_movements cursor rows into the shared row_report layout, reusing its four text views
 * for date, category, detail and amount. The caller supplies the Database for null-safe column
 * reads by name, the Functions for display dates and the Currency for amounts.
 */
package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.utils.Currency;
import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Movement rows of table_movements: date, category, detail and the amount in its sign's colour.
 * textSize 0 is the small text of the detail lists; showDate false leaves the date out.
 */
public class AdapterMovements extends CursorAdapter {

    private final Database database;
    private final Functions functions;
    private final Currency currency;
    private final int textSize;
    private final boolean showDate;

    public AdapterMovements(Context context, Cursor cursor, Database database, Functions functions,
                            Currency currency, int textSize, boolean showDate) {
        // Flags 0 means no auto-requery and no content observer, so the caller swaps or closes the
        // cursor.
        super(context, cursor, 0);
        this.database = database;
        this.functions = functions;
        this.currency = currency;
        this.textSize = textSize;
        this.showDate = showDate;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Only the layout is made here. All per-row content is set in bindView, which also runs
        // for recycled views.
        return LayoutInflater.from(context).inflate(R.layout.row_report, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The row_report ids serve other roles here: textTitle holds the date, textIncome the
        // category, textExpense the detail and textBalance the amount.
        TextView textDate = view.findViewById(R.id.textTitle);
        TextView textCategory = view.findViewById(R.id.textIncome);
        TextView textDetail = view.findViewById(R.id.textExpense);
        TextView textAmount = view.findViewById(R.id.textBalance);
        // A hidden date is cleared rather than skipped, so a recycled view shows no old date.
        textDate.setText(showDate ? functions.getDateToDisplay(database.getString(cursor, "date")) : "");
        textCategory.setText(database.getString(cursor, "category"));
        textDetail.setText(database.getString(cursor, "detail"));
        String sign = database.getString(cursor, "sign");
        textAmount.setText(currency.format(database.getDouble(cursor, "amount")));
        // Only "+" takes the income colour. Any other sign, including "" from a NULL column, takes
        // the expense colour.
        textAmount.setTextColor(context.getColor(sign.equals("+") ? R.color.income : R.color.expense));
        for (TextView textView : new TextView[]{textDate, textCategory, textDetail, textAmount}) {
            // Set on every bind because views are recycled. Any non-zero textSize gives 14sp.
            textView.setTextSize(textSize == 0 ? 12 : 14);
        }
    }
}
