/*
 * Robolectric tests of ImagePuzzle: one solves an Easy board through real grid taps, and one
 * checks the board size for every mode and drives the static shuffle with a scripted Random.
 */
package com.fenlatra.games.puzzle.sweets.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.fenlatra.games.puzzle.sweets.R;
import com.fenlatra.games.puzzle.sweets.model.ImageItem;

import java.util.ArrayList;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagePuzzleTest {

    private static ImagePuzzle open(ModesActivity.Mode mode) {
        Intent intent = new Intent().putExtra("mode", mode.toString()).putExtra("imageNum", 2);
        return Robolectric.buildActivity(ImagePuzzle.class, intent).setup().get();
    }

    @Test
    public void swappingEveryPieceHomeSolvesThePuzzle() {
        ImagePuzzle puzzle = open(ModesActivity.Mode.Easy);
        GridView grid = puzzle.findViewById(R.id.gridViewPuzzle);
        // Works like a selection sort by swaps: for each home slot in turn, the piece that belongs
        // there is found at or after it and brought home with two taps, so earlier slots stay
        // solved.
        for (int home = 0; home < 9; home++) {
            for (int position = home; position < 9; position++) {
                if (((ImageItem) grid.getAdapter().getItem(position)).index == home && position != home) {
                    grid.performItemClick(grid.getChildAt(home), home, home);
                    // Checked between the two taps of a pair, so the test fails if any earlier
                    // swap finished the puzzle before the last piece went home.
                    assertFalse(puzzle.isFinishing());
                    grid.performItemClick(grid.getChildAt(position), position, position);
                }
            }
        }
        assertTrue(puzzle.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(puzzle).getResultCode());
        assertEquals("Solved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void piecesGrowWithTheModeAndStartShuffled() {
        for (ModesActivity.Mode mode : ModesActivity.Mode.values()) {
            int n = mode.ordinal() + 3;
            GridView grid = open(mode).findViewById(R.id.gridViewPuzzle);
            assertEquals(n, grid.getNumColumns());
            assertEquals(n * n, grid.getAdapter().getCount());
        }
        ArrayList<ImageItem> pieces = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            pieces.add(new ImageItem());
            pieces.get(i).index = i;
        }
        // The first pass of this Random keeps every piece at home; later passes move them.
        Random firstPassSolved = new Random() {
            int calls;

            @Override
            public int nextInt(int bound) {
                // Collections.shuffle on nine elements calls nextInt(i) for i from 9 down to 2 and
                // swaps slot i-1 with the result. Returning bound-1 makes the first eight swaps
                // no-ops, and returning 0 afterwards swaps each slot with slot 0, which rotates
                // the list.
                return calls++ < 8 ? bound - 1 : 0;
            }
        };
        ImagePuzzle.shuffle(pieces, firstPassSolved);
        assertFalse(ImagePuzzle.isSolved(pieces));
    }
}
