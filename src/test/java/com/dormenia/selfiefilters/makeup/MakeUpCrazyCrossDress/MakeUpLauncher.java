/*
 * Drives the screen under Robolectric through the helpers of MCrazyCrossBeautyActivityTest. The
 * photo goes in as a file URI string, and a look is chosen by clicking its group and then its
 * tagged item view. The settled window is then drawn and summarised from the same data-manager
 * groups and detail views.
 */
package com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.MakeUpGroup;
import unnamed.MakeUpDataManager;
import unnamed.MakeUpItem;

/**
 * The start: opens the screen on -Dphoto as the library screen would, picks -Dlook when given,
 * writes the window to target/MCrazyCrossBeautyActivity.png and prints what the screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeUpLauncher {
    @Test
    public void launch() throws Exception {
        // Without -Dphoto, getProperty gives null and the File constructor throws
        // NullPointerException.
        Intent intent = new Intent().putExtra(MCrazyCrossBeautyActivity.selectedImageUriKey,
                Uri.fromFile(new File(System.getProperty("photo"))).toString());
        MCrazyCrossBeautyActivity activity = MCrazyCrossBeautyActivityTest.launch(intent);
        ViewGroup groups = MCrazyCrossBeautyActivityTest.groupStrip(activity);
        ArrayList<MakeUpGroup> data = MakeUpDataManager.getInstance().getAllGroups();
        // Index g also picks the strip child, so the strip must list groups in the order
        // getAllGroups returns them.
        for (int g = 0; g < data.size(); g++) {
            for (MakeUpItem item : data.get(g).getMakeUps()) {
                // Every matching item is clicked, so a name shared by several groups ends on the
                // last match.
                if (item.getName().equalsIgnoreCase(System.getProperty("look", ""))) {
                    // The group is clicked first so that the detail view holds this group's item
                    // views before the tag lookup.
                    groups.getChildAt(g).performClick();
                    MCrazyCrossBeautyActivity.getDetailScrollView(activity).findViewWithTag(item).performClick();
                    MCrazyCrossBeautyActivityTest.settle(activity);
                }
            }
        }

        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory and needs an existing target folder.
        FileOutputStream out = new FileOutputStream("target/MCrazyCrossBeautyActivity.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        StringBuilder line = new StringBuilder("groups:");
        for (MakeUpGroup group : data) {
            line.append(" ").append(group.getName());
        }
        line.append(" | looks:");
        ViewGroup looks = MCrazyCrossBeautyActivity.getDetailScrollView(activity);
        for (int i = 0; i < looks.getChildCount(); i++) {
            // Every detail child must carry its MakeUpItem as its tag, or the cast or getName
            // fails.
            line.append(" ").append(((MakeUpItem) looks.getChildAt(i).getTag()).getName());
        }
        System.out.println(line.append(" | title: ").append(MCrazyCrossBeautyActivity.getTitleText(activity).getText()));
    }
}
