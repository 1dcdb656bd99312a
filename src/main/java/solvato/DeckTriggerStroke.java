/*
 * Turns a jog-wheel stroke into a deck movement chosen by the current MIDI mode. Mode 0 picks
 * scratch, nudge or plain jog from the vinyl setting, timer suspension, touch state and play
 * state. Mode 1 seeks and mode 2 bends pitch. Other modes do nothing but still record the jog
 * state.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class DeckTriggerStroke extends MidiStrokeAction
{
  private final ConsoleDeckMapping owner;

  @Override
  public final void perform(final MidiStroke stroke, int deck)
  {
    // The owner converts the stroke into a signed movement, so the direction is carried by the
    // sign.
    final int value = owner.signedJogValue(stroke);
    // While sync is active, the pending sync is cleared and the stroke is aimed at deck -1 instead
    // of the deck it came in on.
    if (owner.syncActive)
    {
      owner.pendingSync = false;
      deck = -1;
    }
    if (ConsoleDeckMapping.midiMode == 0)
    {
      final SoundPlayerPanel panel = owner.getDeck(deck);
      // When the deck lookup gives no panel, button is null, so the vinyl branch falls through to
      // onJogWheel.
      final PlayButton button = (panel != null) ? panel.getPlayButton() : null;
      if (SystemPreferences.getInstance().isVinylMode())
      {
        // Scratching happens only while timers are suspended, the deck is not touched and the
        // button state is neither 2 nor 0. Every other case jogs.
        if (AbstractDeckController.isTimersSuspended())
        {
          if (!owner.touchedDecks.get(deck) &&
              button != null && button.getState() != 2 && button.getState() != 0)
          {
            owner.scratchDeck(deck, value);
          }
          else
          {
            owner.onJogWheel(deck, value);
          }
        }
        else
        {
          owner.onJogWheel(deck, value);
        }
      }
      else
      {
        // Outside vinyl mode a missing panel goes to scratch. An existing panel is nudged if it is
        // inactive, paused, or touched while timers are suspended.
        if (panel != null && (!panel.isActive() || panel.getPlayer().isPaused() ||
            AbstractDeckController.isTimersSuspended() && owner.touchedDecks.get(deck)))
        {
          owner.nudgeDeck(deck, value);
        }
        else
        {
          owner.scratchDeck(deck, value);
        }
      }
    }
    else
    if (ConsoleDeckMapping.midiMode == 1)
    {
      owner.seekDeck(deck, value);
    }
    else
    if (ConsoleDeckMapping.midiMode == 2)
    {
      owner.pitchBendDeck(deck, value);
    }
    // Saved after every mode so the next stroke can compare against this jog state.
    owner.previousJogState = ConsoleDeckMapping.jogState;
  }

  DeckTriggerStroke(final ConsoleDeckMapping owner0)
  {
    owner = owner0;
  }
}
