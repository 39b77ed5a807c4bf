/*
 * Plain holder for six beauty levels. The setters store values as given, with no range check, and
 * only smooth and whiten can be read back.
 */
package unnamed;

/**
 * Beauty levels for the engine, each 0 to 1.
 */
public class BeautyParams {
    /**
     * All levels start at 0 until set.
     */
    private float smooth;
    private float slimFace;
    private float bigEye;
    private float darkCircle;
    private float brightEye;
    private float whiten;

    public void setSmooth(float smooth) {
        this.smooth = smooth;
    }

    public void setSlimFace(float slimFace) {
        this.slimFace = slimFace;
    }

    public void setBigEye(float bigEye) {
        this.bigEye = bigEye;
    }

    public void setDarkCircle(float darkCircle) {
        this.darkCircle = darkCircle;
    }

    public void setBrightEye(float brightEye) {
        this.brightEye = brightEye;
    }

    public void setWhiten(float whiten) {
        this.whiten = whiten;
    }

    public float getSmooth() {
        return smooth;
    }

    public float getWhiten() {
        return whiten;
    }
}
