/*
 * Reads and writes named on/off switches in one private preferences file, fetched fresh on each
 * call. Writes use apply, which updates the in-memory values at once and saves to disk later, so a
 * read right after a write sees the new value. The key strings also serve as labels in the adjust
 * panel.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * On/off switches of the beauty levels, kept in shared preferences.
 */
public class BeautySettings {
    public static final String KEY_SLIM_FACE = "slim_face";
    public static final String KEY_BIG_EYE = "big_eye";
    public static final String KEY_SMOOTH = "smooth";
    public static final String KEY_DARK_CIRCLE = "dark_circle";
    public static final String KEY_BRIGHT_EYE = "bright_eye";
    public static final String KEY_WHITEN = "whiten";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("beauty_settings", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, Context context, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, Context context, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
