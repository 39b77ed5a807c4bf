/*
 * Shows a vertical column of check boxes, one per face part, that show and edit a PartFilter's
 * four flags. initSetting keeps the filter and the listener and rebuilds the boxes from the
 * filter's current flags. A tap writes the box's new state straight into that same filter object
 * and then passes the object to the listener.
 */
package com.dormenia.selfiefilters.makeup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import unnamed.PartFilter;
import unnamed.PartSelectListener;

public class MakeUpPartSelectedArcView {
    /**
     * One toggle per part group (eye, lip, face, cheek), showing and flipping the filter's flags.
     */
    public static class MakeUpPartSelectedArcMenu extends LinearLayout implements View.OnClickListener {
        private static final String[] PARTS = {"eye", "lip", "face", "cheek"};

        private PartFilter filter;
        private PartSelectListener listener;

        public MakeUpPartSelectedArcMenu(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(VERTICAL);
        }

        public void initSetting(PartFilter filter, PartSelectListener listener) {
            this.filter = filter;
            this.listener = listener;
            removeAllViews();
            // Same order as PARTS, so index i ties together a box label, its start value and its
            // tag.
            boolean[] enabled = {filter.eyeEnabled, filter.lipEnabled, filter.faceEnabled, filter.cheekEnabled};
            for (int i = 0; i < PARTS.length; i++) {
                CheckBox box = new CheckBox(getContext());
                box.setText(PARTS[i]);
                box.setChecked(enabled[i]);
                box.setTag(i);
                box.setOnClickListener(this);
                addView(box);
            }
        }

        @Override
        public void onClick(View v) {
            // A check box flips its state before its click listener runs, so this is the state
            // after the tap.
            boolean on = ((CheckBox) v).isChecked();
            switch ((Integer) v.getTag()) {
                case 0:
                    filter.eyeEnabled = on;
                    break;
                case 1:
                    filter.lipEnabled = on;
                    break;
                case 2:
                    filter.faceEnabled = on;
                    break;
                // Tag 3, the last of the four boxes, lands here.
                default:
                    filter.cheekEnabled = on;
            }
            listener.onPartSelected(filter);
        }
    }
}
