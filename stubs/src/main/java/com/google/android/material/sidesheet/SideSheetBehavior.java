// Stand-in for material's SideSheetBehavior, which no registry here serves: only the members the dispatchers call.
package com.google.android.material.sidesheet;

public class SideSheetBehavior {

    private int state;

    public static void b(SideSheetBehavior behavior, int state) {
        behavior.state = state;
    }
}
