/*
 * Offers a per-record action menu for a movements list with four actions: edit, delete, duplicate
 * and show photos. A caller first stores the record id and sign filter with setValues, optionally
 * gives a total view with setTotal, and then calls showDialog with the tapped row's view. The
 * tapped list position goes through onActionSelected to the matching action. Deleting asks for
 * confirmation, removes rows from table_movements, plays an animation on the saved row view and,
 * after the animation delay, rebuilds the adapter cursor and recomputes the total from saved
 * preference filters.
 */
package mic.app.gastosdiarios_clasico.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.activities.ActivityEditRecords;
import mic.app.gastosdiarios_clasico.activities.ActivityShowPhotos;
import mic.app.gastosdiarios_clasico.adapters.AdapterImageText;
import mic.app.gastosdiarios_clasico.adapters.AdapterMovements;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.models.ModelImageText;

public class MenuRecords {

    /**
     * These are positions in the action list built by showDialog. The last two match the entries
     * it appends, so they line up only while functions.getListActions(false) supplies exactly two
     * entries ahead of them.
     */
    private static final int RECORD_EDIT = 0;
    private static final int RECORD_DELETE = 1;
    private static final int RECORD_DUPLICATE = 2;
    private static final int RECORD_SHOW_IMAGES = 3;

    /**
     * Taken from the adapter at construction and replaced by updateAdapter after a delete. delete
     * and showPhotos read column values from whichever cursor is current.
     */
    private Cursor cursor;
    private TextView textTotal;
    /**
     * Record id set by setValues. It selects the row to delete, edit or duplicate, and the row
     * that isTransfer checks.
     */
    private long id;
    /**
     * With "*", getTotal reports income minus expenses. Any other value is summed as a single
     * sign.
     */
    private String signFilter;
    /**
     * Row view saved by showDialog and animated by deleteAnimation, so showDialog must run before
     * a delete can animate.
     */
    private View parentView;

    private final AdapterMovements adapterMovements;
    private final Context context;
    private final Activity activity;
    private final Currency currency;
    private final CustomDialog customDialog;
    private final Database database;
    private final Functions functions;
    private final SharedPreferences preferences;

    public MenuRecords(Context context, AdapterMovements adapterMovements) {
        // The cast throws unless the context is an Activity. editRecord and showPhotos need it to
        // start activities and override transitions.
        activity = (Activity) context;
        cursor = adapterMovements.getCursor();
        this.adapterMovements = adapterMovements;
        this.context = context;
        currency = new Currency(context);
        database = new Database(context);
        customDialog = new CustomDialog(context);
        functions = new Functions(context);
        preferences = functions.getSharedPreferences();
    }

    private void delete() {
        // A closed cursor cannot be read, so the user is asked to retry and nothing is deleted.
        if (cursor.isClosed()) {
            customDialog.showDialog(R.string.message_error_try_again, "", R.layout.dialog_attention);
            return;
        }

        // The transfer flag and date_idx come from the current cursor row, while a plain record is
        // removed by the stored id.
        boolean transfer = database.getBoolean(cursor, "transfer");
        final String where;
        final String dateIdx = database.getString(cursor, "date_idx");

        // a transfer removes every transfer record sharing its date_idx
        if (transfer) {
            where = "transfer='1' AND date_idx='" + dateIdx + "'";
        } else {
            where = "_id='" + this.id + "'";
        }

        database.delete("table_movements", where);

        // The toast shows at once. The list refresh waits until the animation delay has passed.
        functions.toast(R.string.message_toast_02);
        deleteAnimation();
    }

    private void deleteAnimation() {
        final Animation animationDelete = AnimationUtils.loadAnimation(context, R.anim.delete);
        parentView.startAnimation(animationDelete);
        // Posting to the main looper with getAnimationDelay milliseconds lets the delete animation
        // play on the old row before updateAdapter swaps in a new cursor. Without the delay the
        // row would vanish before it animates.
        new Handler(Looper.getMainLooper()).postDelayed(
                this::updateAdapter, functions.getAnimationDelay());
    }

