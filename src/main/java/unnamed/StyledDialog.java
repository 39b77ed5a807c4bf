/*
 * An AlertDialog that recolours its message and buttons when it is first created.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * An alert whose message and buttons take the colours given by StyledDialogBuilder.
 */
public class StyledDialog extends AlertDialog {
    /**
     * Set by StyledDialogBuilder before the dialog is shown; a colour left unset stays 0.
     */
    int textColor;
    int buttonColor;

    public StyledDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The recolouring has to come after this call, since the message view and the buttons
        // exist only once it has installed the alert's layout.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(android.R.id.message)).setTextColor(textColor);
        getButton(BUTTON_POSITIVE).setTextColor(buttonColor);
        getButton(BUTTON_NEGATIVE).setTextColor(buttonColor);
    }
}
