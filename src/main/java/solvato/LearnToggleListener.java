package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Activates or deactivates midi learn.*/
final class LearnToggleListener implements ItemListener
{
    /** Panel holding the MIDI preferences. */
    private MidiOptionsPanel panel;

    /** Constructor. */
    LearnToggleListener(final MidiOptionsPanel midiOptionsPanel)
    {
        this.panel = midiOptionsPanel;
    }

    /** Activates or deactivates midi learn based on toggle button's status. */
    @Override
    public final void itemStateChanged(final ItemEvent e)
    {
        // Only SELECTED enables midi learn. Any other state change, normally DESELECTED, disables
        // it.
        boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED) ? true : false;

        this.panel.midiPreferences.midi_learn_enableMidiLearn(isSelected);
    }
}
