/*
 * A Swing Popup backed by its own JWindow. The constructor places the window and adds the content
 * component, show makes it visible and sizes it to that content, and hide closes it and frees the
 * window.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JWindow;
import javax.swing.Popup;

public final class WindowPopup extends Popup {
  private JWindow window = new JWindow();

  public WindowPopup(Component component, int startX, int startY) {
    super();
    window.setLocation(startX, startY);
    this.window.getContentPane().add(component, BorderLayout.CENTER);
    component.invalidate();
  }

  public final void show() {
    window.setVisible(true);
    // pack runs after setVisible and sizes the window to the content's preferred size.
    window.pack();
  }

  public final void hide() {
    window.setVisible(false);
    window.removeAll();
    // After dispose this popup cannot be shown again; a new WindowPopup must be created.
    this.window.dispose();
  }
}
