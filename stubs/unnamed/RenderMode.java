package unnamed;

/**
 * Stand-in for the makeup renderer's modes (see RenderController).
 */
public enum RenderMode {
    STANDARD
}
