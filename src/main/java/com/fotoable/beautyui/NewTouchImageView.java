/*
 * A plain ImageView subclass that adds no behaviour; its two constructors let it be made in code
 * or from a layout.
 */
package com.fotoable.beautyui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NewTouchImageView extends ImageView {
    public NewTouchImageView(Context context) {
        super(context);
    }

    public NewTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
