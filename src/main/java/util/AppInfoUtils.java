package util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own package information.
 */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /**
     * The version code as text, or null when the package can't be read.
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
