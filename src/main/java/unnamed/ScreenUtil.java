/*
 * Reads the device display's height and orientation from the system resources rather than from any
 * activity.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

public class ScreenUtil {
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 1 in landscape, else 0.
     */
    public static int getScreenMode() {
        // Portrait and undefined orientations both give 0.
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }
}
