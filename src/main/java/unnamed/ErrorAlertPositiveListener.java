/*
 * Positive button of the no-face alert: it closes the alert, clears the activity's stored dialog,
 * then opens the hand face marker.
 */
package unnamed;

import android.content.DialogInterface;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class ErrorAlertPositiveListener implements DialogInterface.OnClickListener {
    private final MCrazyCrossBeautyActivity activity;

    public ErrorAlertPositiveListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    /**
     * Mark the face by hand.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Same cleanup as the negative button, done before the marker opens.
        MCrazyCrossBeautyActivity.setErrorDialog(activity, null);
        MCrazyCrossBeautyActivity.callOpenFindFaceFragment(activity);
    }
}
