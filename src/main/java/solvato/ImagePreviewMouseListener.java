/*
 * Routes mouse events on ImagePreviewPanel: a click opens the image editor through
 * fireImageChanged, and entering or leaving the panel toggles the hover state that paints the
 * darkened overlay and the corner icon.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ImagePreviewMouseListener
  extends MouseAdapter
{

  private ImagePreviewPanel owner;

  /**
   * Creates an instance of <code>ImagePreviewMouseListener</code>.
   */
  ImagePreviewMouseListener(final ImagePreviewPanel owner)
  {
    super();
    this.owner = owner;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mouseClicked(final MouseEvent e)
  {
    owner.fireImageChanged();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mouseEntered(final MouseEvent e)
  {
    owner.setHovered(true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mouseExited(final MouseEvent e)
  {
    owner.setHovered(false);
  }

}

// vim: foldmethod=syntax
