/*
 * Subclasses SkinnedPanelUI without changes; the constructor only calls the inherited one.
 */
package solvato;

/**
 * The name the mixer and user panels use for the skinned panel UI ({@link SkinnedPanelUI}: a
 * skin image as background). It adds nothing.
 */
public final class SkinUi extends SkinnedPanelUI {

    public SkinUi() {
        super();
    }
}
