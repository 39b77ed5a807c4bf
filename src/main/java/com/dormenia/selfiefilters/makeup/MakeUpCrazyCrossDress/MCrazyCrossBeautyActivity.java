/*
 * Lets the user apply cross-dress makeup looks to one photo, working from a picture taken from the
 * camera engine, a content or file URI, or an image shared through ACTION_SEND. onCreate binds the
 * views, decodes and downscales the picture, hands it to the shared BeautyEngine, and queues a
 * background load on a single-thread executor that also runs the later processing and retry tasks
 * in submission order. The separate listener and runnable classes reach this activity's private
 * state only through the static call/get/set bridges, so those bridges form its working interface.
 * Progress uses either a modal LoadingDialog or an in-page progress layout, and hideProgress
 * clears both. Fine-tuning and face finding open as fragments on the back stack, and onDestroy
 * releases the engine and data-manager singletons shared with other screens.
 */
package com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dormenia.selfiefilters.makeup.MakeUpAdjustDetailFragment;
import com.dormenia.selfiefilters.makeup.MakeUpPartSelectedArcView.MakeUpPartSelectedArcMenu;
import com.fotoable.beautyui.NewTouchImageView;
import com.fotoable.beautyui.gpuimage.sample.activity.ActivityCameraNew;
import com.fotoable.beautyui.newui.MNewFindFaceFragment;
import com.fotoable.beautyui.newui.MNewFotoBeautyActivity;
import com.fotoable.comlib.util.ImageCache;
import com.fotoable.fotobeauty.FullscreenActivity;
import com.instabeauty.application.MakeUpApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AdjustListener;
import unnamed.BackgroundLoadRunnable;
import unnamed.BeautyEngine;
import unnamed.BeautyParams;
import unnamed.BeautySettings;
import unnamed.BitmapDecoder;
import unnamed.BottomBarClickListener;
import unnamed.CacheParams;
import unnamed.CancelDialogConfirmListener;
import unnamed.CancelDialogDismissListener;
import unnamed.CancelTouchListener;
import unnamed.CrossDressAdjustListener;
import unnamed.CrossDressClickListener;
import unnamed.CrossDressFindFaceListener;
import unnamed.CrossDressItem;
import unnamed.CrossDressPartSelectListener;
import unnamed.CrossDressSeekBarListener;
import unnamed.DelayedHideRunnable;
import unnamed.DetailScrollListener;
import unnamed.ErrorAlertKeyListener;
import unnamed.ErrorAlertNegativeListener;
import unnamed.ErrorAlertPositiveListener;
import unnamed.ErrorDialogCancelListener;
import unnamed.ErrorDialogConfirmListener;
import unnamed.EventTracker;
import unnamed.FaceLayoutTouchListener;
import unnamed.FindFaceListener;
import unnamed.GroupInfo;
import unnamed.GroupScrollListener;
import unnamed.ImageLayoutListener;
import unnamed.ImageUtil;
import unnamed.LoadProcessedRunnable;
import unnamed.LoadingClickListener;
import unnamed.LoadingDialog;
import unnamed.MakeUpDataManager;
import unnamed.MakeUpGroup;
import unnamed.MakeUpItem;
import unnamed.MakeUpPartType;
import unnamed.MenuTouchListener;
import unnamed.OptionDialogBuilder;
import unnamed.PartFilter;
import unnamed.PartSelectListener;
import unnamed.ProcessRunnable;
import unnamed.ProgressCancelListener;
import unnamed.ProgressTouchListener;
import unnamed.RenderController;
import unnamed.RenderMode;
import unnamed.RetryClickListener;
import unnamed.RetryRunnable;
import unnamed.SaveBitmapRunnable;
import unnamed.SaveUriRunnable;
import unnamed.ScreenUtil;
import unnamed.StyledDialog;
import unnamed.StyledDialogBuilder;
import unnamed.ThumbnailLoader;
import unnamed.TitleFadeListener;
import unnamed.UiUpdateRunnable;

/**
 * Holds the picture being edited, the selected group and look, and the part filter, and routes UI
 * events to small listener objects that call back through the static bridges below.
 */
public class MCrazyCrossBeautyActivity extends FullscreenActivity {
    /**
     * Extra keys read from the launching intent in onCreate. The int under sourceKey picks the
     * image source: 1 is the camera engine, 2 is a URI under selectedImageUriKey, and any other
     * value is the library path, which also accepts a shared image.
     */
    public static String sourceKey = "sorce_from_where";
    public static String  selectedImageUriKey= "FotoBeautyActivity_SelectedImageUri";
    public static String  needReturnUriKey = "FotoBeautyActivity_NeedReturnUri";
    public static String  returnImageUriKey = "FotoBeautyActivity_ReturnImageUri";
    public static String  presetFilterSelectKey = "preset_filter_select";
    public static String  presetSoftSelectKey = "preset_soft_select";
    public static String  useForFlurryKey = "use_for_flurry";
    /**
     * threeUriKey names the extra read into imageUriString; when it is present, saveAndShare
     * writes to that URI instead of saving the screenshot bitmap.
     */
    public static String saveThreeSuccessKey = "save_three_success";
    public static String threeUriKey = "activitycamera_threeuri";

    static {
        // Runs once when the class is loaded. The new RenderController is not kept, so only its
        // constructor's side effects matter here.
        new RenderController();
    }

    //UI回调使用handler
    private Handler handler = new Handler();
    /**
     * Built lazily in scheduleHide and then reused, so cancelHide can remove exactly the instance
     * that was posted.
     */
    private Runnable hideRunnable;

    /**
     * Set to true at the start of onCreate; listener classes read and reset it through
     * isInitialized and setInitialized.
     */
    private boolean initialized;

    private final String tagName = "MCrazyCrossBeautyActivity";
    private final String basicBeautyTag = "basicbeauty";
    private final String mainFragmentTag = "mainfrag";

    /**
     * Becomes true only when the library-path intent carries a needReturnUriKey extra; the save
     * runnables read it through isNeedReturnUri.
     */
    private boolean needReturnUri = false;
    private boolean fromCamera = false;
    private boolean useDefaultImage = false;

    private RenderController controller = null;

    /**
     * One worker thread, so the background load, processing, loaded-result and retry tasks never
     * overlap and run in the order they are queued; saving uses its own threads instead.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Full unfiltered list of items; getFilteredItems returns a filtered copy and leaves this list
     * as it is.
     */
    private ArrayList<CrossDressItem> crossDressItems = new ArrayList<CrossDressItem>();

    //过滤条件
    private PartFilter filterConfig = new PartFilter();

    /**
     * Read from the useForFlurryKey extra with a default of 0 and exposed through
     * getSelectedLookId.
     */
    private int selectedLookId;

    //label坐标缩放比例
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    //UI控件
    private TextView hintTextOne, hintTextTwo;
    private ImageView previewIcon;
    private ImageView compareIcon;
    private FrameLayout bottomBar;
    private FrameLayout loadingLayout;
    private Button retryButton;

