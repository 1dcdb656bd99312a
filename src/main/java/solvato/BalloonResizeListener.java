/*
 * Calls updateShadow on the owning BalloonBorder each time the watched component is resized; other
 * component events fall through to ComponentAdapter's empty methods.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class BalloonResizeListener
  extends ComponentAdapter
{

  private BalloonBorder owner;

  /**
   * Creates an instance of <code>BalloonResizeListener</code>.
   */
  BalloonResizeListener(final BalloonBorder owner)
  {
    super();
    this.owner = owner;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void componentResized(final ComponentEvent e)
  {
    owner.updateShadow();
  }

}

// vim: foldmethod=syntax
