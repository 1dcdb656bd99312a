/*
 * Internal frame titled for MIDI setup that holds one sound player panel at the top left of a
 * content pane without a layout manager, at a fixed size of 387 by 287.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JInternalFrame;

public final class SoundPlayerFrame
  extends JInternalFrame
{
  private SoundPlayerPanel3 soundPlayerPanel = new SoundPlayerPanel3();

  public SoundPlayerFrame()
  {
    super("MIDI-Setup: SoundPlayer");

    this.soundPlayerPanel.setLocation(0, 0);
    getContentPane().setLayout(null);
    getContentPane().add(this.soundPlayerPanel);

    setSize(387, 287);
  }

  @Override
  public final void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    getFocusOwner();
  }
}
