package mic.app.gastosdiarios_clasico.dialogs;

import android.content.Context;
import android.database.Cursor;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import mic.app.gastosdiarios_clasico.models.ModelExport;

public class DialogShare extends DialogFragment {

    public static DialogShare init(Context context) {
        return new DialogShare();
    }

    public void setFileExcelFromMovementList(Cursor cursor, int year, int month) {
    }

    public void setFileExcelFromReportByDate(String sheetName, String subtitle, int period, List<String[]> listCSV, List<ModelExport> listExport) {
    }
}
