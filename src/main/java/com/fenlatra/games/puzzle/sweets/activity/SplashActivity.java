/*
 * Shows the splash layout, then after 2000 ms starts ModesActivity from the Timer's background
 * thread and finishes itself. Cancelling the timer in onDestroy drops the pending task, so leaving
 * the splash early never opens the menu.
 */
package com.fenlatra.games.puzzle.sweets.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenlatra.games.puzzle.sweets.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
    private Timer timer;
    private TimerTask splashTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        timer = new Timer();
        final Activity activity = this;
        splashTask = new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, ModesActivity.class);
                startActivity(intent);
                finish();
            }
        };
        // The delay is in milliseconds, so the splash shows for 2 seconds.
        timer.schedule(splashTask, 2000);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
