/*
 * Builds a white bottom panel in code: a check box for each BeautySettings key, then a close
 * button. Each box shows its stored value when the view is made. A toggle first writes the new
 * value to preferences and then calls AdjustListener.onAdjustChanged, so the listener always sees
 * the saved state. Closing, by the button or by the back key passed to onKeyDown, only calls
 * onAdjustClosed. The listener must be set before any of these can fire.
 */
package com.dormenia.selfiefilters.makeup;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import unnamed.AdjustListener;
import unnamed.BeautySettings;

/**
 * Fine-tune panel: one switch per beauty setting. A change stores the setting and tells the
 * listener; the close button and back tell it to close the panel.
 */
public class MakeUpAdjustDetailFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * The order here is the order of the boxes, and each key is both the box label and its tag.
     */
    private static final String[] KEYS = {BeautySettings.KEY_SLIM_FACE, BeautySettings.KEY_BIG_EYE, BeautySettings.KEY_SMOOTH,
            BeautySettings.KEY_DARK_CIRCLE, BeautySettings.KEY_BRIGHT_EYE, BeautySettings.KEY_WHITEN};

    private AdjustListener listener;

    public static MakeUpAdjustDetailFragment newInstance() {
        return new MakeUpAdjustDetailFragment();
    }

    public void setListener(AdjustListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A clickable root takes taps on its empty parts, so they do not reach the views under the
        // panel.
        root.setClickable(true);
        root.setTag("MakeUpAdjustDetailFragment");
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        for (String key : KEYS) {
            CheckBox box = new CheckBox(getActivity());
            box.setText(key);
            box.setTag(key);
            // smooth and whiten are on by default, as the screen reads them
            box.setChecked(BeautySettings.getBoolean(key, getActivity(), key.equals(BeautySettings.KEY_SMOOTH) || key.equals(BeautySettings.KEY_WHITEN)));
            // The listener is attached after setChecked, so showing the stored value does not save
            // it again or notify.
            box.setOnCheckedChangeListener(this);
            root.addView(box);
        }
        Button close = new Button(getActivity());
        close.setText("Close");
        close.setOnClickListener(this);
        root.addView(close);
        return root;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        BeautySettings.setBoolean((String) button.getTag(), getActivity(), isChecked);
        listener.onAdjustChanged();
    }

    @Override
    public void onClick(View v) {
        listener.onAdjustClosed();
    }

    /**
     * Returns true only for back, telling the caller the key was used; any other key returns
     * false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener.onAdjustClosed();
            return true;
        }
        return false;
    }
}
