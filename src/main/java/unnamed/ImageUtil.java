/*
 * Maps an EXIF orientation tag to the clockwise rotation needed to show the photo upright.
 */
package unnamed;

public class ImageUtil {
    /**
     * EXIF orientation 6, 3 and 8 to 90, 180 and 270 degrees; anything else is upright.
     */
    public static float exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case 6:
                return 90;
            case 3:
                return 180;
            case 8:
                return 270;
            // Mirrored orientations and unknown values land here, so no flip is ever applied.
            default:
                return 0;
        }
    }
}
