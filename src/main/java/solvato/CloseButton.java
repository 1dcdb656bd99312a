package solvato;

import javax.swing.ImageIcon;

/**
 * A button showing a close icon that can be used
 * to close dialogs and panels.
 */
public final class CloseButton
  extends ActionButton
{

  /**
   * Creates an instance of CloseButton.
   */
  public CloseButton()
  {
    super();

    /* add the icons to the button*/
    setIcon(new ImageIcon(getClass().getResource(
                              "/res/pics/icon-close.png")));
    setDisabledIcon(new ImageIcon(getClass().getResource(
                              "/res/pics/icon-close-disabled.png")));
    // The disabled icon also serves the disabled-selected state.
    setDisabledSelectedIcon(this.getDisabledIcon());

    /* set the icon for the pressed state */
    setPressedIcon(this.getIcon());

    // The pressed icon is the normal icon, so pressing leaves the look unchanged.
    setIsSkinnedButton();
  }

}

// vim: foldmethod=syntax
