/*
 * Reacts to the console's MIDI mode stroke for the deck mapping. It queues a focus move to the
 * track table and toggles mode 1 against the preferred console mode.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

final class ConsoleMidiModeSecondaryAction extends MidiStrokeAction
{
  private final ConsoleDeckMapping owner;

  @Override
  public final void perform(final MidiStroke stroke, final int data2)
  {
    // Queued on the Swing event thread, so the selection and focus change happen after the mode is
    // set.
    SwingUtilities.invokeLater(new SelectFirstRowSecondaryTask(this));
    // A value at or above ledOnValue turns sync on and sets mode 1. Lower values clear it and
    // reload the preferred mode.
    if (stroke.getData2() >= owner.ledOnValue)
    {
      owner.syncActive = true;
      ConsoleDeckMapping.setMidiMode(1);
    }
    else
    {
      owner.syncActive = false;
      ConsoleDeckMapping.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode(); 
    }
  }

  ConsoleMidiModeSecondaryAction(final ConsoleDeckMapping owner0)
  {
    owner = owner0;
  }
}
