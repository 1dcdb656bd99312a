package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * <p>Title: ComponentClickAction</p>
 *
 */
public final class ComponentClickAction extends IndexedAction
{
  /**
   * Buttons
   */
  private SkinnedButton2[] buttons;

  /**
   * Container object
   */
  private DeckActionMap owner;

  /**
   * Construct a new action
   *
   * @param owner DeckActionMap
   * @param id int
   * @param skinnedButtons SkinnedButton2[]
   */
  public ComponentClickAction(DeckActionMap owner, int id,
  SkinnedButton2[] skinnedButtons)
  {
    super(402);
    this.buttons = skinnedButtons;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    // Only the first button is used, so an empty array throws here. A synthetic left-button
    // release at (1,1) goes straight to processMouseEvent.
    SkinnedButton2 button = buttons[0];
    button.processMouseEvent(new MouseEvent(button,
    MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false,
    MouseEvent.BUTTON1));
  }
}
