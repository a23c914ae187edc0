/*
 * Checks the graph and export paths of the report screen against three stored movements: income of
 * 100 on 10 January, income of 50 on 5 March and an expense of 30 on 6 March. The first test opens
 * the graph from an unlicensed screen and inspects both the data lists and the drawn pixels. The
 * second grants the licence and exports the whole report as an Excel sheet, then one row's
 * movements as CSV. Both files are read back through the URIs handed to the share step.
 */
package mic.app.gastosdiarios_clasico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.stream.IntStream;

import billing.BillingService;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import mic.app.gastosdiarios_clasico.activities.ActivityGraph;
import mic.app.gastosdiarios_clasico.activities.ActivityMain;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate;
import mic.app.gastosdiarios_clasico.utils.PurchaseManager;

@RunWith(RobolectricTestRunner.class)
public class GraphExportTest {

    private final Context context = ReportScreen.context();

    private void insertMovements() {
        ReportScreen.insert("2024-01-10", "+", 100);
        ReportScreen.insert("2024-03-05", "+", 50);
        ReportScreen.insert("2024-03-06", "-", 30);
    }

    @Test
    public void graphChartsTheIncomeReportAndExportIsHiddenWithoutLicence() {
        insertMovements();
        ActivityMain activity = ReportScreen.start(5, 1, 2024);
        // Without the PRO licence the export button is hidden but still present in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonExport).getVisibility());
        activity.findViewById(R.id.buttonGraph).performClick();
        // The graph screen is started by intent, so it is rebuilt here from that same intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityGraph graph = Robolectric.buildActivity(ActivityGraph.class, intent).setup().get();
        assertEquals("Monthly report - 2024", ReportScreen.text(graph, R.id.textTitle));
        // February has no movements, so only the months that have data get a label.
        assertEquals(Arrays.asList("January", "March"), FragmentReportByDate.getListLabels());
        assertEquals(Arrays.asList(100.0, 50.0), FragmentReportByDate.getListIncomes());
        // The income report holds a zero expense for each month, even though March has an expense
        // of 30.
        assertEquals(Arrays.asList(0.0, 0.0), FragmentReportByDate.getListExpenses());
        // The chart is taken as the second child of the title's parent layout.
        View chart = ((ViewGroup) graph.findViewById(R.id.textTitle).getParent()).getChildAt(1);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        chart.layout(0, 0, 200, 100);
        // Drawing into a 200 by 100 bitmap lets the test look for colours: some pixel must be the
        // income colour and none the expense colour.
        chart.draw(new Canvas(bitmap));
        int[] pixels = new int[200 * 100];
        bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 100);
        assertTrue(IntStream.of(pixels).anyMatch(p -> p == context.getColor(R.color.income)));
        assertFalse(IntStream.of(pixels).anyMatch(p -> p == context.getColor(R.color.expense)));
    }

    @Test
    public void exportsTheReportAsExcelAndARowsMovementsAsCsv() throws Exception {
        BillingService.setPurchased(context.getPackageName(), PurchaseManager.PRODUCT_PRO, true);
        try {
            insertMovements();
            ActivityMain activity = ReportScreen.start(5, 0, 2024);
            activity.findViewById(R.id.buttonExport).performClick();
            Sheet sheet = Workbook.getWorkbook(ReportScreen.read(ReportScreen.shareAs(activity, 0))).getSheet(0);
            assertEquals("Monthly report", sheet.getName());
            // jxl's getCell takes the column first and then the row, so (0, 1) is the first column
            // of the second row.
            assertEquals("2024", sheet.getCell(0, 1).getContents());
            assertEquals("March", sheet.getCell(1, 5).getContents());
            // The March expense of 30 sits in the fourth column of the March row.
            assertEquals(30.0, ((NumberCell) sheet.getCell(3, 5)).getValue(), 0);

            ListView list = ReportScreen.list(activity);
            // Clicking the second list row opens its detail dialog, which is then taken as the
            // latest dialog shown.
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));
            Dialog detail = ShadowDialog.getLatestDialog();
            detail.findViewById(R.id.buttonExport).performClick();
            // Closing the detail dialog closes its cursor before a format is chosen.
            detail.findViewById(R.id.buttonClose).performClick();
            Uri uri = ReportScreen.shareAs(activity, 1);
            // Each line holds a dd/MM/yyyy date and two texts, then income and expense with two
            // decimals and a dot, as formatCSV writes them. The 30 expense therefore appears as
            // 30.00 in the last column.
            assertEquals("\"05/03/2024\",\"Food\",\"on 2024-03-05\",\"50.00\",\"0.00\"\n"
                            + "\"06/03/2024\",\"Food\",\"on 2024-03-06\",\"0.00\",\"30.00\"\n",
                    new String(ReportScreen.read(uri).readAllBytes()));
        } finally {
            BillingService.setPurchased(context.getPackageName(), PurchaseManager.PRODUCT_PRO, false);
        }
    }
}
