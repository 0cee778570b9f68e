package android.support.v4.app;

import android.app.Activity;

/**
 * Base activity of the screens that extend it.
 */
public class i extends Activity {
}
