/*
 * Connects the hand face marker to the activity.
 */
package unnamed;

import android.graphics.RectF;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class CrossDressFindFaceListener implements FindFaceListener {
    private final MCrazyCrossBeautyActivity activity;

    public CrossDressFindFaceListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaceFound(RectF face) {
        // The engine gets the marked box before the retry, so the retry runs with it; the marker
        // fragment is popped in between.
        BeautyEngine.getInstance().setSourceImage(MCrazyCrossBeautyActivity.getOriginalBitmap(activity), face, false, null);
        activity.popBackOrFinish();
        MCrazyCrossBeautyActivity.callStartRetry(activity);
    }

    /**
     * Back: the alert again. The activity lets the key go on to super, which pops the fragment.
     */
    @Override
    public void onFindFaceCancel() {
        activity.showErrorAlert();
    }
}
