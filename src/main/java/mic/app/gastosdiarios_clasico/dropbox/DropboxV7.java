/*
 * Its single static helper puts the given status text into the TextView.
 */
package mic.app.gastosdiarios_clasico.dropbox;

import android.widget.TextView;

/**
 * Dropbox backup; holds only the display of a status text.
 */
public class DropboxV7 {

    public static void showStatus(String text, TextView textView, DropboxV7 dropbox) {
        textView.setText(text);
    }
}
