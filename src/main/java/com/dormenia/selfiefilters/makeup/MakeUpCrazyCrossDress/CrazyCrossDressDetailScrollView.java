/*
 * Builds a row of look tiles for one group and lets a caller pick a look by name. resetItemList
 * replaces every tile from a list of MakeUpItem, and each tile carries its item as tag.
 * setMakeUpWithName builds the row and then fires the shared click listener on the first name
 * match, exactly as a user tap would. The thumbnail loader and the listener must be set before the
 * row is built, since each tile takes them when it is made.
 */
package com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.MakeUpItem;
import unnamed.ThumbnailLoader;

/**
 * The looks of one group, a tile each; the group strip scrolls it.
 */
public class CrazyCrossDressDetailScrollView extends LinearLayout {
    private ThumbnailLoader imageWorker;
    private View.OnClickListener listener;
    private String groupName;

    public CrazyCrossDressDetailScrollView(Context context, ThumbnailLoader imageWorker) {
        super(context);
        this.imageWorker = imageWorker;
    }

    public void setDetailImageWorker(ThumbnailLoader imageWorker) {
        this.imageWorker = imageWorker;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * A tile per look, tagged with it; the tiles take taps only when canclick.
     */
    public void resetItemList(ArrayList<MakeUpItem> list, boolean canclick) {
        removeAllViews();
        for (MakeUpItem item : list) {
            addView(newTile(getContext(), imageWorker, item.getIcon(), item.getName(), item, canclick ? listener : null));
        }
    }

    /**
     * Shows the list and taps the look whose name matches, ignoring case.
     */
    public void setMakeUpWithName(ArrayList<MakeUpItem> list, String name) {
        resetItemList(list, true);
        // With no match the row is still built but nothing is tapped; only the first match is
        // clicked.
        for (int i = 0; i < getChildCount(); i++) {
            if (((MakeUpItem) getChildAt(i).getTag()).getName().equalsIgnoreCase(name)) {
                getChildAt(i).performClick();
                return;
            }
        }
    }

    /**
     * A thumbnail over a name.
     */
    static View newTile(Context context, ThumbnailLoader loader, String icon, String name, Object tag, View.OnClickListener listener) {
        LinearLayout tile = new LinearLayout(context);
        tile.setOrientation(VERTICAL);
        tile.setGravity(Gravity.CENTER);
        // Side of the thumbnail in pixels, 56 dp times screen density: density 2 gives 112 px and
        // a padding of 112 / 8 = 14 px.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        tile.setPadding(size / 8, size / 8, size / 8, size / 8);
        ImageView thumbnail = new ImageView(context);
        loader.loadImage(icon, thumbnail);
        tile.addView(thumbnail, new LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setText(name);
        tile.addView(label);
        tile.setTag(tag);
        // Without a listener the tile gets no click handler at all.
        if (listener != null) {
            tile.setOnClickListener(listener);
        }
        return tile;
    }
}
