/*
 * Abstract view of the preview player for the console handlers; getInstance returns whatever
 * PreviewPlayer.getInstance gives, and callers read its open state and its rewind and fast-forward
 * buttons from it.
 */
package solvato;

import javax.swing.JPanel;

/**
 * The preview player as the console handlers see it: whether its window is open and its
 * rewind button. It is the {@link PreviewPlayer}.
 */
public abstract class PreviewPlayer2 extends JPanel {

    public static PreviewPlayer2 getInstance() {
        return PreviewPlayer.getInstance();
    }

    /** True while the preview player's window shows. */
    public abstract boolean isOpen();

    public abstract SkinnableButton getRewindButton();

    public abstract SkinnableButton getFastForwardButton();
}
