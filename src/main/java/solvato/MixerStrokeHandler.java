/*
 * Converts a stroke to an offset with the controller's getKnobOffset and applies it to that
 * player's jog wheel at once, on the calling thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MixerStrokeHandler extends AbstractMidiReceiver {

  private SoundPlayerController mixer;

  MixerStrokeHandler(SoundPlayerController mixer) {
    this.mixer = mixer;
  }

  @Override
  public final void perform(MidiStroke stroke, int player) {
    int delta = mixer.getKnobOffset(stroke);
    mixer.onJogWheel(player, delta);
  }
}
