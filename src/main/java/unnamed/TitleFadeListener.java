/*
 * Ties the title text's visibility to an animation: the title shows when the animation starts and
 * is hidden when it ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class TitleFadeListener implements Animation.AnimationListener {
    private final MCrazyCrossBeautyActivity activity;

    public TitleFadeListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        MCrazyCrossBeautyActivity.getTitleText(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the title's space in the layout, so nothing around it
        // moves.
        MCrazyCrossBeautyActivity.getTitleText(activity).setVisibility(View.INVISIBLE);
    }

    /**
     * Repeats need no change.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
