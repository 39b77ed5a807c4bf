/*
 * Holds one string constant for intent extras and nothing else; there is no instance state.
 */
package com.fotoable.beautyui.gpuimage.sample.activity;

/**
 * The camera screen's intent key this screen reads; the camera screen itself is not part of this project.
 */
public class ActivityCameraNew {
    public static final String FROM_CAMERA = "from_camera";
}
