/*
 * Skinned button that, when fired, asks the panel's loop-beat button to move the current loop one
 * step forward. Its registry key is scoped by the player id.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseListener;

public final class LoopBeatRightButton extends AbstractPlayerButton implements MouseListener {
  public LoopBeatRightButton(SoundPlayerPanel deck) {
    super(deck, null, "loopIn");
    skinItNew("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_beat_right']");
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.getLoopBeatButton().moveLoop(1);
  }

  @Override
  public String getRegistryKey() {
    return "button.loop.beatright." + skinner.getId();
  }
}
