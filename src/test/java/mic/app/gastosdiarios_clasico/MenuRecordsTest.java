/*
 * Drives the per-movement menu of the daily report under Robolectric. A tap on a report row opens
 * a detail dialog, and a tap on one of its movements opens a list of actions. The tests then check
 * the database, the dialog and the rebuilt report. Movements are written to the database before
 * ActivityMain starts, and every tap is followed by running the main looper, so posted dialogs and
 * activity starts exist before they are read.
 */
package mic.app.gastosdiarios_clasico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import mic.app.gastosdiarios_clasico.activities.ActivityEditRecords;
import mic.app.gastosdiarios_clasico.activities.ActivityMain;
import mic.app.gastosdiarios_clasico.activities.ActivityShowPhotos;
import mic.app.gastosdiarios_clasico.files.Database;

@RunWith(RobolectricTestRunner.class)
public class MenuRecordsTest {

    /**
     * Positions of the actions in the movement menu's list, passed to menu() as the item to click.
     */
    private static final int EDIT = 0, DELETE = 1, DUPLICATE = 2, IMAGES = 3;
    private ActivityMain activity;
    private String photo;

    @Before
    public void setUp() {
        // Only a path here. The file is written only in
        // showImagesOpensThePhotosOrTellsThereAreNone, so in the other tests no image exists.
        photo = ReportScreen.context().getCacheDir() + "/a.png";
        ReportScreen.account("Bank", "USD", 1);
        ReportScreen.insert("2024-03-05", "+", 100);
        ReportScreen.insert("2024-03-05", "-", 30);
        // Both sides of a transfer on 2024-03-06. The daily report therefore has three rows: row 0
        // is 05/03 (100 in, 30 out), row 1 is 06/03 and row 2 is 07/03, the only movement with
        // pictures.
        ReportScreen.insert("Cash", "2024-03-06", "-", 50, 1, "");
        ReportScreen.insert("Bank", "2024-03-06", "+", 50, 1, "");
        // The picture column holds paths joined by ";", and the second path never exists.
        ReportScreen.insert("Cash", "2024-03-07", "-", 20, 0, photo + ";/none.png");
        ReportScreen.preferences().edit().putInt("report_date_month_number", 3).apply();
        // Period 2 is the daily report, here for March 2024 through the month preference saved
        // above.
        activity = ReportScreen.start(2, 0, 2024);
    }

    @Test
    public void detailListsTheRowAndDeleteRefreshesListTotalAndReport() throws Exception {
        // The total is 100 in minus 30 out: "$ 70.00" before the delete, "$ 100.00" after it.
        Dialog detail = detail(0);
        assertEquals(2, list(detail).getCount());
        assertEquals("$ 70.00", text(detail, R.id.textTotal));
        // Kept to prove that the dialog closes the cursor it replaces when it reloads after the
        // delete.
        Cursor shown = ((CursorAdapter) list(detail)).getCursor();
        menu(detail, 1, DELETE);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        // idleFor advances the main looper's clock by 300 ms and runs delayed posts too, before
        // the reloaded list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, list(detail).getCount());
        assertEquals("$ 100.00", text(detail, R.id.textTotal));
        assertTrue(shown.isClosed());
        // Item 1 of the share dialog gives the CSV of the movements still in the dialog.
        detail.findViewById(R.id.buttonExport).performClick();
        assertEquals("\"05/03/2024\",\"Food\",\"on 2024-03-05\",\"100.00\",\"0.00\"\n",
                new String(ReportScreen.read(ReportScreen.shareAs(activity, 1)).readAllBytes()));
        // Closing the detail rebuilds the report behind it, and idle waits for that build.
        detail.findViewById(R.id.buttonClose).performClick();
        ReportScreen.idle(activity);
        assertEquals("$ 80.00", ReportScreen.text(activity, R.id.textBalance));
    }

