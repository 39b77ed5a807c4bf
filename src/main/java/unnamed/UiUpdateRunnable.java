/*
 * Applies a finished load or render to the screen on the UI thread.
 */
package unnamed;

import android.view.View;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

import java.util.ArrayList;

public class UiUpdateRunnable implements Runnable {
    private final MCrazyCrossBeautyActivity activity;

    public UiUpdateRunnable(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the current photo. After the first load (no group open yet) it fills the group strip
     * and restores the selection; with no data it offers a retry, with no face the alert.
     */
    @Override
    public void run() {
        MCrazyCrossBeautyActivity.getMainImageView(activity).setImageBitmap(MCrazyCrossBeautyActivity.getCurrentBitmap(activity));
        // Progress is hidden on every pass, including when the catalogue is empty.
        MCrazyCrossBeautyActivity.callHideProgress(activity);
        ArrayList<MakeUpGroup> groups = MakeUpDataManager.getInstance().getAllGroups();
        // An empty catalogue, as a failed load leaves it, brings up the retry button.
        if (groups.isEmpty()) {
            MCrazyCrossBeautyActivity.getRetryButton(activity).setVisibility(View.VISIBLE);
        } else if (MCrazyCrossBeautyActivity.getGroupName(activity) == null) {
            MCrazyCrossBeautyActivity.getGroupScrollView(activity).setGroups(groups);
            MCrazyCrossBeautyActivity.callRestoreSelection(activity);
        }
        // The face check runs on every pass, not only the first.
        if (BeautyEngine.getInstance().getFace() == null) {
            activity.showErrorAlert();
        }
        // The hook runs last, after everything above has been applied.
        MCrazyCrossBeautyActivity.callOnUpdateHook(activity);
    }
}
