/*
 * Picks the gain slider of the left mixer section for deck 1, or of the right section for any
 * other number. It hands the slider and the stroke to a NudgeFirstSliderTask, which runs later on
 * the event dispatch thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/** The channel's gain knob, moved by a relative knob (see NudgeFirstSliderTask). */
final class ThirdSliderNudgeHandler extends MidiStrokeAction {

  ThirdSliderNudgeHandler(DenonSc2000Controller owner) {
  }

  @Override
  public final void perform(MidiStroke stroke, int playerNo) {
    MixerModel strip = playerNo == 1 ? MixerPanel2.getInstance().getLeftSection()
        : MixerPanel2.getInstance().getRightSection();
    SwingUtilities.invokeLater(new NudgeFirstSliderTask(this, stroke, strip.getGainSlider()));
  }
}
