package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <p>Title: ClickSecondSlotAction</p>
 *
 */
public final class ClickSecondSlotAction extends AbstractAction
{
  /**
   * Container object
   */
  private DeckActionMap owner;

  /**
   * Construct a new action
   *
   * @param owner DeckActionMap
   */
  public ClickSecondSlotAction(DeckActionMap owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    // doClick(0) fires the sync button immediately, with no visible pressed delay.
    owner.getDeckModel().getCueStartButton().doClick(0);
  }
}