    private FrameLayout faceLayout;
    private FrameLayout lipLayout;
    private FrameLayout eyeLayout;
    private FrameLayout menuLayout;
    private CrazyCrossDressGroupScrollView groupScrollView;
    private CrazyCrossDressDetailScrollView detailScrollView;
    private MakeUpPartSelectedArcMenu partMenu;

    private SeekBar intensitySeekBar;
    private SeekBar smoothSeekBar;

    //进度条
    private LoadingDialog progressDialog;
    private FrameLayout progressLayout;
    private Button cancelButton;

    private RelativeLayout toolbarLayout;

    private FrameLayout applyLayout;
    private Button nextButton;

    private TextView titleText;
    private FrameLayout compareLayout;
    private Button backButton;

    private FrameLayout detailPanel;
    private NewTouchImageView detailImageView;

    //处理的图片
    private NewTouchImageView mainImageView;
    /**
     * The decoded source picture. currentBitmap starts as this same object and is replaced through
     * setCurrentBitmap once a look has been rendered.
     */
    private Bitmap originalBitmap;
    private Bitmap currentBitmap;

    private boolean compareShown = false;
    private String sourceType;
    private String imageUriString;
    /**
     * Starts empty and is set through setCurrentCrazyCrossName; saveAndShare sends it with its
     * tracking data.
     */
    private String currentCrazyCrossName = "";

    /**
     * selectedName and selectedGroupName come from intent extras and are the starting point for
     * restoreSelection; a look id found there can replace selectedGroupName.
     */
    private String selectedName;
    private String selectedGroupName;
    /**
     * Group id string last loaded by loadGroupById or restored by restoreSelection; the detail
     * scroll view is labelled with it.
     */
    private String groupName;
    private GroupInfo groupInfo = null;

    private String detailName;

    //触摸点记录
    private PointF touchPoint;

    private ThumbnailLoader imageWorker;

    private PartSelectListener partSelectListener = new CrossDressPartSelectListener(this);

    private AdjustListener adjustListener = new CrossDressAdjustListener(this);

    private FindFaceListener findFaceListener = new CrossDressFindFaceListener(this);

    /**
     * At most one alert is kept here. showErrorAlert builds a new one only while this is null, and
     * onKeyDown treats a non-null value as an open error.
     */
    private AlertDialog errorDialog = null;

    private SeekBar.OnSeekBarChangeListener seekListener = new CrossDressSeekBarListener(this);

    private View.OnTouchListener touchListener = new MenuTouchListener(this);

    private View.OnClickListener clickListener = new CrossDressClickListener(this);

    // Accessors used by the listener and runnable classes
    public static void callHideProgress(MCrazyCrossBeautyActivity activity) {
        activity.hideProgress();
    }

    public static ArrayList<CrossDressItem> callGetFilteredItems(MCrazyCrossBeautyActivity activity) {
        return activity.getFilteredItems();
    }

    public static void callSaveAndShare(MCrazyCrossBeautyActivity activity) {
        activity.saveAndShare();
    }

    public static void callShowOverlay(MCrazyCrossBeautyActivity activity) {
        activity.showOverlay();
    }

    public static void callScheduleHide(MCrazyCrossBeautyActivity activity) {
        activity.scheduleHide();
    }

    public static void callCancelHide(MCrazyCrossBeautyActivity activity) {
        activity.cancelHide();
    }

    public static Runnable getHideRunnable(MCrazyCrossBeautyActivity activity) {
        return activity.hideRunnable;
    }

    public static Handler getHandler(MCrazyCrossBeautyActivity activity) {
        return activity.handler;
    }

    public static PointF getTouchPoint(MCrazyCrossBeautyActivity activity) {
        return activity.touchPoint;
    }

    public static BeautyParams callBuildBeautyParams(MCrazyCrossBeautyActivity activity) {
        return activity.buildBeautyParams();
    }

    public static void callRestoreSelection(MCrazyCrossBeautyActivity activity) {
        activity.restoreSelection();
    }

    public static ExecutorService getExecutor(MCrazyCrossBeautyActivity activity) {
        return activity.executor;
    }

    public static boolean isNeedReturnUri(MCrazyCrossBeautyActivity activity) {
        return activity.needReturnUri;
    }

    public static void callOnUpdateHook(MCrazyCrossBeautyActivity activity) {
        activity.onUpdateHook();
    }

    public static boolean isFromCamera(MCrazyCrossBeautyActivity activity) {
        return activity.fromCamera;
    }

    public static int getSelectedLookId(MCrazyCrossBeautyActivity activity) {
        return activity.selectedLookId;
    }

    public static void callOpenFindFaceFragment(MCrazyCrossBeautyActivity activity) {
        activity.openFindFaceFragment();
    }

    public static AlertDialog getErrorDialog(MCrazyCrossBeautyActivity activity) {
        return activity.errorDialog;
    }

    /**
     * Setters return the value they assign, so a caller can store a field and use the value in one
     * expression.
     */
    public static float setScaleY(MCrazyCrossBeautyActivity activity, float value) {
        activity.scaleY = value;
        return value;
    }

    public static AlertDialog setErrorDialog(MCrazyCrossBeautyActivity activity, AlertDialog dialog) {
        activity.errorDialog = dialog;
        return dialog;
    }

    public static Bitmap setCurrentBitmap(MCrazyCrossBeautyActivity activity, Bitmap bitmap) {
        activity.currentBitmap = bitmap;
        return bitmap;
    }

    public static PointF setTouchPoint(MCrazyCrossBeautyActivity activity, PointF point) {
        activity.touchPoint = point;
        return point;
    }

    public static FrameLayout getDetailPanel(MCrazyCrossBeautyActivity activity) {
        return activity.detailPanel;
    }

    public static String setGroupName(MCrazyCrossBeautyActivity activity, String name) {
        activity.groupName = name;
        return name;
    }

    public static GroupInfo setGroupInfo(MCrazyCrossBeautyActivity activity, GroupInfo info) {
        activity.groupInfo = info;
        return info;
    }

    public static void callForwardLoadGroup(MCrazyCrossBeautyActivity activity, String name, boolean canclick) {
        activity.forwardLoadGroup(name, canclick);
    }

    public static boolean setInitialized(MCrazyCrossBeautyActivity activity, boolean value) {
        activity.initialized = value;
        return value;
    }

    public static float setScaleX(MCrazyCrossBeautyActivity activity, float value) {
        activity.scaleX = value;
        return value;
    }

    public static Bitmap callAddWatermark(MCrazyCrossBeautyActivity activity, Bitmap bitmap) {
        return activity.addWatermark(bitmap);
    }

    public static CrazyCrossDressDetailScrollView getDetailScrollView(MCrazyCrossBeautyActivity activity) {
        return activity.detailScrollView;
    }

    public static void callShowErrorDialog(MCrazyCrossBeautyActivity activity, String errorMessage) {
        activity.showErrorDialog(errorMessage);
    }

    public static void callLoadProcessed(MCrazyCrossBeautyActivity activity, boolean isStartProcess) {
        activity.loadProcessed(isStartProcess);
    }

