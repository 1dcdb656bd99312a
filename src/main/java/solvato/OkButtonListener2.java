package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An <code>ActionListener</code> that will dismiss an
 * ActionPanel when it is activated.
 */
final class OkButtonListener2
  implements ActionListener
{

  /**
   * The panel to dismiss; every action event dismisses it, whatever the event holds.
   */
  private ActionPanel owner;

  /**
   * Creates an instance of <code>OkButtonListener2</code>.
   * @param owner the panel containing the button.
   */
  OkButtonListener2(final ActionPanel owner)
  {
    super();
    this.owner = owner;
  }

  /**
   * Activates when the button was pressed. Will dismiss
   * the owner when activated.
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(final ActionEvent e)
  {
    owner.dismiss();
  }
}

// vim: foldmethod=syntax
