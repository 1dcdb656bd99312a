/*
 * Reacts to the MIDI mode combo. It sends the chosen mode to the deck controller and stores it as
 * the console MIDI mode, which buildMidiModePanel restores.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Midi mode listener.
 *
 */
final class MidiModeListener implements ItemListener {

    /**
     * Midi mode listener parent.
     *
     */
    private AbstractLayoutPanel owner;

    /**
     * Midi mode listener constructor.
     *
     * @param layoutpanel parent component
     */
    MidiModeListener(AbstractLayoutPanel layoutpanel) {
        owner = layoutpanel;
    }

    /**
     * Handle midi mode selection.
     *
     * @param itemEvent
     */
    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        MidiModeItem midimodeitem = (MidiModeItem) itemEvent.getItem();
        // A combo fires one event for the deselected item and another for the newly selected item.
        // Only the item that equals the current selection gets through, so each change is applied
        // once.
        if (owner.modeCombo.getSelectedItem().equals(midimodeitem)) {
            // Modes outside 0 to 2 fall through and change nothing.
            if (midimodeitem.mode == 0) {
                AbstractDeckController.setMidiMode(0);
                com.solvato.preferences.midi.MidiPreferences.getInstance().setConsoleMidiMode(0);
                return;
            }
            if (midimodeitem.mode == 1) {
                DeckMidiController.setMidiMode(1);
                com.solvato.preferences.midi.MidiPreferences.getInstance().setConsoleMidiMode(1);
                return;
            }
            if (midimodeitem.mode == 2) {
                DeckMidiController.setMidiMode(2);
                com.solvato.preferences.midi.MidiPreferences.getInstance().setConsoleMidiMode(2);
            }
        }
    }

}
