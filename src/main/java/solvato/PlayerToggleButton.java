/*
 * A JToggleButton that never takes keyboard focus, so clicking it leaves focus where it was.
 */
package solvato;

import javax.swing.JToggleButton;

/**
 * One of the segmented "Player 1" / "Player 2" buttons that choose the player a panel works
 * on.
 */
final class PlayerToggleButton extends JToggleButton {

    PlayerToggleButton(String text) {
        super(text);
        setFocusable(false);
    }
}
