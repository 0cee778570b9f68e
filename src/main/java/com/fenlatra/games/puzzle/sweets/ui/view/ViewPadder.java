/*
 * Holds four padding values in dp, set by setPadding; apply converts each to pixels with the
 * display density, rounds to the nearest pixel and sets them on the activity's content view, so
 * calling apply before setPadding pads with 0.
 */
package com.fenlatra.games.puzzle.sweets.ui.view;

import android.app.Activity;

/**
 * Pads an activity's content view by the given dp.
 */
public class ViewPadder {
    private final Activity activity;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public ViewPadder(Activity activity) {
        this.activity = activity;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void apply() {
        float density = activity.getResources().getDisplayMetrics().density;
        // At density 1.5, a padding of 3 dp becomes Math.round(4.5) = 5 px.
        activity.findViewById(android.R.id.content).setPadding(Math.round(left * density),
                Math.round(top * density), Math.round(right * density), Math.round(bottom * density));
    }
}
