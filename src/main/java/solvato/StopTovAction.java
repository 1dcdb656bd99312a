/*
 * Action that ends the TOV play cycle by clearing the owner's playing flag, so StartTovAction can
 * act again.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <p>Title: StopTovAction</p>
 */
public final class StopTovAction extends AbstractAction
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
  public StopTovAction(DeckActionMap owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    final TovButton tovButton =
    MixerPanel2.getInstance().getCrossfaderSection().getTovSection().getTovButton();
    // Only outside auto mode is the TOV button deselected; in auto mode the button's state is left
    // as it is.
    if (!SystemPreferences.getInstance().isTOVAutoMode())
    {
      tovButton.setSelected(false);
    }
    owner.playing = false;
  }
}
