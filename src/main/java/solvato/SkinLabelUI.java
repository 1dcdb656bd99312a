/*
 * Subclasses HeaderLabelUI without changes; the constructor only calls the inherited one.
 */
package solvato;

/**
 * Label UI the styled labels install on the Mac: the plain label UI painting with the
 * application's rendering hints ({@link HeaderLabelUI}). It adds nothing.
 */
public final class SkinLabelUI extends HeaderLabelUI {

    public SkinLabelUI() {
        super();
    }
}
