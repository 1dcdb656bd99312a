package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Hands the stroke and the deck's low band slider to a task on the event thread.
 */
final class LoadStrokeLaterHandler extends MidiStrokeAction {

  /** parent object */
  @SuppressWarnings("unused")
  private DenonSc2000Controller owner;

  /**
   * Creates a new state action.
   * 
   * @param owner DenonSc2000Controller
   */
  LoadStrokeLaterHandler(DenonSc2000Controller owner) {
  }

  /*
   * (non-Javadoc) Performs the action.
   * @param stroke MidiStroke
   * @param playerNo int
   * @see MidiStrokeAction#perform(MidiStroke, int)
   */
  @Override
  public final void perform(MidiStroke stroke, int playerNo) {
    EqBandSlider target = null;
    // Player 1 uses the left mixer section, and every other number uses the right one.
    if (playerNo == 1)
      target = MixerPanel2.getInstance().getLeftSection().getEqLowSlider();
    else
      target = MixerPanel2.getInstance().getRightSection().getEqLowSlider();

    // The task keeps the stroke reference and the low band slider, and runs after this call
    // returns.
    Runnable updateTask = new NudgeFirstSliderTask(this, stroke, target);
    SwingUtilities.invokeLater(updateTask);
  }
}
