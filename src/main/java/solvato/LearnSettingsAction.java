package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Displays the MIDI learn settings dialog.
 * 
 * @see MidiLearnSettingsDialog
 */
final class LearnSettingsAction implements ActionListener
{
    /** Owning panel; never assigned. */
    private MidiOptionsPanel panel;

    /** Constructor. */
    LearnSettingsAction(final MidiOptionsPanel midiOptionsPanel)
    {}

    /** Displays the MIDI learn settings dialog. */
    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        // The flag passed to getInstance is read again on each click, not when the action is
        // built.
        MidiLearnSettingsDialog.getInstance(AppContext4.getInstance()).showDialog(true);
    }
}
