/*
 * A dialog key listener that is also a button listener, so one object can serve both roles.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

/**
 * Back on the no-face alert leaves the screen, as its negative button does.
 */
public class ErrorAlertKeyListener extends ErrorAlertNegativeListener implements DialogInterface.OnKeyListener {
    public ErrorAlertKeyListener(MCrazyCrossBeautyActivity activity) {
        super(activity);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys return false, so the dialog handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Runs the inherited handler, which dismisses the alert, clears the activity's reference
        // to it and finishes.
        onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        return true;
    }
}
