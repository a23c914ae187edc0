/*
 * Creates and shows dialogs from a layout and remembers the last one so the lookup methods can
 * find views inside it. The lookups always read from the most recently built dialog. They must
 * therefore be called after buildDialog and before the same instance builds another dialog, and
 * before the first build the field is null.
 */
package mic.app.gastosdiarios_clasico.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import mic.app.gastosdiarios_clasico.R;

/**
 * Builds and shows the app's dialogs from a layout, then looks up the views of the last one built.
 */
public class CustomDialog {

    private final Context context;
    private Dialog dialog;

    public CustomDialog(Context context) {
        this.context = context;
    }

    public Dialog buildDialog(int layout, boolean cancelable) {
        // Replaces the remembered dialog, so from here on every lookup method searches this new
        // one.
        dialog = new Dialog(context);
        // The title must be removed before setContentView, which Android requires for window
        // features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // The dialog is already visible when it is returned; callers wire up its views after it is
        // shown.
        dialog.show();
        return dialog;
    }

    public Button setButtonDialog(int id) {
        return dialog.findViewById(id);
    }

    public ListView setListViewDialog(int id) {
        return dialog.findViewById(id);
    }

    public Button setSpinnerDialog(int id) {
        return dialog.findViewById(id);
    }

    public TextView setTextDialog(int id) {
        return dialog.findViewById(id);
    }

    public TextView setTotalText(int id) {
        return dialog.findViewById(id);
    }

    /**
     * A message dialog (attention, information): the message, then text, and an OK button.
     */
    public void showDialog(int message, String text, int layout) {
        Dialog messageDialog = buildDialog(layout, true);
        // The resource text and the extra text are joined with no separator in between.
        setTextDialog(R.id.textBody).setText(context.getString(message) + text);
        // The listener closes the local messageDialog, so it still closes this dialog even if the
        // field is later replaced by another build.
        setButtonDialog(R.id.buttonOk).setOnClickListener(v -> messageDialog.dismiss());
    }
}
