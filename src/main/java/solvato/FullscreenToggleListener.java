/*
 * Passes the toggle button's selection state to the owning panel on each click, so full screen
 * follows the button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FullscreenToggleListener implements ActionListener {

    private MainPanel2 owner;
    private javax.swing.JToggleButton fullscreen;

    FullscreenToggleListener(MainPanel2 _owner, javax.swing.JToggleButton _toggleFullscreen) {
        this.owner = _owner;
        this.fullscreen = _toggleFullscreen;
    }

    public final void actionPerformed(ActionEvent e) {
        // Swing has already flipped the toggle's selection when the action fires, so this reads
        // the new state, not the old one.
        owner.enableFullscreen(fullscreen.isSelected());
    }

}
