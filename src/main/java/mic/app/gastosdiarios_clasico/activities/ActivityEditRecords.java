/*
 * Loads one table_movements row into the shared ContentValues and shows its amount, category,
 * detail and date for editing. On OK it writes the values back, either onto the same row or as a
 * new row. The same values object carries every column from onCreate to save, so columns the
 * screen never shows (account, sign, picture and the like) are written back unchanged or copied
 * into the new row. Dates picked in DialogCalendar reach the screen through setDate.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.dialogs.DialogCalendar;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.utils.CustomDialog;
import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Edits the amount, category, detail and date of the movement given by the extra id. With the
 * extra copy_record the values are saved as a new movement, the other columns copied.
 */
public class ActivityEditRecords extends FragmentActivity {

    /**
     * Holds the whole row read in onCreate, _id included. save overwrites only the edited and date
     * columns before writing it.
     */
    private final ContentValues values = new ContentValues();
    private Database database;
    private Functions functions;
    private EditText editAmount;
    private EditText editCategory;
    private EditText editDetail;
    private Button buttonDate;
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_records);
        database = new Database(this);
        functions = new Functions(this);
        editAmount = findViewById(R.id.editAmount);
        editCategory = findViewById(R.id.editCategory);
        editDetail = findViewById(R.id.editDetail);
        buttonDate = findViewById(R.id.buttonDate);

        // The id goes into the _id=? query as a string bind argument.
        String id = String.valueOf(getIntent().getLongExtra("id", 0));
        try (Cursor cursor = database.getCursor("SELECT * FROM table_movements WHERE _id=?", id)) {
            cursor.moveToFirst();
            DatabaseUtils.cursorRowToContentValues(cursor, values);
        }
        editAmount.setText(values.getAsString("amount"));
        editCategory.setText(values.getAsString("category"));
        editDetail.setText(values.getAsString("detail"));
        // Goes through setDate so the date field and the button text stay in step.
        setDate(values.getAsString("date"));

        buttonDate.setOnClickListener(v -> DialogCalendar.newInstance(this, date, this::setDate)
                .show(getSupportFragmentManager(), "calendar"));
        findViewById(R.id.buttonOk).setOnClickListener(v -> save());
        findViewById(R.id.buttonCancel).setOnClickListener(v -> finish());
    }

    /**
     * The calendar hands back "" when cancelled, which keeps the date shown.
     */
    private void setDate(String date) {
        if (!date.isEmpty()) {
            this.date = date;
            buttonDate.setText(functions.getDateToDisplay(date));
        }
    }

    /**
     * Recomputes the date columns on the new date, keeping the time of date_idx.
     */
    private void save() {
        String amount = editAmount.getText().toString().trim();
        if (amount.isEmpty()) {
            new CustomDialog(this).showDialog(R.string.message_amount_empty, "", R.layout.dialog_attention);
            return;
        }
        String dateIdx = values.getAsString("date_idx");
        values.put("amount", Double.parseDouble(amount));
        values.put("category", editCategory.getText().toString());
        values.put("detail", editDetail.getText().toString());
        // Only the text after the first space of date_idx is kept. For example, "D 14:30" gives
        // "14:30", and getDateColumns rebuilds the date columns from the chosen date plus that
        // time. Without a space, indexOf gives -1 and the whole value is kept.
        values.putAll(functions.getDateColumns(date, dateIdx.substring(dateIdx.indexOf(' ') + 1)));
        // Read before the copy branch removes _id. It is only used by the update.
        String id = values.getAsString("_id");
        if (getIntent().getBooleanExtra("copy_record", false)) {
            // Dropping _id lets AUTOINCREMENT give the copy a new key. Every other column, edited
            // or not, goes into the new row.
            values.remove("_id");
            database.getWritableDatabase().insert("table_movements", null, values);
        } else {
            database.getWritableDatabase().update("table_movements", values, "_id=?", new String[]{id});
        }
        finish();
    }
}
