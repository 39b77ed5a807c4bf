/*
 * Drives the before-and-after compare on the face area. A press swaps the original photo into the
 * main view and shows the compare icon. The release or cancel of that gesture swaps the rendered
 * photo back and has the activity queue the icon's hide.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class FaceLayoutTouchListener implements View.OnTouchListener {
    private final MCrazyCrossBeautyActivity activity;

    public FaceLayoutTouchListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    /**
     * Pressing shows the original photo and the compare icon; releasing shows the made-up photo
     * and hides the icon shortly after.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            MCrazyCrossBeautyActivity.setTouchPoint(activity, new PointF(event.getX(), event.getY()));
            MCrazyCrossBeautyActivity.setCompareShown(activity, true);
            // A hide still queued from an earlier release is cancelled first, or it could hide the
            // icon during this press.
            MCrazyCrossBeautyActivity.callCancelHide(activity);
            MCrazyCrossBeautyActivity.getCompareIcon(activity).setVisibility(View.VISIBLE);
            MCrazyCrossBeautyActivity.getMainImageView(activity).setImageBitmap(MCrazyCrossBeautyActivity.getOriginalBitmap(activity));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // CANCEL is handled like a release, so the view never stays on the original photo when
            // the gesture is taken away.
            MCrazyCrossBeautyActivity.setCompareShown(activity, false);
            MCrazyCrossBeautyActivity.getMainImageView(activity).setImageBitmap(MCrazyCrossBeautyActivity.getCurrentBitmap(activity));
            MCrazyCrossBeautyActivity.callScheduleHide(activity);
        }
        // Consuming every event, ACTION_DOWN included, is what makes Android deliver the matching
        // UP or CANCEL to this listener.
        return true;
    }
}
