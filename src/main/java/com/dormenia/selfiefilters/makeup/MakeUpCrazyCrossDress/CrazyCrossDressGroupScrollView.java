/*
 * Shows a scrolling row of group tiles, made with the same tile maker as the look row, followed by
 * the current look row. setGroups rebuilds the row, which also drops any look row shown before,
 * and addNewItems appends it again.
 */
package com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.MakeUpGroup;
import unnamed.ThumbnailLoader;

/**
 * The group strip: a tile per group, then the looks of the open group.
 */
public class CrazyCrossDressGroupScrollView extends HorizontalScrollView {
    private final LinearLayout strip;
    private ThumbnailLoader imageWorker;
    private View.OnClickListener listener;

    public CrazyCrossDressGroupScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A HorizontalScrollView holds one child only, so every tile goes into this inner row.
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void initGroupViewWithImageWorker(ThumbnailLoader imageWorker) {
        this.imageWorker = imageWorker;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setGroups(ArrayList<MakeUpGroup> groups) {
        strip.removeAllViews();
        for (MakeUpGroup group : groups) {
            strip.addView(CrazyCrossDressDetailScrollView.newTile(getContext(), imageWorker, group.getIcon(), group.getName(), group, listener));
        }
    }

    /**
     * Puts the look strip after the group tiles, moving it from where it stood.
     */
    public void addNewItems(CrazyCrossDressDetailScrollView items) {
        // A view can have only one parent, and adding it while it is still attached elsewhere
        // would throw.
        if (items.getParent() != null) {
            ((ViewGroup) items.getParent()).removeView(items);
        }
        strip.addView(items);
    }
}
