/*
 * Plain mutable public fields set once by the constructor; nothing here checks the colour or alpha
 * range.
 */
package unnamed;

/**
 * One part of a look: a colour laid on a face region at an alpha.
 */
public class CrossDressItem {
    public MakeUpPartType partType;
    public int color;
    public float alpha;

    public CrossDressItem(MakeUpPartType partType, int color, float alpha) {
        this.partType = partType;
        this.color = color;
        this.alpha = alpha;
    }
}
