/*
 * Shares files from the app's private export folder with other apps through content URIs. A caller
 * writes a file into getFolder, turns it into a URI with getUri and hands that URI out. The
 * receiving app then calls query for the name and size, getType for the MIME type and openFile for
 * the bytes. Every request is mapped back to a file by its last path segment alone, and insert,
 * delete and update all throw, so nothing can be written through the provider.
 */
package mic.app.gastosdiarios_clasico.files;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the exported files of the app's export folder, read only, to the app chosen to share
 * them: content://mic.app.gastosdiarios_clasico.export/file name.
 */
public class ExportProvider extends ContentProvider {

    /**
     * Content URIs reach this provider through this authority, so getUri must build every URI with
     * it.
     */
    private static final String AUTHORITY = "mic.app.gastosdiarios_clasico.export";

    /**
     * Called on every lookup, so the folder under the app's private files directory is created on
     * demand and never has to be set up beforehand.
     */
    public static File getFolder(Context context) {
        File folder = new File(context.getFilesDir(), "export");
        folder.mkdirs();
        return folder;
    }

    public static Uri getUri(File file) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(file.getName()).build();
    }

    private File getFile(Uri uri) {
        return new File(getFolder(getContext()), uri.getLastPathSegment());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is not consulted and the descriptor is always read only. A missing
        // file makes ParcelFileDescriptor.open throw FileNotFoundException.
        return ParcelFileDescriptor.open(getFile(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Only the ".xls" suffix gives the Excel type; every other name, including one ending in
        // .csv, is served as text/csv.
        return uri.getLastPathSegment().endsWith(".xls") ? "application/vnd.ms-excel" : "text/csv";
    }

    /**
     * The display name and size of the file, as share targets ask them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection is ignored and both columns are always returned. File.length gives 0 for
        // a missing file, so the cursor still has one row.
        File file = getFile(uri);
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
