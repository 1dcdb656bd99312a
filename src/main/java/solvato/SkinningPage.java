/*
 * Subclasses SkinningPanel without changes; the constructor only calls the inherited one.
 */
package solvato;

/**
 * The skin page of the setup dialog ({@link SkinningPanel}) under the name SetupDialog registers
 * it with. It adds nothing.
 */
public final class SkinningPage extends SkinningPanel {

    public SkinningPage() {
        super();
    }
}
