package android.support.v4.g;

import android.os.Build;
import android.view.View;

public final class j {

    /**
     * The view's transition name; levels below 21 have none.
     */
    public static String d(View view) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? view.getTransitionName() : null;
    }
}
