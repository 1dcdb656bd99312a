package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Handles right mouse button actions on the monitoring button.
 */
final class MonitorButtonMouseAdapter extends MouseAdapter {

  //
  // PRIVATE ATTRIBUTES
  //

  /** The button for which this mouse adapter acts. */
  private MonitorButton button;

  //
  // CONSTRUCTORS
  //

  /**
   * Creates a new mouse adapter for the monitoring button.
   * 
   * @param button
   *          the button to observe.
   */
  MonitorButtonMouseAdapter(final MonitorButton button) {
    this.button = button;
  }

  /**
   * Deselects the button when the right mouse button is released.
   * 
   * @param me
   *          the event that triggered this handler.
   */
  @Override
  public final void mouseReleased(final MouseEvent me) {
    // Together with mousePressed, the button is selected only while the right button is held.
    // Releasing it deselects, and other buttons are ignored here.
    if (SwingUtilities.isRightMouseButton(me)) {
      button.setSelected(false);
    }
  }

  /**
   * Selects the button when the right mouse button is pressed.
   * 
   * @param me
   *          the event that triggered this handler.
   */
  @Override
  public final void mousePressed(final MouseEvent me) {
    // Selecting on right press unmutes the monitor through itemStateChanged for as long as the
    // button is held.
    if (SwingUtilities.isRightMouseButton(me)) {
      button.setSelected(true);
    }
  }
}
