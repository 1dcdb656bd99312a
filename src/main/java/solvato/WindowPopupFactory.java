/*
 * A PopupFactory that serves each popup request with a new WindowPopup.
 */
package solvato;

import java.awt.Component;

import javax.swing.Popup;
import javax.swing.PopupFactory;

public final class WindowPopupFactory extends PopupFactory {
  public WindowPopupFactory() {
    super();
  }

  public final Popup getPopup(Component owner, Component contents, int startX, int startY) {
    // The owner is not used; the popup is placed only by the given screen coordinates.
    return new WindowPopup(contents,startX,startY);
  }
}
