/*
 * Saves into a uri supplied by the caller instead of the pictures folder, and reports success with
 * a boolean result rather than a uri.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

import java.io.IOException;

/**
 * Writes the watermarked current photo into the caller's uri and returns saveThreeSuccessKey.
 */
public class SaveUriRunnable extends SaveBitmapRunnable {
    private final Uri uri;

    public SaveUriRunnable(MCrazyCrossBeautyActivity activity, Uri uri) {
        // The photo is taken here at construction, so a render that finishes after this point is
        // not saved.
        super(activity, MCrazyCrossBeautyActivity.getCurrentBitmap(activity));
        this.uri = uri;
    }

    @Override
    protected Uri save(Bitmap watermarked) throws IOException {
        // The content resolver opens the caller's uri for writing; write closes the stream.
        write(watermarked, activity.getContentResolver().openOutputStream(uri));
        return uri;
    }

    @Override
    protected void done(Uri uri) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(MCrazyCrossBeautyActivity.saveThreeSuccessKey, true));
        activity.finish();
    }
}
