/*
 * Turns a press into a browser switch between the playlist and waitlist views. The browser is
 * changed later, on the Swing event thread, and keeps its current main mode.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import javax.swing.SwingUtilities;

/**
 * On a press (a value at or above ledOnValue) switches the browser between the playlists and the
 * waitlist, keeping the main mode.
 */
final class ToggleWishlistMode extends MidiStrokeAction {
    private DenonLightController mixer;

    ToggleWishlistMode(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        // The test is at or above ledOnValue, so a value equal to it counts as a press.
        if (stroke.getData2() >= this.mixer.ledOnValue) {
            // The preferences are read when the queued task runs, not when the stroke arrived.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    final SystemPreferences prefs = SystemPreferences.getInstance();
                    // The main mode is passed on unchanged and only the waitlist flag is inverted.
                    BrowserPanel.getInstance().setMainMode(prefs.gui_getMainMode(), !prefs.isWaitlistMode());
                }
            });
        }
    }
}
