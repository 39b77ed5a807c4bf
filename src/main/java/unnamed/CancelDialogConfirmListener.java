/*
 * Button handler for the leave dialog that ends the activity; it does not look at the dialog or
 * the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class CancelDialogConfirmListener implements DialogInterface.OnClickListener {
    private final MCrazyCrossBeautyActivity activity;

    public CancelDialogConfirmListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaves the screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
