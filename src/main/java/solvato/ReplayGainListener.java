/*
 * Persists the ReplayGain box's selection to the shared preferences each time that box changes
 * state, including changes made by loadPreferences.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ReplayGainListener implements ItemListener {
    private MusicCheckerFrame frame;
    ReplayGainListener(MusicCheckerFrame frame) {
        this.frame = frame;
    }
    @Override
    public final void itemStateChanged(ItemEvent e) {
        frame.preferences.setTestRG(frame.replayGainBox.isSelected());
    }
}
