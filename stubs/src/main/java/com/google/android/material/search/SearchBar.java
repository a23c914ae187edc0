// Stand-in for material's SearchBar, which no registry here serves: only the members the dispatchers call.
package com.google.android.material.search;

import android.content.Context;
import android.widget.Toolbar;

/**
 * Extends the framework Toolbar; material's SearchBar extends the AppCompat Toolbar.
 */
public class SearchBar extends Toolbar {

    public SearchBar(Context context) {
        super(context);
    }

    public static void g(SearchBar bar) {
        bar.requestFocus();
    }
}
