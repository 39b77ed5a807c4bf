/*
 * The kinds of make-up part; each catalogue part names one of these exactly in its type field.
 */
package unnamed;

public enum MakeUpPartType {
    EYE_SHADOW, EYE_LINER, EYE_LASH, EYE_BROW, LIP, FACE, CHEEK
}
