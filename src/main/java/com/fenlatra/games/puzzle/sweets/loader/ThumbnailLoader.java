package com.fenlatra.games.puzzle.sweets.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.c.a.d;

public class ThumbnailLoader {
    private static ThumbnailLoader instance;

    public static synchronized ThumbnailLoader getInstance() {
        if (instance == null) {
            instance = new ThumbnailLoader();
        }
        return instance;
    }

    /**
     * The bitmap of image index in that assets folder; encrypted art is not decoded here, so it
     * gives null.
     */
    public Bitmap loadThumbnail(Context context, int index, String folder, boolean encrypted) {
        return encrypted ? null : d.b(context, folder + "/" + index + ".png");
    }
}