    public static CrazyCrossDressGroupScrollView getGroupScrollView(MCrazyCrossBeautyActivity activity) {
        return activity.groupScrollView;
    }

    public static String setCurrentCrazyCrossName(MCrazyCrossBeautyActivity activity, String name) {
        activity.currentCrazyCrossName = name;
        return name;
    }

    public static boolean setCompareShown(MCrazyCrossBeautyActivity activity, boolean shown) {
        activity.compareShown = shown;
        return shown;
    }

    public static String setDetailName(MCrazyCrossBeautyActivity activity, String name) {
        activity.detailName = name;
        return name;
    }

    public static void callShowCancelDialog(MCrazyCrossBeautyActivity activity) {
        activity.showCancelDialog();
    }

    public static void callSetProgressVisible(MCrazyCrossBeautyActivity activity, boolean isVisible) {
        activity.setProgressVisible(isVisible);
    }

    public static ArrayList<CrossDressItem> getCrossDressItems(MCrazyCrossBeautyActivity activity) {
        return activity.crossDressItems;
    }

    public static void callTrackEvent(MCrazyCrossBeautyActivity activity, String eventName) {
        activity.trackEvent(eventName);
    }

    public static GroupInfo getGroupInfo(MCrazyCrossBeautyActivity activity) {
        return activity.groupInfo;
    }

    public static void callShowTitleFade(MCrazyCrossBeautyActivity activity, String text) {
        activity.showTitleFade(text);
    }

    public static float getScaleY(MCrazyCrossBeautyActivity activity) {
        return activity.scaleY;
    }

    public static SeekBar getSmoothSeekBar(MCrazyCrossBeautyActivity activity) {
        return activity.smoothSeekBar;
    }

    public static float getScaleX(MCrazyCrossBeautyActivity activity) {
        return activity.scaleX;
    }

    public static SeekBar getIntensitySeekBar(MCrazyCrossBeautyActivity activity) {
        return activity.intensitySeekBar;
    }

    public static String getGroupName(MCrazyCrossBeautyActivity activity) {
        return activity.groupName;
    }

    public static Button getRetryButton(MCrazyCrossBeautyActivity activity) {
        return activity.retryButton;
    }

    public static String getDetailName(MCrazyCrossBeautyActivity activity) {
        return activity.detailName;
    }

    public static boolean isInitialized(MCrazyCrossBeautyActivity activity) {
        return activity.initialized;
    }

    public static void callRunOnUi(MCrazyCrossBeautyActivity activity) {
        activity.runOnUi();
    }

    public static void callStartProcessing(MCrazyCrossBeautyActivity activity) {
        activity.startProcessing();
    }

    public static void callOpenAdjustFragment(MCrazyCrossBeautyActivity activity) {
        activity.openAdjustFragment();
    }

    public static Bitmap getOriginalBitmap(MCrazyCrossBeautyActivity activity) {
        return activity.originalBitmap;
    }

    public static NewTouchImageView getMainImageView(MCrazyCrossBeautyActivity activity) {
        return activity.mainImageView;
    }

    public static Bitmap getCurrentBitmap(MCrazyCrossBeautyActivity activity) {
        return activity.currentBitmap;
    }

    public static boolean isCompareShown(MCrazyCrossBeautyActivity activity) {
        return activity.compareShown;
    }

    public static ImageView getCompareIcon(MCrazyCrossBeautyActivity activity) {
        return activity.compareIcon;
    }

    public static TextView getTitleText(MCrazyCrossBeautyActivity activity) {
        return activity.titleText;
    }

    public static void callStartRetry(MCrazyCrossBeautyActivity activity) {
        activity.startRetry();
    }

    public static PartFilter getFilterConfig(MCrazyCrossBeautyActivity activity) {
        return activity.filterConfig;
    }

    public static RenderController getController(MCrazyCrossBeautyActivity activity) {
        return activity.controller;
    }

    /**
     * Built on the first call and then reused, so the group view and the detail view share one
     * loader and one cache. The memory cache is set to 20% and the disk cache stores PNG.
     */
    private ThumbnailLoader getImageWorker() {
        if (imageWorker == null) {
            CacheParams cacheParams = new CacheParams(this, ImageCache.CACHE_DIR);
            cacheParams.diskCacheEnabled = true;
            cacheParams.compressFormat = Bitmap.CompressFormat.PNG;
            cacheParams.setMemCacheSizePercent(0.2f);
            imageWorker = new ThumbnailLoader(this, 320);
            imageWorker.addImageCache(getSupportFragmentManager(), cacheParams);
        }
        return imageWorker;
    }


    @Override
    protected void onPause() {
        // Records the pause with the event tracker after the framework has paused.
        super.onPause();

        EventTracker.getInstance().logEvent(MakeUpApplication.appContext, "事件监听", "百变下一步页面","onpause");
    }

    @Override
    protected void onResume() {
        super.onResume();

        //修改亮度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = 0.8f;
        getWindow().setAttributes(params);

        EventTracker.getInstance().logPage(MakeUpApplication.appContext, "百变下一步页面");
        EventTracker.getInstance().logEvent(MakeUpApplication.appContext, "事件监听", "百变下一步页面","onresume");

    }

