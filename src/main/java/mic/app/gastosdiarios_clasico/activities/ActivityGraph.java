/*
 * Builds a vertical layout in code with a title TextView taken from the preferences. Only when the
 * stored report type is reports_by_date does it add a GraphView below the title, filling the
 * remaining height. The chart data comes from FragmentReportByDate's static lists, so those lists
 * must be filled before this activity starts. GraphView keeps references to them and reads them on
 * every draw.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate;
import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * The chart of a report: its title (preference report_title_graph) and, for the report type
 * "reports_by_date" (preference report_type_graph), the labels, incomes and expenses of
 * FragmentReportByDate.
 */
public class ActivityGraph extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = new Functions(this).getSharedPreferences();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView textTitle = new TextView(this);
        textTitle.setId(R.id.textTitle);
        textTitle.setText(preferences.getString("report_title_graph", ""));
        layout.addView(textTitle);
        // Any other report type, or none stored, shows the title alone.
        if (preferences.getString("report_type_graph", "").equals("reports_by_date")) {
            // Height 0 with weight 1 gives the chart all the height the title leaves.
            layout.addView(new GraphView(this, FragmentReportByDate.getListLabels(), FragmentReportByDate.getListIncomes(),
                    FragmentReportByDate.getListExpenses()), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(layout);
    }

    /**
     * Per label an income bar and an expense bar, scaled to the largest value, with the label
     * under them.
     */
    static class GraphView extends View {

        private final Paint paint = new Paint();
        private final List<String> labels;
        private final List<Double> incomes;
        private final List<Double> expenses;

        /**
         * The three lists are read by the same index, so they must have equal lengths.
         */
        GraphView(Context context, List<String> labels, List<Double> incomes, List<Double> expenses) {
            super(context);
            this.labels = labels;
            this.incomes = incomes;
            this.expenses = expenses;
            paint.setTextSize(24);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // First pass: the largest income or expense over all labels sets the scale.
            double max = 0;
            for (int x = 0; x < labels.size(); x++) {
                max = Math.max(max, Math.max(incomes.get(x), expenses.get(x)));
            }
            // Each label gets an equal slot of the width.
            float slot = (float) getWidth() / labels.size();
            // Bars stand on a baseline two text heights above the bottom, leaving room for the
            // labels. With text size 24, base is the height minus 48.
            float base = getHeight() - paint.getTextSize() * 2;
            // When every value is 0 the scale is 0, so the bars get no height instead of dividing
            // by zero.
            double scale = max > 0 ? base / max : 0;
            for (int x = 0; x < labels.size(); x++) {
                // Within a slot there is a tenth as margin, then two bars of two fifths each,
                // leaving a tenth on the right. For example, slot 100 puts the income bar at 10 to
                // 50 and the expense bar at 50 to 90.
                float left = x * slot + slot / 10;
                float width = slot * 2 / 5;
                paint.setColor(getContext().getColor(R.color.income));
                canvas.drawRect(left, (float) (base - incomes.get(x) * scale), left + width, base, paint);
                paint.setColor(getContext().getColor(R.color.expense));
                canvas.drawRect(left + width, (float) (base - expenses.get(x) * scale), left + 2 * width, base, paint);
                paint.setColor(getContext().getColor(R.color.text));
                // The text align is CENTER, so the label is centred in its slot, half a text
                // height above the bottom.
                canvas.drawText(labels.get(x), x * slot + slot / 2, getHeight() - paint.getTextSize() / 2, paint);
            }
        }
    }
}
