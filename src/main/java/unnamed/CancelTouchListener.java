/*
 * Touch handler that opens the leave dialog on release. It returns true for every event, so it
 * receives the whole gesture and the views below get none of it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class CancelTouchListener implements View.OnTouchListener {
    private final MCrazyCrossBeautyActivity activity;

    public CancelTouchListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            MCrazyCrossBeautyActivity.callShowCancelDialog(activity);
        }
        return true;
    }
}
