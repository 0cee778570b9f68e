/*
 * Two Robolectric tests of when a fresh FrameLayout counts as a transition group. The first
 * expects k.a to follow setTransitionGroup. The second expects a k.c instance to answer true for a
 * true tag_transition_group tag, a background or a transition name, and false when there is no
 * marker or the tag is false.
 */
package android.support.v4.g;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import com.fenlatra.games.puzzle.sweets.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class kTest {

    private static FrameLayout group() {
        return new FrameLayout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void asksThePlatformFromLevel21() {
        FrameLayout group = group();
        assertFalse(k.a(group));
        group.setTransitionGroup(true);
        assertTrue(k.a(group));
    }

    @Test
    public void belowLevel21ATrueTagABackgroundOrATransitionNameMakesAGroup() {
        k.c check = new k.c();
        FrameLayout group = group();
        assertFalse(check.a(group));
        group.setTag(R.id.tag_transition_group, false);
        assertFalse(check.a(group));
        group.setTag(R.id.tag_transition_group, true);
        assertTrue(check.a(group));

        // A fresh layout for each case keeps one marker from carrying into the next check.
        group = group();
        group.setBackground(new ColorDrawable(0));
        assertTrue(check.a(group));

        group = group();
        group.setTransitionName("piece");
        assertTrue(check.a(group));
    }
}
