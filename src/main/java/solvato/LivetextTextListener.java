/*
 * Sends the trimmed live-text area contents to the shared renderer on every insertion or removal,
 * but only while the visibility check box is selected.
 */
package solvato;

import javax.swing.JCheckBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class LivetextTextListener implements DocumentListener {
  private VideoMixDialog owner;
  private JCheckBox checkBox;

  LivetextTextListener(VideoMixDialog owner, JCheckBox checkBox) {
    this.owner = owner;
    this.checkBox = checkBox;
  }

  public final void insertUpdate(DocumentEvent de) {
    if (checkBox.isSelected())
      VideoMixRenderer.getInstance().setStatusText(owner.livetextArea.getText().trim());
  }

  public final void removeUpdate(DocumentEvent de) {
    insertUpdate(de);
  }

  /**
   * Attribute-only changes leave the text as it is, so nothing is sent.
   */
  public final void changedUpdate(DocumentEvent de) {
  }

}
