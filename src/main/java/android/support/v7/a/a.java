package android.support.v7.a;

import com.fenlatra.games.puzzle.sweets.R;

public final class a {

    /**
     * A color state list item: android:color, android:alpha and the app's alpha, in ascending
     * resource-id order.
     */
    public static final int[] V = {android.R.attr.color, android.R.attr.alpha, R.attr.alpha};
    public static final int W = 2;
    public static final int X = 1;
    public static final int Y = 0;
}
