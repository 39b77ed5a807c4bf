/*
 * Holds mutable on/off flags, one per part group; all are on by default.
 */
package unnamed;

/**
 * Which part groups a look is rendered with.
 */
public class PartFilter {
    public boolean eyeEnabled = true;
    public boolean lipEnabled = true;
    public boolean faceEnabled = true;
    public boolean cheekEnabled = true;
}
