/*
 * Each resize of the dialog's header panel copies its new height into the balloon border's
 * gradient height and repaints the content panel so the change shows.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import org.jdesktop.swingx.JXPanel;

final class PanelResizeListener extends ComponentAdapter {

  private JXPanel panel;
  private ChooserDialog owner;

  PanelResizeListener(ChooserDialog owner, JXPanel panel) {
    this.owner = owner;
    this.panel = panel;
  }

  @Override
  public final void componentResized(ComponentEvent arg0) {
    this.owner.border.setGradientHeight(this.panel.getHeight());
    this.owner.contentPanel.repaint();
  }
}
