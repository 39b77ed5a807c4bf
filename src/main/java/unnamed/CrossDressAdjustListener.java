/*
 * Connects the adjust panel to the activity: any switch change reprocesses the photo, and closing
 * pops the back stack or ends the screen.
 */
package unnamed;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class CrossDressAdjustListener implements AdjustListener {
    private final MCrazyCrossBeautyActivity activity;

    public CrossDressAdjustListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdjustChanged() {
        MCrazyCrossBeautyActivity.callStartProcessing(activity);
    }

    @Override
    public void onAdjustClosed() {
        activity.popBackOrFinish();
    }
}
