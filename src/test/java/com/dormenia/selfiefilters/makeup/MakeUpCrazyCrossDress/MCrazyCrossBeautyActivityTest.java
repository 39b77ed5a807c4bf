/*
 * Drives the make-up screen end to end under Robolectric, with real bitmaps written to a temporary
 * folder and passed in through intents. Each test launches the activity, then uses settle to wait
 * for the worker and main-thread work that loading and rendering queue. It reads results through
 * the activity's static accessors or its views. Colours are checked through the green channel:
 * rendered make-up lowers it at the lips compared with the bare skin point, so equal values mean
 * nothing was drawn there. The catalogue singleton is emptied before each test, so every launch
 * reads the asset again.
 */
package com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.instabeauty.application.MakeUpApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import project.hello.com.hello2.R;
import unnamed.BeautyEngine;
import unnamed.BeautySettings;
import unnamed.CrossDressItem;
import unnamed.MakeUpDataManager;
import unnamed.MakeUpPartType;
import unnamed.PartFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screen's jobs, each started as its user starts it. The face photo is 80x60: blue, with a
 * skin-tone face box from (20,10) to (60,50); its lips sit around (40,41), bare skin at (40,15).
 */
@RunWith(RobolectricTestRunner.class)
public class MCrazyCrossBeautyActivityTest {
    /**
     * Skin tone of the face box; its green channel is 172, and a pixel still equal to it shows
     * that no make-up was drawn there.
     */
    private static final int SKIN = Color.rgb(224, 172, 140);

