/*
 * Action that starts TOV once per play cycle. It acts only while the owner's playing flag is clear
 * and then sets that flag, so repeated starts do nothing until StopTovAction clears it.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <p>Title: StartTovAction</p>
 */
public final class StartTovAction extends AbstractAction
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
  public StartTovAction(DeckActionMap owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    if (!owner.playing)
    {
      final TovButton tovButton =
      MixerPanel2.getInstance().getCrossfaderSection().getTovSection().getTovButton();
      // Outside auto mode the TOV button is forced to selected. In auto mode it is toggled
      // instead, so its state flips on each start.
      if (!SystemPreferences.getInstance().isTOVAutoMode())
      {
        tovButton.setSelected(true);
      }
      else
      {
        tovButton.toggle();
      }
      owner.playing = true;
    }
  }
}
