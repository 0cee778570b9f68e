package com.fenlatra.games.puzzle.sweets.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.fenlatra.games.puzzle.sweets.R;
import com.fenlatra.games.puzzle.sweets.adapter.ImageAdapter;
import com.fenlatra.games.puzzle.sweets.loader.ThumbnailLoader;
import com.fenlatra.games.puzzle.sweets.model.ImageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The puzzle for the "mode" and "imageNum" extras: the image cut into shuffled pieces, two taps
 * swap two pieces, and the activity finishes with RESULT_OK once every piece is at home.
 */
public class ImagePuzzle extends Activity {
    private ArrayList<ImageItem> pieces = new ArrayList<>();
    private ImageAdapter adapter;
    private int selected = -1;

    /**
     * Pieces per side: 3 for Easy, one more a level up to 8 for XXXHard.
     */
    static int piecesPerSide(ModesActivity.Mode mode) {
        return mode.ordinal() + 3;
    }

    /**
     * Shuffles until at least one piece stands away from its home position.
     */
    static void shuffle(ArrayList<ImageItem> pieces, Random random) {
        do {
            Collections.shuffle(pieces, random);
        } while (isSolved(pieces));
    }

    static boolean isSolved(ArrayList<ImageItem> pieces) {
        for (int i = 0; i < pieces.size(); i++) {
            if (pieces.get(i).index != i) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_puzzle);

        ModesActivity.Mode mode = ModesActivity.Mode.valueOf(getIntent().getExtras().getString("mode"));
        int n = piecesPerSide(mode);
        Bitmap image = ThumbnailLoader.getInstance().loadThumbnail(this,
                getIntent().getExtras().getInt("imageNum"), "images",
                getResources().getBoolean(R.bool.encrypted));
        int width = image.getWidth() / n;
        int height = image.getHeight() / n;
        // Piece i belongs at row i / n, column i % n.
        for (int i = 0; i < n * n; i++) {
            ImageItem piece = new ImageItem();
            piece.thumbnail = Bitmap.createBitmap(image, i % n * width, i / n * height, width, height);
            piece.index = i;
            pieces.add(piece);
        }
        image.recycle();
        shuffle(pieces, new Random());

        GridView puzzleGrid = findViewById(R.id.gridViewPuzzle);
        puzzleGrid.setNumColumns(n);
        adapter = new ImageAdapter(this, pieces);
        puzzleGrid.setAdapter(adapter);

        puzzleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first tap marks a piece; the second swaps it with the tapped one.
                if (selected < 0) {
                    selected = position;
                    view.setAlpha(0.5f);
                    return;
                }
                Collections.swap(pieces, selected, position);
                selected = -1;
                adapter.notifyDataSetChanged();
                if (isSolved(pieces)) {
                    Toast.makeText(ImagePuzzle.this, R.string.solved, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        for (ImageItem piece : pieces) {
            piece.thumbnail.recycle();
        }
        pieces = null;
        super.onDestroy();
    }
}
