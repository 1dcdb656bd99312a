/*
 * Track label of the LCD screen that restyles itself from the skin's track label element whenever
 * its UI is updated.
 */
package solvato;

import org.jdom.Element;

final class DeckLabelPanel extends AntialiasedLabel
{
  private LcdScreen owner;

  DeckLabelPanel(LcdScreen owner, String text)
  {
    super(text);
    this.owner = owner;
  }

  public final void updateUI() {
    super.updateUI();
    // may run from the superclass constructor before the owner is set
    if (this.owner == null) {
      return;
    }
    Element labelElement = this.owner.skin.getElementById("dualsoundplayer,soundplayer,lcd,label", "track");
    // A fresh LabelStyle is built on every update and stored on the owner, replacing the previous
    // one.
    this.owner.labelStyle = new LabelStyle(this.owner);
    this.owner.loadLabelStyle(this.owner.labelStyle, labelElement);
    this.owner.applyLabelStyle(this, this.owner.labelStyle);
  }
}
