package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: events and pages are written to the log.
 */
public class EventTracker {
    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    public void logEvent(Context context, String category, String action, String label) {
        Log.i("EventTracker", category + " " + action + " " + label);
    }

    public void logPage(Context context, String page) {
        Log.i("EventTracker", "page " + page);
    }
}
