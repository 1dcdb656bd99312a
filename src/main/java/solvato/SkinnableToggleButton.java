/*
 * Adds only a protected AudioData field to SkinnedButton2. Nothing here sets or reads the field,
 * so each subclass must assign it.
 */
package solvato;

/**
 * The skinned toggle button ({@link SkinnedButton2}) as the mini window's play button extends it:
 * it also holds the player whose state it shows.
 */
public abstract class SkinnableToggleButton extends SkinnedButton2 {

    /** The player this button controls; set by the subclass. */
    protected AudioData skin;

    protected SkinnableToggleButton() {
        super();
    }
}
