/*
 * Robolectric tests of ImageSelectorActivity opened in Hard mode, judged through its grid, the
 * intents it starts and the Puzzle log tag. The AdManager singleton is reset before each test. Log
 * entries are compared as exact ordered lists, so any new Puzzle log line on these paths changes
 * the expectations.
 */
package com.fenlatra.games.puzzle.sweets.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.fenlatra.games.puzzle.sweets.R;
import com.fenlatra.games.puzzle.sweets.model.ImageItem;
import com.fenlatra.games.puzzle.sweets.util.AdManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {

    @Before
    public void freshAds() {
        // With the last request at time 0, shouldShowInterstitial starts out true, since any
        // current time is more than two minutes past it.
        AdManager.getInstance().interstitialAd = null;
        AdManager.getInstance().setLastInterstitialRequest(0);
    }

    private static ImageSelectorActivity open() {
        Intent intent = new Intent().putExtra("mode", "Hard");
        return Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().get();
    }

    private static List<String> puzzleLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Puzzle")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    @Config(qualifiers = "w900dp")
    public void showsEveryThumbnailInColumnsOf300Pixels() {
        ImageSelectorActivity selector = open();
        GridView grid = selector.findViewById(R.id.gridViewImages);
        // With a 900dp-wide screen, columns of 300 pixels give three; the four images give four
        // items, each carrying its 1-based number and the Hard mode.
        assertEquals(3, grid.getNumColumns());
        assertEquals(4, grid.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            ImageItem item = (ImageItem) grid.getAdapter().getItem(i);
            assertEquals(i + 1, item.index);
            assertEquals(ModesActivity.Mode.Hard, item.mode);
            assertEquals(96, item.thumbnail.getWidth());
        }
        assertEquals(3, selector.findViewById(android.R.id.content).getPaddingLeft());
    }

    @Test
    public void tappingAThumbnailOpensItsPuzzleAndTheAdShowsOnReturn() {
        ImageSelectorActivity selector = open();
        GridView grid = selector.findViewById(R.id.gridViewImages);
        // A null view is enough for this tap; position 1 carries image number 2.
        grid.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult puzzle = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(ImagePuzzle.class.getName(), puzzle.intent.getComponent().getClassName());
        assertEquals(1, puzzle.requestCode);
        assertEquals("Hard", puzzle.intent.getStringExtra("mode"));
        assertEquals(2, puzzle.intent.getIntExtra("imageNum", 0));

        grid.performItemClick(null, 0, 0);
        // The interstitial request and its load are logged before either game start, and the
        // ordered list shows one request for the two taps.
        assertEquals(List.of("InterstitialAdRequested: Now", "AdEvent: Interstitial Ad, Loaded, Hard",
                "GamePlayEvent: Hard, Start, Image: 2", "GamePlayEvent: Hard, Start, Image: 1"), puzzleLog());

        // Passing the puzzle's own intent lets the result match the pending request for it.
        shadowOf(selector).receiveResult(puzzle.intent, Activity.RESULT_OK, null);
        assertTrue(puzzleLog().containsAll(List.of("AdEvent: Interstitial Ad, Opened, Hard", "AdEvent: Interstitial Ad, Closed, Hard")));
        assertFalse(AdManager.getInstance().interstitialAd.isLoaded());
    }

    @Test
    public void aFailedAdLoadIsLoggedAsFailedToLoad() {
        open();
        // Opening leaves the Puzzle log empty here but creates the shared interstitial; an empty
        // unit id makes this load fail with ERROR_CODE_INVALID_REQUEST.
        AdManager.getInstance().interstitialAd.setAdUnitId("");
        AdManager.getInstance().interstitialAd.loadAd(null);
        assertEquals(List.of("AdEvent: Interstitial Ad, FailedToLoad, ERROR_CODE_INVALID_REQUEST"), puzzleLog());
    }
}
