/*
 * Swallows every touch on the view it is attached to, so the gesture stops there. The
 * constructor's argument only matches the other listeners' form.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

/**
 * Takes the touches on the view it is set on, so they don't reach the photo below.
 */
public class MenuTouchListener implements View.OnTouchListener {
    public MenuTouchListener(MCrazyCrossBeautyActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks each event as consumed, so the gesture's later events are also
        // delivered here.
        return true;
    }
}
