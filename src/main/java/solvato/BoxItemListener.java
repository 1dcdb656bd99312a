package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * <p>Title: BoxItemListener</p>
 */
final class BoxItemListener implements ItemListener
{
  /**
   * Container object
   */
  private ExpandableBox panel;

  /**
   * Construct a BoxItemListener instance
   *
   * @param aBox ExpandableBox
   */
  BoxItemListener(ExpandableBox aBox)
  {
    this.panel = aBox;
  }

  @Override
  public final void itemStateChanged(ItemEvent itemEvent)
  {
    boolean newValue = panel.toggle.isSelected();
    // The key must equal ExpandableBox's state key. The toggle's current state is read, and the
    // opposite old value makes the event always fire.
    panel.firePropertyChange("box_state_opened", !newValue, newValue);
  }
}
