package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <p>Title: PlayFirstSlotAction</p>
 *
 */
public final class PlayFirstSlotAction extends AbstractAction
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
  public PlayFirstSlotAction(DeckActionMap owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    // doClick(0) fires the play button immediately, with no visible pressed delay.
    owner.getDeckModel().getPlayButton().doClick(0);
  }
}
