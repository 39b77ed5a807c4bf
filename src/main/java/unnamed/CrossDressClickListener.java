/*
 * Routes taps on three views, told apart by view id, to the activity: showing the overlay, saving
 * and sharing, or opening the adjust panel. A view with any other id is ignored.
 */
package unnamed;

import android.view.View;

import project.hello.com.hello2.R;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class CrossDressClickListener implements View.OnClickListener {
    private final MCrazyCrossBeautyActivity activity;

    public CrossDressClickListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.style.Platform_V25_AppCompat_Light) {
            MCrazyCrossBeautyActivity.callShowOverlay(activity);
        } else if (id == R.style.Platform_V21_AppCompat) {
            MCrazyCrossBeautyActivity.callSaveAndShare(activity);
        } else if (id == R.style.Base_Widget_AppCompat_Toolbar) {
            MCrazyCrossBeautyActivity.callOpenAdjustFragment(activity);
        }
    }
}
