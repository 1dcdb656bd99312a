/*
 * On each tick of the panel's Swing timer, reads the native master levels and hands them to
 * setLevels, where null resets both meters.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

final class MasterLevelsTimerListener implements ActionListener {

  private MasterLevelsPanel2 panel;

  MasterLevelsTimerListener(final MasterLevelsPanel2 panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(final ActionEvent event) {
    final IntBuffer levels = NativeAudioPlayer.getMasterLevels();
    panel.setLevels(levels);
  }
}