    private void editRecord(final boolean makeCopy) {
        // Only duplicating is blocked for transfers, and the user gets a notice instead.
        // isTransfer checks the database row for this.id; plain edits skip the check.
        if (makeCopy && isTransfer()) {
            customDialog.showDialog(R.string.message_transfer_03, "", R.layout.dialog_attention);
            return;
        }

        final Bundle bundle = new Bundle();
        // ActivityEditRecords receives the record id and a flag saying whether to open it as a new
        // copy.
        bundle.putLong("id", this.id);
        bundle.putBoolean("copy_record", makeCopy);

        final Intent intent = new Intent(context, ActivityEditRecords.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * The sign and where clause pass through unchanged. The two branches differ only in the label
     * text given as the third argument.
     */
    private double getSum(String sign, String where) {
        if (sign.isEmpty()) {
            return database.getSumMultiCurrency("", where, getClass().getSimpleName() + " (393)");
        } else {
            return database.getSumMultiCurrency(sign, where, getClass().getSimpleName() + " (395)");
        }
    }

    /**
     * setValues must have set signFilter first. With "*", a "+" sum of 500 and a "-" sum of 200
     * give 300; any other filter reports its own sum. The where clause is the saved sum_where
     * preference, empty by default, and the result is formatted by currency.
     */
    private String getTotal() {
        double calcValue = 0;
        String where = preferences.getString("sum_where", "");

        if (signFilter.equals("*")) {
            calcValue += getSum("+", where) - getSum("-", where);
        } else {
            calcValue = getSum(signFilter, where);
        }

        return currency.format(calcValue);
    }

    /**
     * Queries the database by this.id rather than reading the list cursor. A missing row counts as
     * not a transfer. The local cursor shadows the field and is closed before returning.
     */
    private boolean isTransfer() {

        final String query = "SELECT * FROM table_movements WHERE _id = '" + this.id + "'";
        boolean transfer = false;

        Cursor cursor = database.getCursor(query);
        if (cursor.moveToFirst()) {
            transfer = database.getBoolean(cursor, "transfer");
        }

        cursor.close();

        return transfer;
    }

    /**
     * A position that matches no constant does nothing, but the menu dialog is dismissed after
     * every tap. Delete opens a second confirmation dialog instead of deleting directly.
     */
    private void onActionSelected(Dialog dialog, AdapterView<?> adapterView, View view, int position, long idx) {

        switch (position) {
            case RECORD_EDIT: {
                editRecord(false);
            }
            break;

            case RECORD_DUPLICATE: {
                editRecord(true);
            }
            break;

            case RECORD_DELETE: {
                showDialogDelete();
            }
            break;

            case RECORD_SHOW_IMAGES: {
                showPhotos();
            }
            break;
        }

        dialog.dismiss();
    }

    /**
     * The confirmation dialog closes before the delete and its animation start.
     */
    private void confirmDelete(final Dialog dialog, @SuppressWarnings("unused") View view) {
        dialog.dismiss();
        delete();
    }

    private static void dismissDialog(final Dialog dialog, @SuppressWarnings("unused") View view) {
        dialog.dismiss();
    }

    /**
     * Yes runs confirmDelete; No only closes the dialog.
     */
    private void showDialogDelete() {

        final Dialog dialog = customDialog.buildDialog(R.layout.dialog_confirm, true);
        final TextView textBody = customDialog.setTextDialog(R.id.textBody);
        final Button buttonOk = customDialog.setButtonDialog(R.id.buttonOk);
        final Button buttonCancel = customDialog.setButtonDialog(R.id.buttonCancel);

        textBody.setText(R.string.message_question_01);
        buttonOk.setText(R.string.button_yes);
        buttonCancel.setText(R.string.button_no);

        buttonOk.setOnClickListener(v -> confirmDelete(dialog, v));
        buttonCancel.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    private void showPhotos() {
        // The picture column of the current cursor row goes as-is into the "photos" extra. An
        // empty value shows an information dialog instead.
        final String photos = database.getString(cursor, "picture");
        if (!photos.isEmpty()) {
            final Bundle bundle = new Bundle();
            bundle.putString("photos", photos);
            final Intent intent = new Intent(context, ActivityShowPhotos.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } else {
            customDialog.showDialog(R.string.message_information_17, "", R.layout.dialog_information);
        }
    }

    /**
     * The total is updated only if setTotal supplied a view. The new cursor reuses the saved
     * cursor_where and cursor_order, so the list keeps its current filter and order after a
     * delete. The cursor it replaces is closed.
     */
    private void updateAdapter() {
        if (textTotal != null) {
            textTotal.setText(getTotal());
        }

        String where = preferences.getString("cursor_where", "");
        String order = preferences.getString("cursor_order", "");

        cursor = database.getCursorWhere("table_movements", "*", where, order);
        adapterMovements.changeCursor(cursor);
    }

    /**
     * Optional. Without it, updateAdapter skips recomputing the total.
     */
    public void setTotal(TextView total) {
        this.textTotal = total;
    }

    /**
     * Must run before the menu is used, because the edit, delete and total steps read both values.
     */
    public void setValues(long id, String signFilter) {
        this.id = (int) id;
        this.signFilter = signFilter;
    }

    public void showDialog(View view) {
        // Kept for the delete animation, which runs after the dialog closes.
        this.parentView = view;
        final Dialog dialog = customDialog.buildDialog(R.layout.dialog_listview, true);

        List<ModelImageText> listActions = functions.getListActions(false);
        listActions.add(new ModelImageText(R.drawable.option_copy, R.string.copy));
        listActions.add(new ModelImageText(R.drawable.option_gallery, R.string.show_images));
        final ListView listView = customDialog.setListViewDialog(R.id.listView);

        AdapterImageText adapterActions = new AdapterImageText(context, functions.isTablet(), listActions, true);
        listView.setAdapter(adapterActions);
        // The item position, not its id, picks the action.
        listView.setOnItemClickListener((adapterView, itemView, position, itemId) ->
                onActionSelected(dialog, adapterView, itemView, position, itemId));
    }
}
