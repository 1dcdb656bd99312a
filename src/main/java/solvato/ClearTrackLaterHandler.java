package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Schedules a cursor update of the deck's mid band slider on the event thread.
 */
final class ClearTrackLaterHandler extends MidiStrokeAction {

  /** parent object */
  @SuppressWarnings("unused")
  private DenonSc2000Controller owner;

  /**
   * Creates a new state action.
   * 
   * @param owner DenonSc2000Controller
   */
  ClearTrackLaterHandler(DenonSc2000Controller owner) {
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
    EqBandSlider target = null;
    // Player 1 uses the left mixer section, and every other number uses the right one.
    if (playerNo == 1)
      target = MixerPanel2.getInstance().getLeftSection().getEqMidSlider();
    else
      target = MixerPanel2.getInstance().getRightSection().getEqMidSlider();

    Runnable updateTask = new ClearTrackTask(this, target);
    // Deferred to the Swing event thread, so the update runs after this call returns. The stroke
    // is never read.
    SwingUtilities.invokeLater(updateTask);
  }
}
