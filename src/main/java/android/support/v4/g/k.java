/*
 * Reports whether a ViewGroup counts as a transition group. The static initializer picks one
 * implementation once, by API level, and every call goes through it.
 */
package android.support.v4.g;

import android.os.Build;
import android.view.ViewGroup;

import com.fenlatra.games.puzzle.sweets.R;

public final class k {

    private static final c a;

    static {
        // Class a adds nothing to c, so only Lollipop and later use the platform's
        // isTransitionGroup; every older level uses c's check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            a = new b();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            a = new a();
        } else {
            a = new c();
        }

    }

    public static boolean a(ViewGroup viewGroup) {
        return a.a(viewGroup);
    }

    static final class b extends a {
        @Override
        public final boolean a(ViewGroup group) {
            return group.isTransitionGroup();
        }
    }

    static class a extends c {
    }

    static class c {
        public boolean a(ViewGroup group) {
            Boolean value = (Boolean) group.getTag(R.id.tag_transition_group);
            // A missing tag counts as false, so the result is true when the tag is Boolean true,
            // the group has a background, or j.d returns non-null for it.
            return ((value != null && value) || group.getBackground() != null || j
                    .d(group) != null);
        }
    }
}
