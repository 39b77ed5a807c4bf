/*
 * Acts only when a drag ends, so the photo is not reprocessed at every step of a drag. Any bar
 * other than the activity's intensity bar is treated as the smooth bar.
 */
package unnamed;

import android.widget.SeekBar;

import com.fotoable.beautyui.newui.MNewFotoBeautyActivity;

import com.dormenia.selfiefilters.makeup.MakeUpCrazyCrossDress.MCrazyCrossBeautyActivity;

public class CrossDressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final MCrazyCrossBeautyActivity activity;

    public CrossDressSeekBarListener(MCrazyCrossBeautyActivity activity) {
        this.activity = activity;
    }

    /**
     * Moves during a drag are ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The intensity bar renders the look again; the smooth bar sets the smooth level and
     * processes the photo again.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == MCrazyCrossBeautyActivity.getIntensitySeekBar(activity)) {
            MCrazyCrossBeautyActivity.callLoadProcessed(activity, false);
        } else {
            // Progress as a fraction of the bar's maximum: 30 of 100 gives 0.3.
            MNewFotoBeautyActivity.smoothLevel = seekBar.getProgress() / (float) seekBar.getMax();
            MCrazyCrossBeautyActivity.callStartProcessing(activity);
        }
    }
}