    @Test
    public void transferIsNotDuplicatedAndIsDeletedWhole() {
        Dialog detail = detail(1);
        menu(detail, 0, DUPLICATE);
        // The refusal is a message dialog, and no editor activity is started.
        assertEquals("A transfer cannot be duplicated.", text(ShadowDialog.getLatestDialog(), R.id.textBody));
        assertNull(shadowOf(activity).getNextStartedActivity());
        menu(detail, 0, DELETE);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        // Deleting one side removes both rows of the transfer: five movements become three, none
        // flagged as transfer.
        assertEquals(0, count("transfer=1"));
        assertEquals(3, count("1"));
        // Back closes the detail as its close button does: cursor closed, report rebuilt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Cursor shown = ((CursorAdapter) list(detail)).getCursor();
        detail.cancel();
        ReportScreen.idle(activity);
        assertTrue(shown.isClosed());
        // With 06/03 emptied, the daily report keeps only 05/03 and 07/03.
        assertEquals(2, ReportScreen.rows(activity).size());
    }

    @Test
    public void editSavesTheMovementAndCopyInsertsAnother() {
        // Opens the editor on movement 1 of 05/03, the 30 out.
        ActivityEditRecords edit = edit(1, EDIT);
        EditText amount = edit.findViewById(R.id.editAmount);
        amount.setText("");
        edit.findViewById(R.id.buttonOk).performClick();
        assertEquals("Enter an amount.", text(ShadowDialog.getLatestDialog(), R.id.textBody));
        amount.setText("45");
        edit.findViewById(R.id.buttonDate).performClick();
        ReportScreen.pickDate(edit, "2024-04-09");
        edit.findViewById(R.id.buttonOk).performClick();
        assertTrue(edit.isFinishing());
        // The saved row keeps the noon time, and month and week are recomputed from the new date.
        assertEquals(1, count("amount=45 AND sign='-' AND date_idx='2024-04-09 12:00:00' AND month=4 AND week=15"));

        // Duplicate opens the same editor filled with the 100 in. Saving adds a second identical
        // row rather than updating the first.
        edit = edit(0, DUPLICATE);
        edit.findViewById(R.id.buttonOk).performClick();
        assertEquals(2, count("amount=100 AND sign='+' AND account='Cash' AND date='2024-03-05'"));
    }

    @Test
    public void showImagesOpensThePhotosOrTellsThereAreNone() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A real 4 by 4 PNG at the first path, so only the second path is missing.
        Files.write(Paths.get(photo), png.toByteArray());
        menu(detail(2), 0, IMAGES);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(photo + ";/none.png", intent.getStringExtra("photos"));
        LinearLayout photos = Robolectric.buildActivity(ActivityShowPhotos.class, intent).setup().get()
                .findViewById(R.id.layoutPhotos);
        // A readable file is shown as a bitmap, and a missing one as a plain colour.
        assertTrue(((ImageView) photos.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) photos.getChildAt(1)).getDrawable() instanceof ColorDrawable);

        // Movement 0 of 05/03 was stored with an empty picture.
        menu(detail(0), 0, IMAGES);
        assertEquals("This movement has no images.", text(ShadowDialog.getLatestDialog(), R.id.textBody));
    }

    private Dialog detail(int row) {
        click(ReportScreen.list(activity), row);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the movement of the detail dialog, then the action of its menu. */
    private void menu(Dialog detail, int movement, int action) {
        click(detail.findViewById(R.id.listDetail), movement);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.listView), action);
    }

    /**
     * Always opens from the first report row, so movement indexes refer to 05/03.
     */
    private ActivityEditRecords edit(int movement, int action) {
        menu(detail(0), movement, action);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityEditRecords.class, intent).setup().get();
    }

    private static void click(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // The row view comes from the adapter, so the listener gets a real view and the adapter's
        // id, as a touch would give.
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListAdapter list(Dialog dialog) {
        return ((ListView) dialog.findViewById(R.id.listDetail)).getAdapter();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Counts rows of table_movements matching a raw SQL where clause. "1" counts every row.
     */
    private static long count(String where) {
        return DatabaseUtils.queryNumEntries(new Database(ReportScreen.context()).getReadableDatabase(),
                "table_movements", where);
    }
}