    /**
     * A fresh directory per test for the photos and output files, removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void clearData() {
        // The catalogue is process-wide and load returns early while it holds groups. Without
        // this, groups from an earlier test would survive, and the failed-load test could not make
        // its load fail.
        MakeUpDataManager.getInstance().clear();
    }

    static Bitmap photo(int width, int height, boolean face) {
        // ARGB_8888, so getPixel returns exact colours for the equality checks.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        if (face) {
            Paint paint = new Paint();
            paint.setColor(SKIN);
            new Canvas(bitmap).drawRect(20, 10, 60, 50, paint);
        }
        return bitmap;
    }

    private File file(Bitmap bitmap, String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        FileOutputStream out = new FileOutputStream(file);
        // The extension picks the format: ".jpg" names give a JPEG that can carry EXIF, others a
        // lossless PNG. Quality 100 matters only to the JPEG.
        bitmap.compress(name.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private Intent library(boolean face) throws Exception {
        // The uri travels as a string extra, not as a parcelable Uri.
        return new Intent().putExtra(MCrazyCrossBeautyActivity.selectedImageUriKey,
                Uri.fromFile(file(photo(80, 60, face), "photo.png")).toString());
    }

    static MCrazyCrossBeautyActivity launch(Intent intent) throws Exception {
        // setup runs the lifecycle through resume, which starts the background load; settle then
        // lets that load finish.
        MCrazyCrossBeautyActivity activity = Robolectric.buildActivity(MCrazyCrossBeautyActivity.class, intent).setup().get();
        settle(activity);
        return activity;
    }

    /**
     * Lets the worker thread and the UI thread run dry, a few rounds, since each may queue work
     * for the other.
     */
    static void settle(MCrazyCrossBeautyActivity activity) throws Exception {
        for (int i = 0; i < 3; i++) {
            // An empty task is submitted and waited on, then the main looper runs every message
            // posted to it.
            MCrazyCrossBeautyActivity.getExecutor(activity).submit(new Thread()).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Bitmap shown(View imageView) {
        // Throws if the view does not hold a BitmapDrawable, so a missing image fails the test
        // loudly.
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    static ViewGroup groupStrip(MCrazyCrossBeautyActivity activity) {
        // The scroll view's first child holds one clickable view per group, in catalogue order.
        return (ViewGroup) MCrazyCrossBeautyActivity.getGroupScrollView(activity).getChildAt(0);
    }

    static void pickLook(MCrazyCrossBeautyActivity activity, int group, int look) throws Exception {
        // Indexes count from zero: pickLook(activity, 0, 0) opens the first group and picks its
        // first look.
        groupStrip(activity).getChildAt(group).performClick();
        MCrazyCrossBeautyActivity.getDetailScrollView(activity).getChildAt(look).performClick();
        // The render runs on the worker, so its result is read only after settling.
        settle(activity);
    }

    private static int green(MCrazyCrossBeautyActivity activity, int x, int y) {
        // The looks used here lower the green at the lips by more than 30 compared with the skin
        // point, and the assertions rely on that.
        return Color.green(MCrazyCrossBeautyActivity.getCurrentBitmap(activity).getPixel(x, y));
    }

    private static void touch(View view, int action) {
        // (40,30) is the centre of the face box; a downTime of 0 and a metaState of 0 are enough
        // for the listeners here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 40, 30, 0));
    }

    private static void waitForSave(MCrazyCrossBeautyActivity activity) throws Exception {
        // Saving runs on a real worker thread, so this sleeps and drains the main looper for up to
        // 250 rounds of 20 ms, five seconds in all. It stops once the screen finishes or starts
        // another activity.
        for (int i = 0; i < 250 && !activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static AlertDialog latestAlert() {
        // The most recently created alert, which may already be dismissed after a click.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * A dialog button's listener runs from a posted message.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensLibraryPhotoAndListsGroups() throws Exception {
        MCrazyCrossBeautyActivity activity = launch(library(true));

        Bitmap shown = shown(MCrazyCrossBeautyActivity.getMainImageView(activity));
        // Width 80 shows the photo was not scaled, SKIN at the face centre shows no look is
        // applied yet, and the catalogue lists three groups.
        assertEquals(80, shown.getWidth());
        assertEquals(SKIN, shown.getPixel(40, 30));
        assertEquals(3, groupStrip(activity).getChildCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void opensPhotoByContentUriTurnedUpright() throws Exception {
        // The provider serves this file and reports an orientation of 90 for it.
        PhotoProvider.file = file(photo(80, 60, true), "photo.png");
        PhotoProvider.orientation = 90;
        Robolectric.setupContentProvider(PhotoProvider.class, "photos");

        MCrazyCrossBeautyActivity activity = launch(new Intent().putExtra(MCrazyCrossBeautyActivity.sourceKey, 2)
                .putExtra(MCrazyCrossBeautyActivity.selectedImageUriKey, "content://photos/1"));

        // Turning by 90 degrees swaps the sides, so the 80x60 photo shows as 60x80.
        Bitmap shown = shown(MCrazyCrossBeautyActivity.getMainImageView(activity));
        assertEquals(60, shown.getWidth());
        assertEquals(80, shown.getHeight());
    }

    @Test
    public void opensCameraFrame() throws Exception {
        Bitmap frame = photo(80, 60, true);
        // With source 1 and no uri, the shown bitmap is the very frame set here, not a copy.
        BeautyEngine.getInstance().setCameraBitmap(frame);

        MCrazyCrossBeautyActivity activity = launch(new Intent().putExtra(MCrazyCrossBeautyActivity.sourceKey, 1));

        assertSame(frame, shown(MCrazyCrossBeautyActivity.getMainImageView(activity)));
    }

    @Test
    public void opensSharedImageAndFinishesWithoutStream() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file(photo(80, 60, true), "shared.png")));
        // A share intent carrying a stream opens that image.
        MCrazyCrossBeautyActivity activity = launch(send);
        assertEquals(80, shown(MCrazyCrossBeautyActivity.getMainImageView(activity)).getWidth());

        // Without the stream the same intent brings no photo, so the screen finishes.
        send.removeExtra(Intent.EXTRA_STREAM);
        send.putExtra(MCrazyCrossBeautyActivity.sourceKey, 0);
        assertTrue(launch(send).isFinishing());
    }

    @Test
    public void startFinishesWithoutAPhoto() throws Exception {
        // No extras, a source without a uri, and an empty file that cannot be decoded all leave no
        // photo, so the screen finishes each time.
        assertTrue(launch(new Intent()).isFinishing());
        assertTrue(launch(new Intent().putExtra(MCrazyCrossBeautyActivity.sourceKey, 0)).isFinishing());
        File broken = folder.newFile("broken.png");
        assertTrue(launch(new Intent().putExtra(MCrazyCrossBeautyActivity.selectedImageUriKey, Uri.fromFile(broken).toString())).isFinishing());
    }

    @Test
    public void speedProbeCountsLaunchesAndStoresFastPhone() throws Exception {
        // The launch counter and the fast-phone flag live in the "setting" preferences.
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
        // With the counter at 100, the fast-phone flag is not written.
        prefs.edit().putInt("checkcount", 100).commit();
        launch(library(true));
        assertFalse(prefs.getBoolean("isfastphone", false));

        // Starting from 3, the launch raises the counter to 4 and marks the phone fast; the next
        // launch leaves the counter at 4.
        prefs.edit().putInt("checkcount", 3).commit();
        launch(library(true));
        assertEquals(4, prefs.getInt("checkcount", 0));
        assertTrue(prefs.getBoolean("isfastphone", false));
        launch(library(true));
        assertEquals(4, prefs.getInt("checkcount", 0));

        // A string stored under the counter's key must not stop the screen from opening.
        prefs.edit().clear().putString("checkcount", "x").commit();
        assertFalse(launch(library(true)).isFinishing());
    }

    @Test
    public void pickingGroupListsItsLooks() throws Exception {
        MCrazyCrossBeautyActivity activity = launch(library(true));

        // The second group, whose id is 2, opens with three looks, and the open group's name is
        // its id as a string.
        groupStrip(activity).getChildAt(1).performClick();

        CrazyCrossDressDetailScrollView looks = MCrazyCrossBeautyActivity.getDetailScrollView(activity);
        assertSame(groupStrip(activity), looks.getParent());
        assertEquals(3, looks.getChildCount());
        assertEquals("2", MCrazyCrossBeautyActivity.getGroupName(activity));
    }

    @Test
    public void pickingLookRendersItAndShowsItsName() throws Exception {
        MCrazyCrossBeautyActivity activity = launch(library(true));

        pickLook(activity, 0, 0);

        // After the first look is picked, the lips' green sits more than 30 below the bare skin's,
        // and the look's name shows in the title and as the chosen look.
        assertTrue(green(activity, 40, 41) < green(activity, 40, 15) - 30);
        assertEquals("Peach", MCrazyCrossBeautyActivity.getTitleText(activity).getText().toString());
        assertEquals("Peach", MCrazyCrossBeautyActivity.getDetailName(activity));
    }

    @Test
    public void reopensOnLookId() throws Exception {
        // selectedLookName carries a look id; launching with 1202 reopens Gold Glam already
        // rendered.
        Intent intent = library(true).putExtra("selectedLookName", "1202");

        MCrazyCrossBeautyActivity activity = launch(intent);

        assertEquals("Gold Glam", MCrazyCrossBeautyActivity.getDetailName(activity));
        assertTrue(green(activity, 40, 41) < green(activity, 40, 15) - 30);
    }

    @Test
    public void restoreSelectionMatchesNameInItsGroupOnly() throws Exception {
        Intent intent = library(true).putExtra("selectCrazyCrossGroupName", "3").putExtra("selectCrazyCrossName", "NEON");
        // The name matches regardless of case, so NEON finds Neon, but only inside the named
        // group: in group 1 it finds nothing.
        assertEquals("Neon", MCrazyCrossBeautyActivity.getDetailName(launch(intent)));

        intent.putExtra("selectCrazyCrossGroupName", "1");
        assertNull(MCrazyCrossBeautyActivity.getDetailName(launch(intent)));

        // A look id that matches no look falls back to the group and the name.
        intent.putExtra("selectCrazyCrossGroupName", "3").putExtra("selectedLookName", "9999");
        assertEquals("Neon", MCrazyCrossBeautyActivity.getDetailName(launch(intent)));
    }

    @Test
    public void switchingPartOffRendersWithoutIt() throws Exception {
        MCrazyCrossBeautyActivity activity = launch(library(true));
        pickLook(activity, 0, 0);

        // The view under this id holds the part switches, and its second child turns lips off.
        ViewGroup menu = (ViewGroup) activity.findViewById(R.style.Base_Widget_AppCompat_RatingBar);
        menu.getChildAt(1).performClick();
        settle(activity);

        assertFalse(MCrazyCrossBeautyActivity.getFilterConfig(activity).lipEnabled);
        // With lips off, the lip point renders exactly like the bare skin.
        assertEquals(green(activity, 40, 15), green(activity, 40, 41));
    }

    @Test
    public void filterDropsEveryPartOfADisabledGroup() throws Exception {
        MCrazyCrossBeautyActivity activity = launch(library(true));
        // Adds one item per part type, seven in all, straight to the screen's item list.
        ArrayList<CrossDressItem> items = MCrazyCrossBeautyActivity.getCrossDressItems(activity);
        for (MakeUpPartType type : MakeUpPartType.values()) {
            items.add(new CrossDressItem(type, Color.RED, 0.5f));
        }
        PartFilter filter = MCrazyCrossBeautyActivity.getFilterConfig(activity);

        filter.eyeEnabled = false;
        // Turning eye off drops four items, so the eye flag covers all four EYE_ types, and the
        // other three flags cover one type each.
        assertEquals(3, MCrazyCrossBeautyActivity.callGetFilteredItems(activity).size());
        filter.lipEnabled = false;
        filter.faceEnabled = false;
        filter.cheekEnabled = false;
        assertEquals(0, MCrazyCrossBeautyActivity.callGetFilteredItems(activity).size());
        // The source list still holds all seven, so filtering builds a new list.
        assertEquals(7, items.size());
    }

    @Test
    public void intensityAndSmoothBarsRenderAgain() throws Exception {
        MCrazyCrossBeautyActivity activity = launch(library(true));
        pickLook(activity, 0, 0);

        SeekBar intensity = MCrazyCrossBeautyActivity.getIntensitySeekBar(activity);
        intensity.setProgress(0);
        // The screen reacts when tracking stops, so the test calls that callback itself after
        // setting the progress.
        shadowOf(intensity).getOnSeekBarChangeListener().onStopTrackingTouch(intensity);
        settle(activity);
        // At intensity 0 the lips match the skin.
        assertEquals(green(activity, 40, 15), green(activity, 40, 41));

        // (20,30) lies on the face box's left edge, and full smoothing changes it.
        int edge = MCrazyCrossBeautyActivity.getCurrentBitmap(activity).getPixel(20, 30);
        SeekBar smooth = MCrazyCrossBeautyActivity.getSmoothSeekBar(activity);
        smooth.setProgress(100);
        shadowOf(smooth).getOnSeekBarChangeListener().onStopTrackingTouch(smooth);
        settle(activity);
        com.fotoable.beautyui.newui.MNewFotoBeautyActivity.smoothLevel = 0.5f;
        assertNotEquals(edge, MCrazyCrossBeautyActivity.getCurrentBitmap(activity).getPixel(20, 30));
    }

    @Test
    public void fineTunePanelOpensOnceChangesSettingsAndCloses() throws Exception {
        MCrazyCrossBeautyActivity activity = launch(library(true));
        pickLook(activity, 0, 0);
        int skin = green(activity, 40, 15);
        View bar = activity.findViewById(R.style.Base_Widget_AppCompat_Toolbar);
        // Two clicks, with the looper drained between them, still open only one panel.
        bar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        bar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        Fragment panel = activity.getSupportFragmentManager().getFragments().get(0);
        // The whiten switch is found by its settings key used as a tag; turning it off is stored
        // and lowers the skin's green.
        panel.getView().findViewWithTag(BeautySettings.KEY_WHITEN).performClick();
        settle(activity);
        assertFalse(BeautySettings.getBoolean(BeautySettings.KEY_WHITEN, activity, true));
        assertTrue(green(activity, 40, 15) < skin);

        // Back closes the panel by popping its back-stack entry.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void pressingPhotoComparesWithOriginal() throws Exception {
        MCrazyCrossBeautyActivity activity = launch(library(true));
        pickLook(activity, 0, 0);
        // A press on the face area swaps in the original photo. Release brings back the render,
        // and within 100 ms the compare icon is gone.
        View face = activity.findViewById(R.style.Base_Widget_AppCompat_RatingBar_Indicator);
        ImageView photo = MCrazyCrossBeautyActivity.getMainImageView(activity);

        touch(face, MotionEvent.ACTION_DOWN);
        assertSame(MCrazyCrossBeautyActivity.getOriginalBitmap(activity), shown(photo));
        assertEquals(View.VISIBLE, MCrazyCrossBeautyActivity.getCompareIcon(activity).getVisibility());

        touch(face, MotionEvent.ACTION_UP);
        assertSame(MCrazyCrossBeautyActivity.getCurrentBitmap(activity), shown(photo));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, MCrazyCrossBeautyActivity.getCompareIcon(activity).getVisibility());
    }

    @Test
    public void previewShowsWatermarkedPhotoUntilBottomBarOrBack() throws Exception {
        MCrazyCrossBeautyActivity activity = launch(library(true));
        View panel = MCrazyCrossBeautyActivity.getDetailPanel(activity);

        // Opening the preview shows the panel, with the watermark in white at (70,28) of the
        // preview image.
        activity.findViewById(R.style.Platform_V25_AppCompat_Light).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(Color.WHITE, shown(activity.findViewById(R.style.Platform_V25_AppCompat)).getPixel(70, 28));

        // The bottom bar closes the preview, and so does back, which reports the key as handled.
        activity.findViewById(R.style.Platform_ThemeOverlay_AppCompat_Light).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        activity.findViewById(R.style.Platform_V25_AppCompat_Light).performClick();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void watermarkIsScaledToWidthAtBottomRight() throws Exception {
        MCrazyCrossBeautyActivity activity = launch(library(true));
        // A 960x400 blue source makes the watermark's extent measurable.
        Bitmap source = Bitmap.createBitmap(960, 400, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);

        Bitmap marked = MCrazyCrossBeautyActivity.callAddWatermark(activity, source);

        // White at (856,331) and (953,368), with (853,331) and (856,371) still blue, puts the
        // mark's left edge between x 853 and 856 and its bottom between y 368 and 371, near the
        // bottom right corner.
        assertEquals(Color.WHITE, marked.getPixel(856, 331));
        assertEquals(Color.WHITE, marked.getPixel(953, 368));
        assertEquals(Color.BLUE, marked.getPixel(853, 331));
        assertEquals(Color.BLUE, marked.getPixel(856, 371));
    }

    @Test
    public void saveWritesIntoCallersUriReturnsUriOrShares() throws Exception {
        // The provider now backs the caller's output uri with this file.
        PhotoProvider.file = folder.newFile("out.jpg");
        Robolectric.setupContentProvider(PhotoProvider.class, "photos");
        // With threeUriKey the photo is written through the provider, and the result carries
        // saveThreeSuccessKey set to true; the written JPEG keeps its 80 px width.
        MCrazyCrossBeautyActivity activity = launch(library(true).putExtra(MCrazyCrossBeautyActivity.threeUriKey, "content://photos/out"));
        activity.findViewById(R.style.Platform_V21_AppCompat).performClick();
        waitForSave(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(MCrazyCrossBeautyActivity.saveThreeSuccessKey, false));
        assertEquals(80, BitmapFactory.decodeFile(PhotoProvider.file.getPath()).getWidth());

        // With needReturnUriKey, the result carries the uri of a non-empty saved file.
        activity = launch(library(true).putExtra(MCrazyCrossBeautyActivity.needReturnUriKey, "yes"));
        activity.findViewById(R.style.Platform_V21_AppCompat).performClick();
        waitForSave(activity);
        Uri saved = shadowOf(activity).getResultIntent().getParcelableExtra(MCrazyCrossBeautyActivity.returnImageUriKey);
        assertTrue(new File(saved.getPath()).length() > 0);

        // With neither key, a chooser opens around a share intent whose stream is the saved file.
        activity = launch(library(true));
        activity.findViewById(R.style.Platform_V21_AppCompat).performClick();
        waitForSave(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void noFaceAlertLetsUserMarkFace() throws Exception {
        // A photo without the skin box gives no face, so the error dialog shows the no-face
        // message.
        MCrazyCrossBeautyActivity activity = launch(new Intent().putExtra(MCrazyCrossBeautyActivity.selectedImageUriKey,
                Uri.fromFile(file(photo(80, 60, false), "blue.png")).toString()));
        AlertDialog alert = MCrazyCrossBeautyActivity.getErrorDialog(activity);
        assertEquals(activity.getText(2131099809), shadowOf(alert).getMessage());

        // The positive button opens the find-face fragment; a touch and then its second child
        // confirm the face.
        click(alert, DialogInterface.BUTTON_POSITIVE);
        View findFace = activity.findViewById(R.style.Platform_AppCompat_Light).findViewWithTag("MNewFindFaceFragment");
        touch(((ViewGroup) findFace).getChildAt(0), MotionEvent.ACTION_UP);
        ((ViewGroup) findFace).getChildAt(1).performClick();
        settle(activity);

        // Confirming closes the fragment and the dialog and lists the three groups.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(MCrazyCrossBeautyActivity.getErrorDialog(activity));
        assertEquals(3, groupStrip(activity).getChildCount());
    }

    @Test
    public void noFaceAlertLeavesByButtonOrBackAndReturnsFromFindFace() throws Exception {
        Intent intent = new Intent().putExtra(MCrazyCrossBeautyActivity.selectedImageUriKey,
                Uri.fromFile(file(photo(80, 60, false), "blue.png")).toString());
        MCrazyCrossBeautyActivity activity = launch(intent);
        // The negative button leaves the screen, and so does back on the dialog.
        click(MCrazyCrossBeautyActivity.getErrorDialog(activity), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        activity = launch(intent);
        MCrazyCrossBeautyActivity.getErrorDialog(activity).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        activity = launch(intent);
        // From the find-face fragment, back returns to the still-showing dialog instead of leaving
        // the screen.
        click(MCrazyCrossBeautyActivity.getErrorDialog(activity), DialogInterface.BUTTON_POSITIVE);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(MCrazyCrossBeautyActivity.getErrorDialog(activity).isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelAsksThenLeavesOrGoesOn() throws Exception {
        MCrazyCrossBeautyActivity activity = launch(library(true));
        View cancel = activity.findViewById(R.style.Base_Widget_AppCompat_ListView_Menu);

        // Releasing a touch on the cancel view asks first: the negative answer closes the question
        // and stays, the positive one leaves.
        touch(cancel, MotionEvent.ACTION_UP);
        click(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(latestAlert().isShowing());
        assertFalse(activity.isFinishing());

        touch(cancel, MotionEvent.ACTION_UP);
        click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsRetryWhichLoadsAgain() throws Exception {
        // With the application context cleared the load fails, leaving no groups and the retry
        // button showing.
        MakeUpApplication.appContext = null;
        MCrazyCrossBeautyActivity activity = launch(library(true));
        View retry = MCrazyCrossBeautyActivity.getRetryButton(activity);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(0, groupStrip(activity).getChildCount());

        // With the context restored, retry hides itself and loads the three groups.
        MakeUpApplication.appContext = RuntimeEnvironment.getApplication();
        retry.performClick();
        settle(activity);
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(3, groupStrip(activity).getChildCount());
    }

    @Test
    public void failedRenderShowsErrorDialogToReportOrClose() throws Exception {
        MCrazyCrossBeautyActivity activity = launch(library(true));
        // Releasing the engine makes the next render fail with "no source image".
        BeautyEngine.getInstance().release();
        pickLook(activity, 0, 0);

        // The positive button sends that message to a chooser as plain text.
        click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        Intent report = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("no source image", report.getStringExtra(Intent.EXTRA_TEXT));

        // The negative button closes the dialog and hides the progress view.
        click(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(latestAlert().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.style.Platform_AppCompat).getVisibility());
    }

    @Test
    public void resumeBrightensAndLogsPageDestroyReleases() throws Exception {
        // Built by hand so the lifecycle can be driven all the way to destroy.
        org.robolectric.android.controller.ActivityController<MCrazyCrossBeautyActivity> controller =
                Robolectric.buildActivity(MCrazyCrossBeautyActivity.class, library(true)).setup();
        settle(controller.get());

        // Resume sets the window brightness to exactly 0.8, and the first EventTracker log
        // mentions a page.
        assertEquals(0.8f, controller.get().getWindow().getAttributes().screenBrightness, 0f);
        assertTrue(ShadowLog.getLogsForTag("EventTracker").get(0).msg.contains("page"));

        // Destroy releases the engine's face and empties the catalogue.
        controller.pause().stop().destroy();
        assertNull(BeautyEngine.getInstance().getFace());
        assertTrue(MakeUpDataManager.getInstance().getAllGroups().isEmpty());
    }

    @Test
    public void decodeCapsByScreenTurnsByExifAndEvensSizes() throws Exception {
        MCrazyCrossBeautyActivity activity = launch(library(true));
        // A 1001x601 photo is capped to 800x480.
        Bitmap wide = activity.loadBitmapFromUri(Uri.fromFile(file(photo(1001, 601, false), "wide.png")));
        assertEquals(800, wide.getWidth());
        assertEquals(480, wide.getHeight());

        // A 61x41 JPEG tagged with orientation 6 is turned 90 degrees and each side is made even,
        // which gives 40x60.
        File turned = file(photo(61, 41, false), "turned.jpg");
        ExifInterface exif = new ExifInterface(turned.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        Bitmap upright = activity.loadBitmapFromUri(Uri.fromFile(turned));
        assertEquals(40, upright.getWidth());
        assertEquals(60, upright.getHeight());

        // In landscape the same photo is capped to 640 wide.
        RuntimeEnvironment.setQualifiers("land");
        assertEquals(640, activity.loadBitmapFromUri(Uri.fromFile(file(photo(1001, 601, false), "land.png"))).getWidth());
    }

    @Test
    public void queryOrientationReadsFirstRowOrGivesMinusOne() throws Exception {
        Robolectric.setupContentProvider(PhotoProvider.class, "photos");
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://photos/1");

        // A missing value and -1 both give -1; a stored 270 comes back unchanged.
        PhotoProvider.orientation = null;
        assertEquals(-1, MCrazyCrossBeautyActivity.queryOrientation(context, uri));
        PhotoProvider.orientation = -1;
        assertEquals(-1, MCrazyCrossBeautyActivity.queryOrientation(context, uri));
        PhotoProvider.orientation = 270;
        assertEquals(270, MCrazyCrossBeautyActivity.queryOrientation(context, uri));
    }
}
