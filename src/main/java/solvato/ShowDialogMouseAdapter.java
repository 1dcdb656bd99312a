/*
 * Any mouse press shows the activation dialog, owned by the frame that contains the browser panel.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShowDialogMouseAdapter extends MouseAdapter
{
  private BrowserPanel panel;

  ShowDialogMouseAdapter(BrowserPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void mousePressed(MouseEvent event)
  {
    ActivationDialog.getInstance(WindowUtils2.getParentFrame(this.panel)).setVisible(true);
  }
}
