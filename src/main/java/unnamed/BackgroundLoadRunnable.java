/*
 * Loads the makeup data with the application context on whatever thread runs it. Once loading
 * returns, it asks the activity to carry on through callRunOnUi.
 */
package unnamed;

import com.instabeauty.application.MakeUpApplication;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class BackgroundLoadRunnable implements Runnable {
    private final MCrazyCrossBeautyActivity activity;

    public BackgroundLoadRunnable(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MakeUpDataManager.getInstance().load(MakeUpApplication.appContext);
        MCrazyCrossBeautyActivity.callRunOnUi(activity);
    }
}
