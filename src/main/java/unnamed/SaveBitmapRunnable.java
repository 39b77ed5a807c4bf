/*
 * Saves a photo in two passes of one runnable. The worker pass watermarks and writes the photo,
 * records either the resulting uri or the error message, then posts itself to the UI thread. The
 * UI pass finishes the job. Subclasses change only where the bytes go (save) and what happens
 * afterwards (done).
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the watermarked bitmap as a new JPEG in the pictures folder, then, on the UI thread,
 * hides the progress and returns the file's uri to the caller that asked for one, or opens the
 * share chooser on it. A failed write shows the error dialog.
 */
public class SaveBitmapRunnable implements Runnable {
    protected final MCrazyCrossBeautyActivity activity;
    private final Bitmap bitmap;
    private Uri saved;
    private String error;

    public SaveBitmapRunnable(MCrazyCrossBeautyActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // When both fields are empty this is the worker pass; once either is set, the run is the
        // UI pass.
        if (saved == null && error == null) {
            try {
                saved = save(MCrazyCrossBeautyActivity.callAddWatermark(activity, bitmap));
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            // The runnable is posted even after a failure, so the progress is hidden and the error
            // shown on the UI thread.
            activity.runOnUiThread(this);
            return;
        }
        MCrazyCrossBeautyActivity.callHideProgress(activity);
        if (error != null) {
            MCrazyCrossBeautyActivity.callShowErrorDialog(activity, error);
        } else {
            done(saved);
        }
    }

    protected Uri save(Bitmap watermarked) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // The current time in milliseconds names the file, so successive saves normally get files
        // of their own.
        File file = new File(folder, "makeup_" + System.currentTimeMillis() + ".jpg");
        write(watermarked, new FileOutputStream(file));
        return Uri.fromFile(file);
    }

    protected static void write(Bitmap bitmap, OutputStream out) throws IOException {
        try {
            // JPEG at quality 95. The stream is always closed here, even if compression throws, so
            // callers hand it over and never close it themselves.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } finally {
            out.close();
        }
    }

    protected void done(Uri uri) {
        // If the caller asked for a uri, it gets the saved uri as the result and the screen
        // finishes; otherwise the user picks an app to share the JPEG with.
        if (MCrazyCrossBeautyActivity.isNeedReturnUri(activity)) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(MCrazyCrossBeautyActivity.returnImageUriKey, uri));
            activity.finish();
        } else {
            Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(share, null));
        }
    }
}
