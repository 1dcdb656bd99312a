package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShowDialogMouseAdapter extends MouseAdapter
{
  private BrowserPanel panel;

  ShowDialogMouseAdapter(BrowserPanel paramBrowserPanel)
  {
    this.panel = paramBrowserPanel;
  }

  @Override
  public final void mousePressed(MouseEvent paramMouseEvent)
  {
    // Opens on press rather than click, for any mouse button.
    ActivationDialog.getInstance(WindowUtils2.getParentFrame(this.panel)).setVisible(true);
  }
}
