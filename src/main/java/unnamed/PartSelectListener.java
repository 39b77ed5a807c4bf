/*
 * Callback that receives the PartFilter to render a look with.
 */
package unnamed;

public interface PartSelectListener {
    void onPartSelected(PartFilter filter);
}
