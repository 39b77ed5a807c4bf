/*
 * Static beauty levels on a 0 to 1 scale, shared by the whole app and all starting at 0.5. Any
 * class may write them, as the seek bar listener does for smoothLevel.
 */
package com.fotoable.beautyui.newui;

/**
 * The beauty levels this screen reads; the rest of the beauty screen is not part of this project.
 */
public class MNewFotoBeautyActivity {
    public static float slimFaceLevel = 0.5f;
    public static float bigEyeLevel = 0.5f;
    public static float smoothLevel = 0.5f;
    public static float darkCircleLevel = 0.5f;
    public static float brightEyeLevel = 0.5f;
    public static float whitenLevel = 0.5f;
}
