/*
 * Button handler for the leave dialog that only closes the dialog, leaving the activity and its
 * work as they were.
 */
package unnamed;

import android.content.DialogInterface;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class CancelDialogDismissListener implements DialogInterface.OnClickListener {
    private final MCrazyCrossBeautyActivity activity;

    public CancelDialogDismissListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    /**
     * Goes on working.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
