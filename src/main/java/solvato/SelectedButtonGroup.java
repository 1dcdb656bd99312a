package solvato;

import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * A ButtonGroup that returns the selected button itself rather than its model.
 */
public final class SelectedButtonGroup
extends ButtonGroup
{

  public SelectedButtonGroup()
  {
    super();
  }

  /**
   * Locates the button that is currently selected.
   * @return the selected button.
   */
  public AbstractButton getSelectedButton()
  {
    AbstractButton button;
    for (Enumeration e = this.getElements(); e.hasMoreElements();)
    {
      button = (AbstractButton) e.nextElement();
      /* return the selected button */
      if (button.isSelected())
      {
        // A ButtonGroup selects at most one button, so the first match is the only one.
        return button;
      }
    }
    /* or null if none is selected */
    return null;
  }

}

// vim: foldmethod=syntax
