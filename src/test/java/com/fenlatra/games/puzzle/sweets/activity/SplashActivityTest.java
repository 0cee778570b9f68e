/*
 * Robolectric test of SplashActivity's delayed hand-off to ModesActivity, and of a splash
 * destroyed before the delay never handing off.
 */
package com.fenlatra.games.puzzle.sweets.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void opensModesAfterTwoSecondsUnlessClosedSooner() throws Exception {
        // Destroyed right after setup, before its delay can run; it is checked only at the end,
        // after the same wait as the live splash.
        SplashActivity closed = Robolectric.buildActivity(SplashActivity.class).setup().destroy().get();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TextView title = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Sweets Puzzle", title.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        Intent next = null;
        // Polls for up to 50 × 100 ms = 5 seconds, well above the two-second delay; if nothing
        // starts, next stays null and the assertion on the next line fails.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(ModesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }
}
