package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Sets the first fx parameter.
 */
final class LevelStepOneHandler extends MidiStrokeAction {

  /** parent object */
  @SuppressWarnings("unused")
  private DenonSc2000Controller owner;

  /**
   * Creates a new state action.
   * 
   * @param owner DenonSc2000Controller
   */
  LevelStepOneHandler(DenonSc2000Controller owner) {
  }

  /*
   * (non-Javadoc) Performs the action.
   * 
   * @param stroke MidiStroke
   * 
   * @param playerNo int
   * 
   * @see MidiStrokeAction#perform(MidiStroke, int)
   */
  @Override
  public final void perform(MidiStroke stroke, int playerNo) {
    int velocity = stroke.getData2();
    AbstractParameterSlider slider = null;
    if (playerNo == 1)
      slider = MixerPanel2.getInstance().getLeftSection().getFilterSlider();
    else
      slider = MixerPanel2.getInstance().getRightSection().getFilterSlider();

    int max = slider.getMaximum();
    slider.getMinimum();
    // Below 64 steps the slider up by 5, capped at max, and above 64 steps it down by 5, floored
    // at 0. For example, with max 100, 97 goes to 100, and 3 going down gives 0.
    if (velocity < 64) {
      if (slider.getValue() >= (max - 5))
        velocity = max;
      else
        velocity = slider.getValue() + 5;
    } else if (velocity > 64) {
      if (slider.getValue() <= 5)
        velocity = 0;
      else
        velocity = slider.getValue() - 5;
    } else {
      velocity = slider.getValue();
    }
    slider.setValue(velocity);
  }
}