    /**
     * Dismisses both dialogs so no window outlives the activity, and shuts down the worker thread.
     * It then releases the shared engine and clears the shared data manager, which affects every
     * other user of those singletons.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        executor.shutdown();

        // The engine was given originalBitmap in onCreate, so releasing it here frees the source
        // image shared with the engine.
        BeautyEngine.getInstance().release();

        MakeUpDataManager.getInstance().clear();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before anything else so listener classes see the activity as initialised from the
        // first callback.
        initialized = true;

        // Times a benchmark render before the layout is inflated; at most 100 launches run it, and
        // none after a fast result has been stored.
        runStartupCheck();

        setContentView(com.facebook.ads.R.color.ripple_material_light);

        compareIcon = (ImageView)findViewById(project.hello.com.hello2.R.style.Platform_ThemeOverlay_AppCompat);
        compareIcon.setVisibility(View.GONE);
        backButton = (Button)findViewById(project.hello.com.hello2.R.style.ThemeOverlay_AppCompat_Dark_ActionBar);
        compareLayout = (FrameLayout)findViewById(project.hello.com.hello2.R.style.ThemeOverlay_AppCompat_Dialog);

        menuLayout = (FrameLayout)findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_ListMenuView);

        titleText = (TextView)findViewById(project.hello.com.hello2.R.style.Platform_ThemeOverlay_AppCompat_Dark);

        mainImageView = (NewTouchImageView)findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_ListPopupWindow);

        progressLayout = (FrameLayout)findViewById(project.hello.com.hello2.R.style.Platform_AppCompat);
        progressLayout.setOnTouchListener(new ProgressTouchListener(this));
        cancelButton = (Button)findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_ListView_Menu);

        bottomBar = (FrameLayout)findViewById(project.hello.com.hello2.R.style.Platform_ThemeOverlay_AppCompat_Light);

        loadingLayout = (FrameLayout)findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_ProgressBar);
        retryButton = (Button)findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_PopupWindow);

        groupScrollView = (CrazyCrossDressGroupScrollView)findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_Spinner_Underlined);
        // Created in code rather than found in the layout, and given the shared loader;
        // loadGroupById later fills it and passes it to groupScrollView.
        detailScrollView = new CrazyCrossDressDetailScrollView(getBaseContext(), getImageWorker());
        detailScrollView.setBackgroundColor(this.getResources().getColor(2131427428));
        detailScrollView.setDetailImageWorker(getImageWorker());
        groupScrollView.initGroupViewWithImageWorker(getImageWorker());

        faceLayout = (FrameLayout)findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_RatingBar_Indicator);
        // Touches on the face area go to FaceLayoutTouchListener, which can record the point
        // through setTouchPoint.
        faceLayout.setOnTouchListener(new FaceLayoutTouchListener(this));
        lipLayout = (FrameLayout)findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_ListView_DropDown);
        eyeLayout = (FrameLayout)findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_PopupMenu);

        partMenu = (MakeUpPartSelectedArcMenu) findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_RatingBar);

        intensitySeekBar = (SeekBar)findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_SeekBar_Discrete);
        smoothSeekBar = (SeekBar)findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_SearchView_ActionBar);

        previewIcon = (ImageView)findViewById(project.hello.com.hello2.R.style.Platform_V25_AppCompat_Light);

        hintTextOne = (TextView) findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_SearchView);
        hintTextTwo = (TextView) findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_SeekBar);

        nextButton = (Button)findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_PopupMenu_Overflow);

        hintTextOne.setText(project.hello.com.hello2.R.drawable.abc_list_selector_background_transition_holo_dark);
        hintTextTwo.setText(project.hello.com.hello2.R.drawable.abc_switch_track_mtrl_alpha);

        toolbarLayout = (RelativeLayout)findViewById(project.hello.com.hello2.R.style.Base_Widget_AppCompat_Toolbar);
        toolbarLayout.setOnClickListener(clickListener);

        detailPanel = (FrameLayout)findViewById(project.hello.com.hello2.R.style.Base_ThemeOverlay_AppCompat);
        // The enlarged preview stays hidden until showOverlay, and onKeyDown hides it again on a
        // key press.
        detailPanel.setVisibility(View.GONE);
        detailImageView = (NewTouchImageView)findViewById(project.hello.com.hello2.R.style.Platform_V25_AppCompat);

        applyLayout = (FrameLayout)findViewById(project.hello.com.hello2.R.style.Platform_V21_AppCompat);
        applyLayout.setOnClickListener(clickListener);

        // The arc menu gets the same filterConfig object that getFilteredItems reads, so part
        // toggles in the menu change later filtering directly.
        partMenu.initSetting(filterConfig,partSelectListener);

        intensitySeekBar.setOnSeekBarChangeListener(seekListener);
        smoothSeekBar.setOnSeekBarChangeListener(seekListener);

        // The main image only displays results; taps are handled by the surrounding layouts and
        // buttons.
        mainImageView.setClickable(false);
        previewIcon.setOnClickListener(clickListener);
        menuLayout.setOnTouchListener(touchListener);
        bottomBar.setOnClickListener(new BottomBarClickListener(this));

        groupScrollView.setListener(new GroupScrollListener(this));
        detailScrollView.setListener(new DetailScrollListener(this));

        loadingLayout.setOnClickListener(new LoadingClickListener(this));
        retryButton.setOnClickListener(new RetryClickListener(this));

        // Hidden until setProgressVisible(false) shows it for processing and retry, and hidden
        // again by hideProgress.
        progressLayout.setVisibility(View.GONE);
        cancelButton.setOnTouchListener(new CancelTouchListener(this));


        // 有编辑完成返回的数据处理
        if (originalBitmap == null)
        {
            // useDefaultImage is cleared here, so the intent-driven path below is the one that
            // runs.
            useDefaultImage = false;

            if (!useDefaultImage)
            {
                final Bundle extras = getIntent().getExtras();
                final String action = getIntent().getAction();
                final String type = getIntent().getType();

                selectedName = getIntent().getStringExtra("selectCrazyCrossName");
                selectedGroupName = getIntent().getStringExtra("selectCrazyCrossGroupName");


                // With no extras there is nothing to edit, so the activity finishes without
                // setting up the engine.
                if (extras != null)
                {
                    imageUriString = extras.getString(MCrazyCrossBeautyActivity.threeUriKey);
                    fromCamera = extras.getBoolean(ActivityCameraNew.FROM_CAMERA);
                    //for flurry用
                    selectedLookId =  extras.getInt(MCrazyCrossBeautyActivity.useForFlurryKey, 0);
                    int nSource = extras.getInt(MCrazyCrossBeautyActivity.sourceKey,0);
                    if (nSource == 1)
                    {
                        //camera
                        sourceType = "camera";
                        // Camera source: the picture is taken from the engine singleton, not
                        // decoded from a URI.
                        originalBitmap = BeautyEngine.getInstance().getCameraBitmap();
                    }
                    else if (nSource == 2)
                    {
                        //uri
                        sourceType = "library";

                        // URI source: the string under selectedImageUriKey is parsed and decoded
                        // at a size based on the screen.
                        Uri imgUri = Uri.parse(extras.getString(MCrazyCrossBeautyActivity.selectedImageUriKey));
                        originalBitmap = loadBitmapFromUri(imgUri);
                    }
                    else
                    {
                        //library
                        sourceType = "library";
                        String selectedImageUri =  extras.getString(MCrazyCrossBeautyActivity.selectedImageUriKey);
                        // Only the presence of the needReturnUriKey extra matters here; its value
                        // is not read.
                        if (extras.getString(MCrazyCrossBeautyActivity.needReturnUriKey) != null)
                        {
                            needReturnUri = true;
                        }

                        // A shared image replaces selectedImageUriKey. For example, ACTION_SEND
                        // with type image/jpeg and a stream URI uses that URI, while a missing
                        // stream ends the activity.
                        if (Intent.ACTION_SEND.equals(action) && type != null) {
                            if (type.startsWith("image/")) {
                                Uri imageUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
                                if (imageUri == null)
                                {
                                    finish();
                                    return;
                                }

                                selectedImageUri = imageUri.toString();
                            }
                        }

                        // No URI from the extras or from a share means there is nothing to load,
                        // so the activity finishes.
                        if (selectedImageUri == null)
                        {
                            finish();
                            return;
                        }

                        Uri imgUri = Uri.parse(selectedImageUri);
                        originalBitmap = loadBitmapFromUri(imgUri);
                    }
                }
                else
                {
                    finish();
                    return;
                }
            }
            else
            {
                originalBitmap = BitmapFactory.decodeResource(getResources(), 2130838065);

            }

            // Covers all three sources: a failed decode or a missing camera bitmap ends the
            // activity before the engine is touched.
            if (originalBitmap == null)
            {
                finish();
                return;
            }

            // Both fields point at the same bitmap until a rendered result replaces currentBitmap.
            currentBitmap = originalBitmap;

            // The engine must have the source image before startBackgroundLoad queues work that
            // processes it.
            BeautyEngine.getInstance().setSourceImage(originalBitmap, null, false,null);
            mainImageView.setImageBitmap(currentBitmap);
        }

        // The field is assigned even when the bitmap branch was skipped; it is separate from the
        // local controller used by runStartupCheck.
        controller = new RenderController();

        // Opens the loading dialog and queues the first task on the single-thread executor, so
        // later tasks wait for it.
        startBackgroundLoad();


        // The listener is called once the view tree has been laid out, when the image view has its
        // real size; the scale factors can be set through setScaleX and setScaleY.
        mainImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this));

    }

    private void showCancelDialog() {
        StyledDialog alert = new StyledDialogBuilder(this).setTextColor(Color.GRAY).setButtonColor(getResources().getColor(2131427483)).setNegativeButton("", new CancelDialogDismissListener(this)).setPositiveButton("", new CancelDialogConfirmListener(this)).setMessage(2131099770).build();
        // Neither back nor an outside touch closes the dialog, so only its two buttons can end it.
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    private void showErrorDialog(String errorMessage) {
        OptionDialogBuilder dialog = new OptionDialogBuilder(this);
        // The message goes to the confirm listener, and the dialog text itself comes from
        // resources.
        dialog.setPositiveButton(getResources().getString(2131100280), new ErrorDialogConfirmListener(this, errorMessage));
        dialog.setNegativeButton(getResources().getString(2131099910), new ErrorDialogCancelListener(this));
        dialog.create().show();
    }

    private void runOnUi() {
        // Lets executor tasks ask for a UI refresh; UiUpdateRunnable runs on the main thread.
        runOnUiThread(new UiUpdateRunnable(this));
    }

    private Bitmap captureView(View view)
    {
        // The bitmap has the view's current size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view hierarchy as it now appears on screen, including overlays, into the
        // ARGB_8888 bitmap.
        view.draw(canvas);
        return bitmap;
    }

    private void trackEvent(String eventName) {
        HashMap<String, String> tracking = new HashMap<String, String>();
        tracking.put("currentLook", currentCrazyCrossName);
    }

    private void trackEventMap(String eventName, Map<String, String> tracking) {
    }

    private void showTitleFade(String text)
    {
        titleText.setText(text);

        // Fades the new title in from transparent to opaque over 1000 ms; TitleFadeListener
        // receives the animation callbacks.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(1000);
        animation.setAnimationListener(new TitleFadeListener(this));

        titleText.startAnimation(animation);
    }

    private void forwardLoadGroup(String name,boolean canclick) {
        // Bridge target for loadGroupById, so listener classes can load a group without calling
        // the public method directly.
        loadGroupById(name, canclick);
    }


    private void startProcessing() {

        // Passing false shows the in-page progress layout, not the dialog, before the processing
        // task is queued.
        setProgressVisible(false);

        executor.execute(new ProcessRunnable(this));
    }

    private void loadProcessed(final boolean isStartProcess) {
        // true shows the modal dialog and false the in-page layout; either way the load runs after
        // any task already queued.
        setProgressVisible(isStartProcess);

        executor.execute(new LoadProcessedRunnable(this));
    }


    private void startRetry(){

        // Like startProcessing, the retry uses the in-page progress layout and runs on the same
        // worker after earlier tasks.
        setProgressVisible(false);

        executor.execute(new RetryRunnable(this));
    }


    private void scheduleHide()
    {

        if (hideRunnable == null) {
            hideRunnable = new DelayedHideRunnable(this);
        }
        // Posting the same runnable twice before cancelHide queues it twice; removeCallbacks in
        // cancelHide removes every pending post of it.
        handler.postDelayed(hideRunnable, 100L);
    }

    private void cancelHide()
    {
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    private ArrayList<CrossDressItem> getFilteredItems()
    {
        // Works on a copy, so removing entries never changes crossDressItems.
        ArrayList<CrossDressItem> itemsList = new ArrayList<CrossDressItem>();
        itemsList.addAll(crossDressItems);

        //过滤
        int size = itemsList.size();
        // Walks from the end, so removing the current entry does not move any entry that is still
        // to be visited.
        for (int i = size - 1; i >= 0; i--) {
            CrossDressItem item = itemsList.get(i);
            if (!filterConfig.eyeEnabled) {
                // Four eye part types are covered by the single eye switch, so disabling eyes
                // drops shadow, liner, lash and brow items together.
                if (item.partType == MakeUpPartType.EYE_SHADOW || item.partType == MakeUpPartType.EYE_LINER || item.partType == MakeUpPartType.EYE_LASH || item.partType == MakeUpPartType.EYE_BROW) {
                    itemsList.remove(item);
                    // continue skips the remaining checks once the item is removed; each later
                    // check also needs its own part type to match, so an item is removed at most
                    // once.
                    continue;
                }
            }
            if (!filterConfig.lipEnabled) {
                if (item.partType == MakeUpPartType.LIP) {
                    itemsList.remove(item);
                    continue;
                }
            }
            if (!filterConfig.faceEnabled) {
                if (item.partType == MakeUpPartType.FACE) {
                    itemsList.remove(item);
                    continue;
                }
            }

            if (!filterConfig.cheekEnabled) {
                if (item.partType == MakeUpPartType.CHEEK) {
                    itemsList.remove(item);
                    continue;
                }
            }
        }

        return itemsList;
    }

    public void loadGroupById(String groupIdStr,boolean canclick){
        // The group id is parsed from the string, and the original string is still stored as
        // groupName below.
        int groupId = 0;
        try {
            groupId = Integer.parseInt(groupIdStr);
        }catch (Exception e){
            e.printStackTrace();
            groupId = Integer.parseInt(groupIdStr);

        }

        this.groupName = groupIdStr;
        ArrayList<MakeUpItem> list = MakeUpDataManager.getInstance().getMakeUpsByGroup(groupId);
        // When the data manager has no list for the id, the detail view keeps its previous items
        // but is still passed to the group view below.
        if(list!=null) {
            detailScrollView.setGroupName(groupName);
            detailScrollView.resetItemList(list, canclick);
        }

        this.groupScrollView.addNewItems(detailScrollView);
    }


    //进度条
    private void setProgressVisible(boolean isVisible) {
        // true creates the loading dialog only if none is open, so repeated calls do not stack
        // dialogs; false shows the in-page layout and leaves any dialog as it is.
        if (isVisible) {
            if (progressDialog == null) {
                progressDialog = LoadingDialog.show(this, null,true,false, new ProgressCancelListener(this),false);
            }
        }
        else {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        // Clears both kinds of progress, so it works however setProgressVisible was called.
        progressLayout.setVisibility(View.GONE);

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void runStartupCheck() {
        // A local controller used only for the benchmark, separate from the activity's controller
        // field.
        RenderController controller = null;

        try {

            SharedPreferences sharedPref = getSharedPreferences("setting", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            int count = sharedPref.getInt("checkcount", 0);

            // The benchmark runs only while fewer than 100 checks have been stored and the device
            // is not yet marked fast.
            if (count < 100 && !sharedPref.getBoolean("isfastphone", false)) {
                // A 200x200 solid gray frame gives each run the same input.
                Bitmap pic = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(pic);
                canvas.drawColor(Color.GRAY);

                controller = new RenderController();
                controller.init(getAssets(), pic);
                controller.setActive(true);


                long t1 = Debug.threadCpuTimeNanos();
                controller.render(RenderMode.STANDARD, null);
                controller.flush();
                long t2 = Debug.threadCpuTimeNanos();
                // Thread CPU time in nanoseconds divided by 1,000,000 gives milliseconds; for
                // example 150,000,000 ns is 150 ms, which is under 200 and marks the device fast.
                long res = (t2 - t1) / 1000000;

                Log.v(tagName, "res:" + res);


                HashMap<String, String> trackEvents = new HashMap<String, String>();

                trackEvents.put("res:", "" + res / 10);

                // a short render time marks the device as fast
                if (res < 200)
                {
                    editor.putBoolean("isfastphone", true);
                    editor.apply();
                }
                // The count goes up on every completed run, fast or not, so slow devices stop
                // being tested after 100 runs.
                count++;
                editor.putInt("checkcount", count);
                editor.apply();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

            // The controller is null if the failure came before it was created, so it is switched
            // off only when it exists.
            if (controller != null) {
                controller.setActive(false);
            }
        }
    }

    private void startBackgroundLoad() {
        // Uses the modal dialog, not the in-page layout, while the first background task runs.
        setProgressVisible(true);

        executor.execute(new BackgroundLoadRunnable(this));
    }

    //构建美颜参数
    private BeautyParams buildBeautyParams() {


        // Each level is the shared value from MNewFotoBeautyActivity when its setting is on, and 0
        // when it is off; smoothing and whitening default to on and the rest to off.
        float slimFace = BeautySettings.getBoolean(BeautySettings.KEY_SLIM_FACE, this, false) ? MNewFotoBeautyActivity.slimFaceLevel : 0.0f;
        float bigEye = BeautySettings.getBoolean(BeautySettings.KEY_BIG_EYE, this, false) ? MNewFotoBeautyActivity.bigEyeLevel : 0.0f;
        float smooth = BeautySettings.getBoolean(BeautySettings.KEY_SMOOTH, this, true) ? MNewFotoBeautyActivity.smoothLevel : 0.0f;
        float darkCircle = BeautySettings.getBoolean(BeautySettings.KEY_DARK_CIRCLE, this, false) ? MNewFotoBeautyActivity.darkCircleLevel : 0.0f;
        float brightEye = BeautySettings.getBoolean(BeautySettings.KEY_BRIGHT_EYE, this, false) ? MNewFotoBeautyActivity.brightEyeLevel : 0.0f;
        float whiten = BeautySettings.getBoolean(BeautySettings.KEY_WHITEN, this, true) ? MNewFotoBeautyActivity.whitenLevel : 0.0f;

        BeautyParams params = new BeautyParams();
        params.setSmooth(smooth);
        params.setSlimFace(slimFace);
        params.setBigEye(bigEye);
        params.setDarkCircle(darkCircle);
        params.setBrightEye(brightEye);
        params.setWhiten(whiten);

        return params;
    }

    /**
     * The group id comes from the intent's group name and falls back to 0 if that is not numeric.
     * A non-empty "selectedLookName" extra overrides both. findGroupNameByLookId supplies the new
     * group id string, and findNameByLookId supplies the item name to select. If either lookup
     * fails or the group string is not numeric, the intent values are kept.
     */
    private void restoreSelection() {
        int lookId = 0;

        SharedPreferences sharedPref = getSharedPreferences("setting", Context.MODE_PRIVATE);

        sharedPref.getString("savedMakeUpGroupInfo", "");
        sharedPref.getString("savedMakeUpName", "");

        // Starts from the intent's group and name, which a look-id match below can replace.
        String groupIdStr = selectedGroupName;
        String checkName = selectedName;

        int selectedGroupId;
        try {
            selectedGroupId = Integer.parseInt(groupIdStr);
        } catch (Exception e) {
            e.printStackTrace();
            selectedGroupId = 0;
        }

        // A non-numeric look name leaves lookId at 0, so both lookups below search for look id 0.
        String selectedLook = getIntent().getExtras().getString("selectedLookName");
        if (selectedLook != null && selectedLook.length() > 0) {
            try {
                lookId = Integer.parseInt(selectedLook);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String foundGroupName = findGroupNameByLookId(lookId);
            // The group string must parse before the name is looked up, so a non-numeric group
            // leaves selectedGroupId as it was and keeps both intent values.
            if (foundGroupName != null) {
                try {
                    selectedGroupId = Integer.parseInt(foundGroupName);
                    String foundName = findNameByLookId(lookId);
                    // Both values are replaced only when a name is found, so groupName and
                    // checkName always come from the same lookup.
                    if (foundName != null) { //做容错fall崩溃
                        selectedGroupName = foundGroupName;
                        checkName = foundName;
                    }
                } catch (Exception e) {

                }
            }
        }

        //忽略大小写
        if (checkName != null && hasMakeUpMatch(selectedGroupId, checkName))
        {
            groupName = selectedGroupName;
            ArrayList<MakeUpItem> list = MakeUpDataManager.getInstance().getMakeUpsByGroup(selectedGroupId);

            //先刷新一下然后求选中
            detailScrollView.setGroupName(groupName);
            detailScrollView.setMakeUpWithName(list, checkName);
        }
    }

    private boolean hasMakeUpMatch(int groupId, String savedMakeUpName) {
        ArrayList<MakeUpGroup> allGroup = MakeUpDataManager.getInstance().getAllGroups();
        // Only the first group with a matching id is searched. If that group lacks the name, the
        // result is false even when a later group has the same id.
        for (MakeUpGroup g : allGroup) {
            if (g.getGroupId() == groupId) {
                ArrayList<MakeUpItem> makeUpList = g.getMakeUps();
                for (MakeUpItem m : makeUpList) {
                    // compareToIgnoreCase returning 0 means the names differ only in letter case,
                    // for example "Rose" and "rose".
                    if (m.getName().compareToIgnoreCase(savedMakeUpName) == 0)
                    {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Searches items by look id across all groups in order. The first match wins, and its group
     * name is returned. Returns null when no item matches.
     */
    private String findGroupNameByLookId(int lookId) {
        ArrayList<MakeUpGroup> allGroup = MakeUpDataManager.getInstance().getAllGroups();
        for (MakeUpGroup g : allGroup) {
            ArrayList<MakeUpItem> makeUpList = g.getMakeUps();
            for (MakeUpItem m : makeUpList) {
                if (m.getLookId() == lookId) {
                    return m.getGroupName();
                }
            }
        }
        return null;
    }

    /**
     * Uses the same search order as findGroupNameByLookId, so for any look id both return values
     * from the same first matching item.
     */
    private String findNameByLookId(int lookId) {
        ArrayList<MakeUpGroup> allGroup = MakeUpDataManager.getInstance().getAllGroups();
        for (MakeUpGroup g : allGroup) {
            ArrayList<MakeUpItem> makeUpList = g.getMakeUps();
            for (MakeUpItem m : makeUpList) {
                if (m.getLookId() == lookId) {
                    return m.getName();
                }
            }
        }
        return null;
    }

    public Bitmap loadBitmapFromUri(Uri uri)
    {
        int  maxPixel = 300;

        int nTargetDefaultSizeAdSquare = 300;
        int nTargetFHDSizeSquare = 640;
        int nTargetHDSizeSquare = 960;

        int nTargetFHDSizeSquarePort = 800;
        int nTargetHDSizeSquarePort = 1280;


        // The limit depends on screen mode and height. With mode 1 and a height of 500, maxPixel
        // is 640. In any other mode with a height of 1000 it is 960, and at 1200 or more it is
        // 1280.
        int screenMode = ScreenUtil.getScreenMode();
        int screenHeight = ScreenUtil.getScreenHeight();

        if (screenMode == 1) {
            if (screenHeight < 300) {
                maxPixel = nTargetDefaultSizeAdSquare;
            } else if (screenHeight < 600) {
                maxPixel = nTargetFHDSizeSquare;
            } else {
                maxPixel = nTargetFHDSizeSquare;
            }
        }
        else
        {
            if (screenHeight < 900) {
                maxPixel = nTargetFHDSizeSquarePort;
            } else if (screenHeight < 1200) {
                maxPixel = nTargetHDSizeSquare;
            } else {
                maxPixel = nTargetHDSizeSquarePort;
            }
        }

        Bitmap roughBitmap = null;
        // Any decode or I/O failure is logged and turns into a null result, which onCreate handles
        // by finishing the activity.
        try {
            roughBitmap = decodeScaledBitmap(uri, maxPixel);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return roughBitmap;
    }


    /**
     * Reads the rotation from EXIF for file URIs and from the media store for content URIs. Any
     * other scheme leaves it at -1, which means no rotation. Rotation happens before sizing, so
     * the size limits apply to the upright image.
     */
    private Bitmap decodeScaledBitmap(Uri uri, int maxPixel) throws IOException
    {
        String scheme = uri.getScheme();
        int orientationInDegrees = -1;
        // The scheme is assumed non-null here, since equalsIgnoreCase is called on it directly.
        if (scheme.equalsIgnoreCase("file")) {
            ExifInterface exifInterface = new ExifInterface(uri.getPath());
            // The EXIF orientation tag defaults to 1 when it is missing and is turned into degrees
            // by ImageUtil.
            orientationInDegrees = (int)ImageUtil.exifToDegrees(exifInterface.getAttributeInt("Orientation", 1));
        } else if (scheme.equalsIgnoreCase("content")) {
            orientationInDegrees = queryOrientation(this, uri);
        }
        // The URI is opened twice, since the decoder takes two streams; the sampling target is
        // maxPixel in both directions.
        Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(getContentResolver().openInputStream(uri), getContentResolver().openInputStream(uri), maxPixel, maxPixel);
        // Both -1 (unknown) and 0 skip the rotation, so no extra bitmap is made for upright
        // images.
        if ( orientationInDegrees != -1 && orientationInDegrees != 0) {
            Matrix m = new Matrix();
            m.setRotate(orientationInDegrees,bitmap.getWidth(),bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Keeps the aspect ratio while capping the longer side. For example, 1200x800 with a limit
        // of 640 gives a ratio of 1.5, a width of 640 and a height of 426. A portrait 900x1200
        // with a limit of 960 becomes 720x960.
        if (bitmap != null && Math.max(bitmap.getWidth(), bitmap.getHeight()) > maxPixel) {
            float scale = (float)bitmap.getWidth() / bitmap.getHeight();
            if (scale > 1)
            {
                width = width > maxPixel ? maxPixel : width;
                height = (int)(width/scale);
            }
            else
            {
                height = height > maxPixel ? maxPixel : height;
                width = (int)(height*scale);
            }
        }

        /** 宽和高必须是偶数否则美颜模块报错 **/
        if( (height % 2 != 0) || (width % 2 != 0))
        {
            if(height % 2 != 0)
            {
                height -= 1;
            }

            if(width % 2 != 0)
            {
                width -= 1;
            }
        }

        // Scales to the final size with filtering; the result can be the same size as the input
        // when no capping or trimming was needed.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    protected static int queryOrientation(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Asks the content provider for its "orientation" column; providers without it may
            // return null or an empty cursor.
            cursor = context.getContentResolver().query(uri, new String[] { "orientation" }, null, null, null);
            if (cursor == null) {
                return -1;
            }
            if (!cursor.moveToFirst()) {
                return -1;
            }
            // The first row's value is returned as degrees. The finally block still closes the
            // cursor after this return and after the early returns.
            return cursor.getInt(0);
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    private void openAdjustFragment(){
        trackEvent("Fine—tune_Clicked");

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added only when the back stack is empty, so this path never stacks an
        // adjust panel on another fragment.
        int count = fragmentManager.getBackStackEntryCount();

        if(count < 1) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            MakeUpAdjustDetailFragment paramFragment = MakeUpAdjustDetailFragment.newInstance();
            paramFragment.setListener(adjustListener);

            transaction.setCustomAnimations(com.facebook.ads.R.dimen.notification_subtext_size,com.facebook.ads.R.dimen.notification_top_pad,
                    com.facebook.ads.R.dimen.notification_subtext_size,com.facebook.ads.R.dimen.notification_top_pad);
            // The adjust and find-face fragments share this container, and each is removed by
            // popping the back stack.
            transaction.add(project.hello.com.hello2.R.style.Platform_AppCompat_Light, paramFragment);

            transaction.addToBackStack(null);
            // The allowing-state-loss commit lets this work after the state is saved, but the
            // change can be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * No back-stack guard here, so each call adds another find-face fragment, tagged
     * basicBeautyTag.
     */
    private void openFindFaceFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        MNewFindFaceFragment fragment = MNewFindFaceFragment.newInstance();
        // The find-face fragment reports to findFaceListener, which holds this activity.
        fragment.setListener(findFaceListener);
        transaction.setCustomAnimations(0,com.facebook.ads.R.dimen.notification_right_side_padding_top,
                0,com.facebook.ads.R.dimen.notification_right_side_padding_top);
        // Added with a tag so it can be found by tag later, and put on the back stack so
        // popBackOrFinish removes it.
        transaction.add(project.hello.com.hello2.R.style.Platform_AppCompat_Light,fragment,basicBeautyTag);

        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public void popBackOrFinish(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        // With entries on the back stack only the top one is popped; with none the activity
        // finishes.
        if(count > 0){

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            FragmentManager.BackStackEntry backStackEntry = null;
            try {
                backStackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
                // Pops the top entry, inclusive of itself, at once; if the fragment manager
                // refuses because the state is already saved, the catch finishes the activity
                // instead.
                fragmentManager.popBackStackImmediate(backStackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                transaction.commitAllowingStateLoss();
            }catch (IllegalStateException e){
                finish();
            }

        }else{
            finish();
        }
    }

    private Fragment getTopFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(fragmentManager != null){
            List<Fragment> listOfFragments = fragmentManager.getFragments();
            if(listOfFragments != null && listOfFragments.size() > 0){
                // The last fragment in the manager's list is taken as the top one; null means
                // nothing is shown over the main screen.
                return listOfFragments.get(listOfFragments.size()- 1);
            }
        }
        return null;
    }


    private void showOverlay(){
        Animation animation = AnimationUtils.loadAnimation(this, com.facebook.ads.R.dimen.notification_subtext_size);
        // The panel is made visible while its entry animation runs; onKeyDown reverses this with
        // the exit animation.
        detailPanel.startAnimation(animation);
        detailPanel.setVisibility(View.VISIBLE);

        // The preview shows a watermarked copy, so currentBitmap itself stays unmarked.
        Bitmap bmp = addWatermark(currentBitmap);
        detailImageView.setImageBitmap(bmp);
    }


    private Bitmap addWatermark(Bitmap source)
    {
        Bitmap watermark = BitmapFactory.decodeResource(getResources(), 2130838169);

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int watermarkWidth = watermark.getWidth();
        int watermarkHeight = watermark.getHeight();

        // The watermark scales with the image width, using 1920 pixels as full size. For example,
        // a 1080-wide source gives 0.5625, so a 400x100 mark becomes 225x56, placed at x = 1080 -
        // 225 - 5 = 850 and 30 pixels above the bottom.
        double scale = sourceWidth / 1920.0;
        watermarkWidth *= scale;
        watermarkHeight *= scale;

        int x = sourceWidth - watermarkWidth - 5;
        int y = sourceHeight - watermarkHeight - 30;

        RectF screenRect = new RectF();
        screenRect.left = x;
        screenRect.top = y;
        screenRect.bottom = y + watermarkHeight;
        screenRect.right = x + watermarkWidth;

        Rect bitmapRect = new Rect(0, 0, watermark.getWidth(), watermark.getHeight());
        // Clamps the destination rectangle so no edge lies past the source bounds.
        if (screenRect.left > sourceWidth) { screenRect.left = sourceWidth - 1; }
        if (screenRect.right > sourceWidth) {screenRect.right = sourceWidth;}
        if (screenRect.top > sourceHeight) {screenRect.top = sourceHeight - 1;}
        if (screenRect.bottom > sourceHeight) {screenRect.bottom = sourceHeight;}

        // Draws into a new bitmap, so the source passed in is left unchanged.
        Bitmap result = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(source, 0f, 0f, null);
        canvas.drawBitmap(watermark, bitmapRect, screenRect, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return result;
    }

    private void saveAndShare()
    {
        Map<String, String> tracking = new HashMap<String, String>();
        tracking.put("currentCrazyCrossName", currentCrazyCrossName);

        String transitionId = getIntent().getExtras().getString("recommendResId", "");
        // An empty or missing recommendResId is tracked as "Home"; any other value is tracked as
        // it is.
        if (transitionId != null && transitionId.compareToIgnoreCase("")!=0)
        {
            tracking.put("recommendRes", transitionId);
        }
        else
        {
            tracking.put("recommendRes", "Home");
        }

        trackEventMap("CrazyCrossSavempshareBmp", tracking);

        // Captures the first child of the content view, which is the inflated layout, as shown on
        // screen now.
        Bitmap bmp = captureView(((ViewGroup)findViewById(android.R.id.content)).getChildAt(0));
        // The dialog is shown before the save thread starts; the save runnables close it through
        // callHideProgress.
        setProgressVisible(true);
        // A return URI from the intent takes priority; otherwise the screenshot bitmap is the one
        // saved.
        if(imageUriString != null) {
            Uri nUri = Uri.parse(imageUriString);
            new Thread(new SaveUriRunnable(this,nUri)).start();
        }else {
            new Thread(new SaveBitmapRunnable(this, bmp)).start();
        }
    }

    private void onUpdateHook(){

    }

    public void showErrorAlert()
    {
        // Only one alert can exist at a time, so repeat calls while it is open do nothing.
        if (errorDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Both the message and the negative button text depend on whether the picture came
            // from the camera.
            builder.setMessage(sourceType=="camera" ? getText(2131099808) : getText(2131099809));
            builder.setTitle(getText(2131100273)).setCancelable(false);
            builder.setPositiveButton(getText(project.hello.com.hello2.R.drawable.notification_tile_bg), new ErrorAlertPositiveListener(this));
            builder.setNegativeButton((sourceType=="camera" ? getText(2131099779) : getText(2131099778)), new ErrorAlertNegativeListener(this));
            builder.setOnKeyListener(new ErrorAlertKeyListener(this));
            errorDialog = builder.create();

            try {
                errorDialog.show();
            } catch(WindowManager.BadTokenException ex) {
                finish();

                if (errorDialog != null) {
                    errorDialog.dismiss();
                    errorDialog = null;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Log.v(tagName,"HOME has been pressed yet");

        // The checks run in a fixed order: an open error alert, then the visible preview panel,
        // then the top fragment, and only then the default key handling.
        Fragment fragment = getTopFragment();
        // With an error alert open, any key finishes the activity and closes the alert.
        if(errorDialog != null){
            finish();
            errorDialog.dismiss();
            errorDialog = null;
            System.out.println("HOME has been pressed yet1");
            return false;
        }else if(detailPanel.getVisibility() == View.VISIBLE){
            Animation animation = AnimationUtils.loadAnimation(this, com.facebook.ads.R.dimen.notification_top_pad);
            detailPanel.startAnimation(animation);
            detailPanel.setVisibility(View.GONE);

            // Returning true consumes the key, so closing the preview does not also run the
            // default back handling.
            return true;

        } else if(fragment != null){
            // Fragments are recognised by their root view's tag, so a fragment whose view has no
            // tag falls through to the default handling.
            if(fragment.getView() != null && fragment.getView().getTag() != null){

                String tag = (String)fragment.getView().getTag();
                // The find-face fragment sees the key, but the loop goes on, so the default
                // handling below still runs.
                if (tag.compareToIgnoreCase("MNewFindFaceFragment") == 0) {
                    ((MNewFindFaceFragment) fragment).onKeyDown(keyCode, event);
                }
                if (tag.compareToIgnoreCase("MakeUpAdjustDetailFragment") == 0)
                {
                    ((MakeUpAdjustDetailFragment) fragment).onKeyDown(keyCode, event);
                    // For the adjust panel the key is passed to the fragment and the default
                    // handling is skipped.
                    return false;
                }
            }
        }
        // Reached when no dialog, preview or tagged fragment has handled the key; the framework's
        // default then applies, which can finish the activity on back.
        return super.onKeyDown(keyCode, event);
    }
}
