package safe;

import android.app.Activity;
import android.util.Log;

/**
 * Watches the app's activities once initialized: counts those in the foreground and warns when the app
 * leaves the foreground while an activity is still open, as another app may have covered it.
 */
public final class SafeUtils {
    private static final String TAG = "SafeUtils";
    private static boolean initialized;

    private int resumedCount;
    private String backgroundActivity;

    public static void init() {
        initialized = true;
    }

    public void onResumed() {
        if (initialized) {
            resumedCount++;
            backgroundActivity = null;
        }
    }

    public void onPaused(Activity activity) {
        if (!initialized) {
            return;
        }
        resumedCount = Math.max(0, resumedCount - 1);
        if (resumedCount == 0 && !activity.isFinishing()) {
            backgroundActivity = activity.getClass().getName();
            Log.w(TAG, "The app left the foreground from " + backgroundActivity);
        }
    }

    public void onDestroyed() {
        if (initialized && resumedCount == 0) {
            backgroundActivity = null;
        }
    }
}
