/*
 * Hides the activity's compare icon when run; because it touches a view, it must run on the UI
 * thread.
 */
package unnamed;

import android.view.View;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class DelayedHideRunnable implements Runnable {
    private final MCrazyCrossBeautyActivity activity;

    public DelayedHideRunnable(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MCrazyCrossBeautyActivity.getCompareIcon(activity).setVisibility(View.GONE);
    }
}
