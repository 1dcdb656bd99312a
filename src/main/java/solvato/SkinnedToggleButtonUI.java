/*
 * Subclasses SkinToggleButtonUI without changes; the constructor only calls the inherited one.
 */
package solvato;

/**
 * The name the library's header buttons use for the skin image toggle button UI
 * ({@link SkinToggleButtonUI}). It adds nothing.
 */
public final class SkinnedToggleButtonUI extends SkinToggleButtonUI {

    public SkinnedToggleButtonUI() {
        super();
    }
}
