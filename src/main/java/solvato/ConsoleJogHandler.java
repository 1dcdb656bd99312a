/*
 * Turns one stroke into sync state on ConsoleDeckMapping and queues a refocus of the group tree on
 * the Swing event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

final class ConsoleJogHandler extends MidiStrokeAction
{
  private ConsoleDeckMapping deck;
  
  ConsoleJogHandler(ConsoleDeckMapping deck)
  {
    this.deck = deck;
  }
  
  @Override
  public final void perform(MidiStroke stroke, int deckNumber)
  {
    // A focus stroke is queued on the Swing event thread for every stroke, press or release.
    SwingUtilities.invokeLater(new FocusRefreshTask(this));
    // A value at or above ledOnValue counts as a press: sync becomes pending and active, and
    // midiMode is forced to 1 until the release.
    if (stroke.getData2() >= deck.ledOnValue)
    {
      deck.pendingSync = true;
      deck.syncActive = true;
      deck.midiMode = 1;
      return;
    }
    // On release midiMode returns to the console mode stored in the Hercules console preferences,
    // and the lights refresh only while a sync is pending.
    deck.syncActive = false;
    deck.midiMode = MidiPreferences_HerculesConsole.getInstance()
      .getConsoleMidiMode();
    if (deck.pendingSync) {
      deck.updateSyncLeds();
    }
  }
}
