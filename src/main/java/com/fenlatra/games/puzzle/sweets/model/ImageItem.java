package com.fenlatra.games.puzzle.sweets.model;

import android.graphics.Bitmap;

import com.fenlatra.games.puzzle.sweets.activity.ModesActivity;

/**
 * One cell of a grid: a thumbnail with its 1-based image number, or a puzzle piece with its home
 * position.
 */
public class ImageItem {
    public Bitmap thumbnail;
    public ModesActivity.Mode mode;
    public int index;
}
