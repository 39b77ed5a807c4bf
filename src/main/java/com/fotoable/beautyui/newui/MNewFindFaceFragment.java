/*
 * Lets the user mark a face by hand on the original photo taken from MCrazyCrossBeautyActivity.
 * Each finished touch maps the touched screen point back into bitmap pixels and stores a square
 * box around it. OK passes the latest box to FindFaceListener.onFaceFound and does nothing until a
 * touch has set one. Back, when the caller forwards it to onKeyDown, calls onFindFaceCancel
 * instead. The fragment must sit in that activity, because onCreateView casts its host to it.
 */
package com.fotoable.beautyui.newui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

import unnamed.FindFaceListener;

/**
 * Marks the face by hand: a tap on the photo sets the face box around that point, OK hands the box
 * on, back cancels.
 */
public class MNewFindFaceFragment extends Fragment implements View.OnTouchListener, View.OnClickListener {
    private FindFaceListener listener;
    private ImageView photo;
    private Bitmap bitmap;
    private RectF face;

    public static MNewFindFaceFragment newInstance() {
        return new MNewFindFaceFragment();
    }

    public void setListener(FindFaceListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.BLACK);
        root.setTag("MNewFindFaceFragment");
        bitmap = MCrazyCrossBeautyActivity.getOriginalBitmap((MCrazyCrossBeautyActivity) getActivity());
        photo = new ImageView(getActivity());
        photo.setImageBitmap(bitmap);
        photo.setOnTouchListener(this);
        root.addView(photo);
        Button ok = new Button(getActivity());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(this);
        root.addView(ok, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return root;
    }

    /**
     * The face box is a square a third of the photo's short side, around the tapped point in
     * bitmap coordinates, cut to the photo.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Touch coordinates are in view pixels; inverting the image matrix undoes the fit
            // scaling and offset, giving bitmap pixels.
            float[] point = {event.getX(), event.getY()};
            Matrix inverse = new Matrix();
            photo.getImageMatrix().invert(inverse);
            inverse.mapPoints(point);
            // Example: a 1200 x 900 bitmap gives half = 150, so a tap at bitmap point (100, 400)
            // makes the box (-50, 250, 250, 550), which the cut below turns into (0, 250, 250,
            // 550).
            float half = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 6f;
            face = new RectF(point[0] - half, point[1] - half, point[0] + half, point[1] + half);
            face.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        // Returning true for every event, DOWN included, keeps the UP of the same gesture coming
        // to this listener.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (face != null) {
            listener.onFaceFound(face);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener.onFindFaceCancel();
            return true;
        }
        return false;
    }
}
