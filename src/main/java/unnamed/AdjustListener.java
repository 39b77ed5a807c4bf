/*
 * Callbacks of the adjust panel: a stored switch changed, or the panel should close.
 */
package unnamed;

public interface AdjustListener {
    void onAdjustChanged();

    void onAdjustClosed();
}
