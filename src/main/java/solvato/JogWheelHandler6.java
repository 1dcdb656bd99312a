/*
 * Turns a jog-wheel stroke into a signed offset and sends it to scratching, nudging or the
 * controller's general jog handler for one deck. The choice depends on vinyl mode, the shared
 * timer-suspension flag, the deck's vinylEnabled entry and the play state.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class JogWheelHandler6 extends MidiStrokeAction
{
  private SoundPlayerController controller;

  JogWheelHandler6(SoundPlayerController soundController) {
    super();
    controller = soundController;
  }

  @SuppressWarnings({"AccessingNonPublicFieldOfAnotherObject", "UseOfObsoleteCollectionType"})
  @Override
  public final void perform(MidiStroke midiStroke, int deckId) {
    // Signed distance from the centre value 64, so data 66 gives +2.
    int rawValue = SoundPlayerController.getKnobOffset(midiStroke);
    SoundPlayerPanel soundPanel = controller.getDeck(deckId);
    PlayButton playButton = null;

    if (soundPanel != null) {
      playButton = soundPanel.getPlayButton();
    }

    if (SystemPreferences.getInstance().isVinylMode()) {
      if (AbstractDeckController.isTimersSuspended()) {
        // Scratches only when the deck is not flagged in vinylEnabled and a play button exists
        // whose state is neither 0 nor 2. Every other case goes to onJogWheel.
        if ((!controller.vinylEnabled.get(deckId)) && (playButton != null)
                && (playButton.getState() != 2) && (playButton.getState() != 0))
        {
          controller.scratchDeck(deckId, rawValue);
        }
        else {
          controller.onJogWheel(deckId, rawValue);
        }
      }
      else {
        controller.onJogWheel(deckId, rawValue);
      }

    }
    else if ((soundPanel != null) && ((!soundPanel.isActive())
            || (soundPanel.getPlayer().isPlaying())
            || ((AbstractDeckController.isTimersSuspended()) && controller.vinylEnabled.get(deckId))))
    {
      controller.nudgeDeck(deckId, rawValue);
    }
    else {
      controller.scratchDeck(deckId, rawValue);
    }

    // After every stroke, the static jogState is copied into the controller's last jog state.
    controller.lastJogState = SoundPlayerController.jogState;
  }
}
