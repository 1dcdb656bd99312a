/*
 * Mirrors ConsoleJogHandler for SecondDeckMapping: every stroke queues a group tree refocus on the
 * Swing thread, and then press and release update the deck's sync state.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

final class SecondDeckJogHandler extends MidiStrokeAction
{
  private SecondDeckMapping deck;
  
  SecondDeckJogHandler(SecondDeckMapping deck)
  {
    this.deck = deck;
  }
  
  @Override
  public final void perform(MidiStroke stroke, int deckNumber)
  {
    SwingUtilities.invokeLater(new SecondDeckFocusRefreshTask(this));
    // Values at or above ledOnValue are presses that force midiMode 1; lower values are releases
    // that restore the preferred console MIDI mode and refresh the LEDs while a sync is pending.
    if (stroke.getData2() >= deck.ledOnValue)
    {
      deck.pendingSync = true;
      deck.syncActive = true;
      deck.midiMode = 1;
      return;
    }
    deck.syncActive = false;
    deck.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
    if (deck.pendingSync) {
      deck.updateSyncLeds();
    }
  }
}
