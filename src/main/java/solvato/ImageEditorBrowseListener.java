/*
 * Forwards the browse button's action to the dialog's browseImage, which opens a file chooser and
 * loads the chosen image.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImageEditorBrowseListener
  implements ActionListener
{

  private ImageEditorDialog owner;

  /**
   * Creates an instance of <code>ImageEditorBrowseListener</code>.
   */
  ImageEditorBrowseListener(final ImageEditorDialog owner)
  {
    super();
    this.owner = owner;
  }

  /**
   * {@inheritDoc}
   */
  public void actionPerformed(final ActionEvent e)
  {
    owner.browseImage();
  }

}

// vim: foldmethod=syntax
