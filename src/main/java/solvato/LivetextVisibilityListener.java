/*
 * Stores the check box state as the show-live-text preference and sends the renderer either the
 * area's current text or an empty string, so unchecking clears the displayed text at once.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class LivetextVisibilityListener implements ActionListener {
  private VideoMixDialog owner;
  private JCheckBox checkBox;

  LivetextVisibilityListener(VideoMixDialog owner, JCheckBox checkBox) {
    this.owner = owner;
    this.checkBox = checkBox;
  }

  public final void actionPerformed(ActionEvent e) {
    owner.preferences.setShowLivetext(checkBox.isSelected());
    VideoMixRenderer.getInstance().setStatusText(checkBox.isSelected() ?
        owner.livetextArea.getText() : "");
  }

}
