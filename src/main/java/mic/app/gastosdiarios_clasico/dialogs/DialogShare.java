/*
 * The caller first fills the export data with one of the two setters, then shows the dialog.
 * Picking a type writes the file and opens a share chooser. Both setters set sheetName, subtitle,
 * header and listCSV and add to listExcel, all of which export reads, so a setter must run before
 * the dialog is shown. The CSV holds only the data rows, while the Excel sheet puts title,
 * subtitle and header above them. The file lands in ExportProvider's folder under the sheet name
 * and is shared as a content Uri.
 */
package mic.app.gastosdiarios_clasico.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.files.ExportProvider;
import mic.app.gastosdiarios_clasico.models.ModelExport;
import mic.app.gastosdiarios_clasico.utils.Currency;
import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Offers Excel or CSV for a report or a list of movements, writes the file to the app's export
 * folder and shares it through a chooser.
 */
public class DialogShare extends DialogFragment {

    private Context context;
    private Functions functions;
    private String sheetName;
    private String subtitle;
    private String[] header;
    /**
     * Rows already formatted as text, written to the CSV as they stand.
     */
    private List<String[]> listCSV;
    /** The Excel rows: a Double is written as a number, anything else as text. */
    private final List<Object[]> listExcel = new ArrayList<>();

    /**
     * Keeps the caller's context, so the setters can run before the fragment is attached.
     */
    public static DialogShare init(Context context) {
        DialogShare share = new DialogShare();
        share.context = context;
        share.functions = new Functions(context);
        return share;
    }

    /**
     * The movements are read here, since the cursor's dialog closes it: date, category, detail,
     * income and expense.
     */
    public void setFileExcelFromMovementList(Cursor cursor, int year, int month) {
        Database database = new Database(context);
        Currency currency = new Currency(context);
        // months is indexed 0 to 11, so month 1 maps to index 0, and month must be 1 to 12.
        sheetName = context.getResources().getStringArray(R.array.months)[month - 1] + " " + year;
        subtitle = "";
        header = context.getResources().getStringArray(R.array.export_header_movements);
        listCSV = new ArrayList<>();
        // Rewinds to before the first row so the loop reads every row, even if the cursor was
        // moved earlier.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            String date = functions.getDateToDisplay(database.getString(cursor, "date"));
            String category = database.getString(cursor, "category");
            String detail = database.getString(cursor, "detail");
            double amount = database.getDouble(cursor, "amount");
            // A "+" movement fills income and leaves expense 0; any other sign does the reverse.
            // For example, amount 30 with "-" gives income 0 and expense 30.
            double income = database.getString(cursor, "sign").equals("+") ? amount : 0;
            double expense = amount - income;
            listCSV.add(new String[]{date, category, detail, currency.formatCSV(income), currency.formatCSV(expense)});
            // Income and expense stay Double, so writeExcel stores them as number cells, while the
            // CSV gets Currency.formatCSV text.
            listExcel.add(new Object[]{date, category, detail, income, expense});
        }
    }

    /**
     * listCSV is kept as given, and each ModelExport becomes one Excel row of number, title,
     * income, expense and detail.
     */
    public void setFileExcelFromReportByDate(String sheetName, String subtitle, int period, List<String[]> listCSV, List<ModelExport> listExport) {
        this.sheetName = sheetName;
        this.subtitle = subtitle;
        this.listCSV = listCSV;
        header = context.getResources().getStringArray(R.array.export_header_report);
        for (ModelExport item : listExport) {
            // The number is widened to double so it is written as a numeric cell. Title and detail
            // must be Strings for the Label cast in writeExcel.
            listExcel.add(new Object[]{(double) item.getNumber(), item.getTitle(), item.getIncome(), item.getExpense(), item.getDetail()});
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Item 0 of export_types means Excel; any other item means CSV.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.button_export)
                .setItems(R.array.export_types, (dialog, which) -> export(which == 0))
                .create();
    }

    private void export(boolean excel) {
        // The sheet name is the file name, so a later export of the same report replaces the
        // earlier file.
        File file = new File(ExportProvider.getFolder(context), sheetName + (excel ? ".xls" : ".csv"));
        try {
            if (excel) {
                writeExcel(file);
            } else {
                writeCSV(file);
            }
        } catch (IOException | WriteException e) {
            // On a write failure the user gets a toast and nothing is shared.
            functions.toast(R.string.message_error_try_again);
            return;
        }
        Uri uri = ExportProvider.getUri(file);
        // The MIME type comes from the resolver for this Uri. The read grant lets the receiving
        // app open the content Uri.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(context.getContentResolver().getType(uri))
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, sheetName));
    }

    /**
     * Each field is quoted, so commas and quotes in a detail stay in their field.
     */
    private void writeCSV(File file) throws IOException {
        try (Writer writer = new FileWriter(file)) {
            for (String[] row : listCSV) {
                List<String> fields = new ArrayList<>();
                for (String field : row) {
                    // Embedded quotes are doubled, so a"b is written as "a""b".
                    fields.add("\"" + field.replace("\"", "\"\"") + "\"");
                }
                // Every row ends with a bare newline, and an empty listCSV gives an empty file.
                writer.write(String.join(",", fields) + "\n");
            }
        }
    }

    /**
     * The title, the subtitle, an empty row, the header and then the rows.
     */
    private void writeExcel(File file) throws IOException, WriteException {
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        WritableSheet sheet = workbook.createSheet(sheetName, 0);
        // Row 0 holds the title and row 1 the subtitle. Row 2 stays empty, the header goes on row
        // 3 and the data starts at row 4.
        sheet.addCell(new Label(0, 0, sheetName));
        sheet.addCell(new Label(0, 1, subtitle));
        for (int column = 0; column < header.length; column++) {
            sheet.addCell(new Label(column, 3, header[column]));
        }
        for (int row = 0; row < listExcel.size(); row++) {
            Object[] values = listExcel.get(row);
            for (int column = 0; column < values.length; column++) {
                Object value = values[column];
                // A Double becomes a number cell and anything else is cast to String for a Label.
                sheet.addCell(value instanceof Double ? new jxl.write.Number(column, row + 4, (Double) value)
                        : new Label(column, row + 4, (String) value));
            }
        }
        // write must come before close, or the cells never reach the file.
        workbook.write();
        workbook.close();
    }
}
