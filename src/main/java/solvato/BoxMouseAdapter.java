package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * <p>Title: BoxMouseAdapter</p>
 *
 */
final class BoxMouseAdapter extends MouseAdapter
{
  /**
   * Container object
   */
  private ExpandableBox panel;

  /**
   * Construct a new mouse adapter instance
   * 
   * @param aBox ExpandableBox
   */
  BoxMouseAdapter(ExpandableBox aBox)
  {
    this.panel = aBox;
  }

  @Override
  public final void mouseClicked(MouseEvent mouseEvent)
  {
    // Flipping the toggle fires its item event, and BoxItemListener then announces the new state.
    panel.toggle.setSelected(!panel.toggle.isSelected());
  }
}
