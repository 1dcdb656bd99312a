package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.denon.sc2000.MidiPreferences_Denon_DNSC2000;

/**
 * Handles resonance filter reset.
 */
final class ResetEffectResonanceHandler extends MidiStrokeAction {

  /** parent object */
  private DenonSc2000Controller owner;

  /**
   * Creates a new state action.
   * 
   * @param owner
   */
  ResetEffectResonanceHandler(DenonSc2000Controller owner) {
    this.owner = owner;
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
    // With the reset-effects preference on, the level three slider only refreshes its cursor and
    // the stroke value is not applied. Otherwise the mapped resonance on/off action, which must
    // exist, takes the stroke.
    if (MidiPreferences_Denon_DNSC2000.getInstance().isUseResetEffectsFunction()) {
      stroke.getData2();
      AbstractParameterSlider slider = null;
      if (playerNo == 1)
        slider = MixerPanel2.getInstance().getLeftSection().getResonanceKnob();
      else
        slider = MixerPanel2.getInstance().getRightSection().getResonanceKnob();

      slider.updateCursor();
    } else {
      MidiStrokeAction deckEffect = (MidiStrokeAction) owner.getActionMap().get(ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
      deckEffect.perform(stroke, playerNo);
    }
  }
}
