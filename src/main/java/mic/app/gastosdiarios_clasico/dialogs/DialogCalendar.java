/*
 * Wraps DatePickerDialog. newInstance stores the context, starting date and listener, and
 * onCreateDialog opens the picker on that date. The listener then hears either the picked date or
 * an empty string on cancel.
 */
package mic.app.gastosdiarios_clasico.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.time.LocalDate;

/**
 * A date picker that hands back the chosen date as yyyy-MM-dd, or "" when it is cancelled.
 */
public class DialogCalendar extends DialogFragment {

    public interface OnDateListener {
        void onDate(String date);
    }

    private Context context;
    private String date;
    private OnDateListener listener;

    public static DialogCalendar newInstance(Context context, String date, OnDateListener listener) {
        DialogCalendar dialog = new DialogCalendar();
        dialog.context = context;
        dialog.date = date;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The date must be ISO yyyy-MM-dd, or parse throws.
        LocalDate day = LocalDate.parse(date);
        // DatePicker months run 0 to 11, hence +1 here and -1 below. For example, month index 2
        // becomes month 3, and toString pads the result to yyyy-MM-dd.
        return new DatePickerDialog(context, (view, year, month, dayOfMonth) ->
                listener.onDate(LocalDate.of(year, month + 1, dayOfMonth).toString()),
                day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or an outside touch lands here. ActivityEditRecords.setDate treats "" as
        // keeping the current date.
        listener.onDate("");
    }
}
