/*
 * Queues each stroke and its player index as a DeferredStrokeTask2 for the Swing event thread,
 * which then sets or resets that deck's jog wheel through the shared controller.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class DeferredStrokeHandler2
    extends AbstractMidiReceiver {

  final SoundPlayerController mixer;

  DeferredStrokeHandler2(SoundPlayerController mixer) {
    this.mixer = mixer;
  }

  @Override
  public final void perform(MidiStroke stroke, int player) {
    // handled later on the Swing event thread
    SwingUtilities.invokeLater(new DeferredStrokeTask2(this, stroke, player));
  }
}
