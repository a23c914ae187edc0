/*
 * Builds one ImageView per path in the photos extra and stacks them at full width in layoutPhotos.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mic.app.gastosdiarios_clasico.R;

/**
 * Shows, one under another, the images whose paths the extra photos holds separated by ";". A
 * missing file shows a grey placeholder.
 */
public class ActivityShowPhotos extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photos);
        LinearLayout layoutPhotos = findViewById(R.id.layoutPhotos);
        // split drops trailing empty strings, so a trailing ";" adds no row. An empty extra still
        // yields one empty path, which shows the placeholder.
        for (String path : getIntent().getStringExtra("photos").split(";")) {
            ImageView imageView = new ImageView(this);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
                // The colour drawable has no intrinsic size, so a minimum height keeps the
                // placeholder visible.
                imageView.setMinimumHeight(200);
            }
            layoutPhotos.addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}
