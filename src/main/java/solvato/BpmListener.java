/*
 * Persists the BPM box's selection to the shared preferences on every state change of that box.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BpmListener implements ItemListener {
    private MusicCheckerFrame frame;
    BpmListener(MusicCheckerFrame frame) {
        this.frame = frame;
    }
    @Override
    public final void itemStateChanged(ItemEvent e) {
        frame.preferences.setTestBPM(frame.bpmBox.isSelected());
    }
}
