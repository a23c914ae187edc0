/*
 * Reuses the platform's one-line row and sets its text, size and left drawable from each
 * ModelImageText.
 */
package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mic.app.gastosdiarios_clasico.models.ModelImageText;

/**
 * Options with an image beside their text; showImage false leaves the images out.
 */
public class AdapterImageText extends ArrayAdapter<ModelImageText> {

    private final boolean isTablet;
    private final boolean showImage;

    public AdapterImageText(Context context, boolean isTablet, List<ModelImageText> list, boolean showImage) {
        super(context, android.R.layout.simple_list_item_1, list);
        this.isTablet = isTablet;
        this.showImage = showImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent inflates or reuses simple_list_item_1, whose root is a TextView, so the cast
        // holds.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        ModelImageText item = getItem(position);
        textView.setText(item.getText());
        // Text size is 20sp on tablets and 16sp otherwise.
        textView.setTextSize(isTablet ? 20 : 16);
        // A resource id of 0 clears the left drawable, so a recycled row never keeps an earlier
        // image.
        textView.setCompoundDrawablesWithIntrinsicBounds(showImage ? item.getImage() : 0, 0, 0, 0);
        return textView;
    }
}
