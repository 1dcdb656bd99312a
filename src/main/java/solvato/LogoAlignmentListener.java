/*
 * Stores a logo alignment code in the owner's preferences whenever one of three radio buttons
 * fires; the first selected of top, middle and bottom decides, and with none selected, code 4 is
 * stored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

final class LogoAlignmentListener implements ActionListener {
  private VideoMixDialog owner;
  private JRadioButton topRadio;
  private JRadioButton middleRadio;
  private JRadioButton bottomRadio;

  LogoAlignmentListener(VideoMixDialog owner, JRadioButton topRadio, JRadioButton middleRadio, JRadioButton bottomRadio) {
    this.owner = owner;
    this.topRadio = topRadio;
    this.middleRadio = middleRadio;
    this.bottomRadio = bottomRadio;
  }

  public final void actionPerformed(ActionEvent e) {
    // The buttons are tested in the order top, middle, bottom, so if several were selected
    // together only the first would count.
    if (topRadio.isSelected())
      owner.preferences.setLogoAlignment(8);
    else if (middleRadio.isSelected())
      owner.preferences.setLogoAlignment(2);
    else if (bottomRadio.isSelected())
      owner.preferences.setLogoAlignment(6);
    else
      owner.preferences.setLogoAlignment(4);
  }

}
