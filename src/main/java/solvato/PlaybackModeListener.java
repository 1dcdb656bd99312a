package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The MIDI settings' device list: a newly chosen device shows its settings and info link. */
final class PlaybackModeListener implements ItemListener {

    private final MidiOptionsPanel panel;

    PlaybackModeListener(MidiOptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED && e.getItem() instanceof MidiMapItem) {
            panel.showMappingDetails((MidiMapItem) e.getItem());
        }
    }
}
