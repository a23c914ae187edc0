/*
 * Finds views in a screen's root view, and gives text views the app's text colour. The other
 * finders only look views up. getToolBarBackground returns a colour resource id, not a resolved
 * colour value.
 */
package mic.app.gastosdiarios_clasico.utils;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import mic.app.gastosdiarios_clasico.R;

/**
 * Looks up a screen's views and gives them the app's colours.
 */
public class Theme {

    private final Context context;
    private final View view;

    public Theme(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public int getToolBarBackground() {
        return R.color.toolbar;
    }

    public ImageButton setImageButton2(int id) {
        return view.findViewById(id);
    }

    public ListView setListView(int id) {
        return view.findViewById(id);
    }

    public void setRelativeLayoutMain(int id) {
        // Sets the background by resource, so the colour is resolved when the view applies it.
        view.findViewById(id).setBackgroundResource(R.color.background);
    }

    public Button setSpinner(int id) {
        return view.findViewById(id);
    }

    public TextView setTextView(int id) {
        TextView textView = view.findViewById(id);
        textView.setTextColor(context.getColor(R.color.text));
        return textView;
    }

    public TextView setTotalText(int id) {
        // Total fields get the same styling as any other text view.
        return setTextView(id);
    }
}
