/*
 * Window listener that turns closing a ProgressDialog2 window into cancelAndDispose, which marks
 * the dialog cancelled and disposes it.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * <p>Title: ProgressCloseAdapter</p>
 */
final class ProgressCloseAdapter extends WindowAdapter
{
  private ProgressDialog2 dialog;

  ProgressCloseAdapter(ProgressDialog2 aDialog)
  {
    dialog = aDialog;
  }

  @Override
  public final void windowClosing(WindowEvent windowEvent)
  {
    dialog.cancelAndDispose();
  }
}
