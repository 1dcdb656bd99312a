/*
 * Keyboard action that presses the pitch reset button of the player panel for the owner's deck,
 * looking the player up through DualSoundPlayer each time it runs.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <p>Title: ClickSlotAction2</p>
 *
 */
public final class ClickSlotAction2 extends AbstractAction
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
  public ClickSlotAction2(DeckActionMap owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    final SoundPlayerPanel player =
    DualSoundPlayer.getInstance().getPlayer(owner.deck);
    // If the deck has no player, or the player has no pitch reset button, the action does nothing.
    if (player != null)
    {
      PitchResetButton button = player.getPitchResetButton();
      if (button != null)
      {
        button.doClick();
      }
    }
  }
}
