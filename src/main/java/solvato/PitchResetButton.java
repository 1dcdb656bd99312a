/*
 * Resets the deck's pitch control when clicked. PitchResetMouseAdapter sets resetAll on each
 * press, so the reset gets true after a right press and false after any other press.
 */
package solvato;

import java.awt.event.ActionEvent;

public final class PitchResetButton extends AbstractPlayerButton
{
  public boolean resetAll = false;

  public PitchResetButton(SoundPlayerPanel owner) {
    super(owner, "soundplayer,b_pitch_reset", "pitchReset_pressed");
    skinIt("dualsoundplayer,soundplayer,pitchpanel,button", "pitchreset");
    addMouseListener(new PitchResetMouseAdapter(this));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.getPitchControl().reset(false, resetAll);
  }

  @Override
  public String getRegistryKey() {
    return "button.pitch.reset." + skinner.getId();
  }
}
