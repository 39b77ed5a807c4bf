/*
 * Ties a view tap to the activity's detail panel. When the panel is visible, the tap starts an
 * animation on it and sets it GONE. When the panel is already hidden the tap does nothing, so
 * repeated taps do not replay the animation.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class BottomBarClickListener implements View.OnClickListener {
    private final MCrazyCrossBeautyActivity activity;

    public BottomBarClickListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    /**
     * Slides the preview panel away when it shows.
     */
    @Override
    public void onClick(View v) {
        FrameLayout panel = MCrazyCrossBeautyActivity.getDetailPanel(activity);
        if (panel.getVisibility() == View.VISIBLE) {
            panel.startAnimation(AnimationUtils.loadAnimation(activity, com.facebook.ads.R.dimen.notification_top_pad));
            panel.setVisibility(View.GONE);
        }
    }
}
