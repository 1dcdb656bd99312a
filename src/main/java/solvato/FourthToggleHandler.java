/*
 * Flips a player's mute button in the crossfader section when a stroke reaches the owner's
 * midiCenterValue. Lower values, such as releases, return at once.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The channel's mute (the crossfader section's mute button of the player): a press flips it. */
final class FourthToggleHandler extends MidiStrokeAction {

  private DenonSc2000Controller owner;

  FourthToggleHandler(DenonSc2000Controller owner) {
    this.owner = owner;
  }

  @Override
  public final void perform(MidiStroke stroke, int playerNo) {
    if (stroke.getData2() < owner.midiCenterValue) {
      return;
    }
    CrossfaderPanel section = MixerPanel2.getInstance().getCrossfaderSection();
    // Player 1 takes the first mute button, and any other number takes the second.
    javax.swing.AbstractButton button = playerNo == 1 ? section.getMuteButtonPlayer1() : section.getMuteButtonPlayer2();
    // The section may hand back no button; the stroke is then dropped.
    if (button != null) {
      // doClick(0) presses with no visible hold, and the button's action listeners run as they
      // would for a mouse click.
      button.doClick(0);
    }
  }
}
