/*
 * Shows a grid of numbered puzzle thumbnails for the difficulty passed in the "mode" extra. A tap
 * starts ImagePuzzle for that image with request code 1. A tap may also start loading the shared
 * interstitial from AdManager, and the ad is shown when the puzzle returns if it has loaded. Ad
 * events are sent to AnalyticsTracker tagged with this screen's mode. Thumbnails are created in
 * onCreate and recycled in onDestroy.
 */
package com.fenlatra.games.puzzle.sweets.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.i;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fenlatra.games.puzzle.sweets.R;
import com.fenlatra.games.puzzle.sweets.adapter.ImageAdapter;
import com.fenlatra.games.puzzle.sweets.model.ImageItem;
import com.fenlatra.games.puzzle.sweets.loader.ThumbnailLoader;
import com.fenlatra.games.puzzle.sweets.ui.view.ViewPadder;
import com.fenlatra.games.puzzle.sweets.util.AdManager;
import com.fenlatra.games.puzzle.sweets.util.AnalyticsTracker;

import java.util.ArrayList;

public class ImageSelectorActivity extends i {

    /**
     * Static, so every instance shares it; each onCreate overwrites it from
     * R.integer.images_count.
     */
    private static int imagesCount = 0;
    private GridView imageGrid;
    private ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Easy holds only until onCreate replaces it with the extra.
     */
    private ModesActivity.Mode mode = ModesActivity.Mode.Easy;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the puzzle counts, so the ad can appear even when the player backs
        // out of a puzzle.
        if (requestCode == 1) {
            if (AdManager.getInstance().interstitialAd.isLoaded()) {
                AdManager.getInstance().interstitialAd.show();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);

        final ImageSelectorActivity activity = this;

        // The interstitial is created once, on the application context, and shared through
        // AdManager; each new selector attaches its listener, so ad events report its mode.
        if (AdManager.getInstance().interstitialAd == null) {
            AdManager.getInstance().interstitialAd = new InterstitialAd(getApplicationContext());
            AdManager.getInstance().interstitialAd.setAdUnitId(
                    getResources().getString(R.string.admob_interstitial_id));
        }
        AdManager.getInstance().interstitialAd.setAdListener(adListener);

        ViewPadder padder = new ViewPadder(this);
        // Padding of 3 on each side is set before apply() uses it.
        padder.setPadding(3, 3, 3, 3);
        padder.apply();

        imagesCount = getResources().getInteger(R.integer.images_count);

        // Extras and the "mode" extra must be present. The text must be an exact Mode constant
        // name, or valueOf throws; ModesActivity sends mode.toString(), which is the name.
        mode = ModesActivity.Mode.valueOf(getIntent().getExtras().get("mode").toString());


        imageGrid = findViewById(R.id.gridViewImages);

        // Images are numbered from 1, matching the imageNum sent on tap; a count of 0 leaves the
        // grid empty.
        for (int i = 1; i <= imagesCount; i++) {
            ImageItem item = new ImageItem();
            // Each thumbnail is requested by its number from the "thumbs" folder, with the
            // encrypted flag taken from resources.
            item.thumbnail = ThumbnailLoader.getInstance().loadThumbnail(this, i, "thumbs",
                    getResources().getBoolean(R.bool.encrypted));
            item.mode = mode;
            item.index = i;
            images.add(item);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ImageAdapter adapter = new ImageAdapter(this, images);
        imageGrid.setAdapter(adapter);

        // One column per 300 pixels of width, truncated: 1080 px gives 3 columns and 720 px gives
        // 2.
        int columns = metrics.widthPixels / 300;
        imageGrid.setNumColumns(columns);

        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A load is requested only when AdManager allows it, and the request time is
                // recorded first. An ad that is already loaded is not reloaded, so it waits for
                // onActivityResult.
                if (AdManager.getInstance().shouldShowInterstitial()) {
                    Log.d("Puzzle", "InterstitialAdRequested: Now");
                    AdManager.getInstance().setLastInterstitialRequest(System.currentTimeMillis());
                    AdRequest adRequest = AdManager.getInstance().buildAdRequest(activity);
                    if (!AdManager.getInstance().interstitialAd.isLoaded()) {
                        AdManager.getInstance().interstitialAd.loadAd(adRequest);
                    }
                }
                Intent intent = new Intent(activity, ImagePuzzle.class);
                Bundle bundle = new Bundle();
                bundle.putString("mode", mode.toString());
                // position is zero-based, so adding 1 matches the ImageItem index.
                bundle.putInt("imageNum", position + 1);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                AnalyticsTracker.getInstance(activity).sendEvent("GamePlayEvent", mode.toString(), "Start", "Image: " + (position + 1));
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The bitmaps are recycled, and the list and grid are dropped, before super.onDestroy
        // runs.
        for (ImageItem item : images) {
            if (item.thumbnail != null) {
                item.thumbnail.recycle();
            }
        }
        images = null;
        imageGrid = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // A fresh adapter is built on each resume; this runs after onCreate, so the list is
        // already filled.
        ImageAdapter adapter = new ImageAdapter(this, images);
        imageGrid.setAdapter(adapter);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            AnalyticsTracker.getInstance(ImageSelectorActivity.this).sendEvent("AdEvent", "Interstitial Ad", "Closed",
                    mode.toString());
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // msg stays empty for any error code not listed.
            String msg = "";
            switch (errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    msg = "ERROR_CODE_INTERNAL_ERROR";
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    msg = "ERROR_CODE_INVALID_REQUEST";
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    msg = "ERROR_CODE_NETWORK_ERROR";
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    msg = "ERROR_CODE_NO_FILL";
                    break;
            }
            AnalyticsTracker.getInstance(ImageSelectorActivity.this).sendEvent("AdEvent", "Interstitial Ad", "FailedToLoad",
                    msg);
        }

        @Override
        public void onAdLeftApplication() {
            AnalyticsTracker.getInstance(ImageSelectorActivity.this).sendEvent("AdEvent", "Interstitial Ad", "Clicked",
                    mode.toString());
        }

        @Override
        public void onAdLoaded() {
            AnalyticsTracker.getInstance(ImageSelectorActivity.this).sendEvent("AdEvent", "Interstitial Ad", "Loaded",
                    mode.toString());
        }

        @Override
        public void onAdOpened() {
            AnalyticsTracker.getInstance(ImageSelectorActivity.this).sendEvent("AdEvent", "Interstitial Ad", "Opened",
                    mode.toString());
        }
    };
}
