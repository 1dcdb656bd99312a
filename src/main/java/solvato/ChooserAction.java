package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <p>Title: ChooserAction</p>
 */
final class ChooserAction extends AbstractAction
{
  /**
   * Reference to container object
   */
  private AbstractFolderChooser chooser;

  /**
   * Construct a ChooserAction
   *
   * @param chooser AbstractFolderChooser
   */
  ChooserAction(AbstractFolderChooser chooser)
  {
    super();
    this.chooser = chooser;
  }

  /**
   * This returns nothing and changes no chooser state; the call only reads the installed UI
   * delegate.
   */
  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    // Only fetches the UI delegate
    chooser.getUI();
  }
} // ChooserAction
