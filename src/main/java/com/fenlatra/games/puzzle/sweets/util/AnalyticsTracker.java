package com.fenlatra.games.puzzle.sweets.util;

import android.content.Context;
import android.util.Log;

/**
 * Writes the app's events to the Android log; no analytics service is reached.
 */
public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void sendEvent(String category, String action, String label, String value) {
        Log.d("Puzzle", category + ": " + action + ", " + label + ", " + value);
    }
}
