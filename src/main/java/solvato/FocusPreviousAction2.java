package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/*!
  Moves the focus from the table to the previous component.
*/
final class FocusPreviousAction2 extends AbstractAction
{

  /*! The parent table */
  private WaitListTable table;

  /*! ctor */
  FocusPreviousAction2(WaitListTable table0, String text)
  {
    super(text);
    table = table0;
  }

  /*! Handle the action. */
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    // Focus moves according to the table's focus traversal policy.
    table.transferFocusBackward();
  }
}
