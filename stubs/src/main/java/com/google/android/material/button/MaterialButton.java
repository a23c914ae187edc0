// Stand-in for material's MaterialButton, which no registry here serves: only the members the dispatchers call.
package com.google.android.material.button;

import android.content.Context;
import android.widget.Button;

/**
 * Extends Button, not AppCompatButton as material's MaterialButton does.
 */
public class MaterialButton extends Button {

    public MaterialButton(Context context) {
        super(context);
    }

    public static void d(MaterialButton button, int width) {
        button.setWidth(width);
    }

    public static void e(MaterialButton button, Runnable action) {
        action.run();
    }
}
