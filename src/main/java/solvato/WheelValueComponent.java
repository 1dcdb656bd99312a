package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

/**
 * Base for a component whose integer value follows mouse drags and the mouse
 * wheel.
 */

public abstract class WheelValueComponent extends JComponent implements MouseWheelListener {

  /**
   * This class keeps its own change support. Listeners added through the overrides below receive
   * only the ComponentValue events fired here, not Swing's standard property changes.
   */
  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

  /** The default value, restored by a right click. */
  protected int defaultValue = 0;

  /** The current value. */
  protected int value = 0;

  /** Maps a requested value to the value to store. */
  protected abstract int clamp(int value);
  
  /** Whether the component has the mouse cursor above it. */
  protected boolean hovered = false;

  /**
   * Creates a new component and registers its mouse listeners.
   */
  public WheelValueComponent() {
    addMouseListener(new WheelValueMouseAdapter(this));
    addMouseMotionListener(new WheelValueMotionAdapter(this));
    addMouseWheelListener(this);
  }

  public final void fireValueChanged() {
    // The old value is always -1, so the event is delivered even when the value did not change.
    // The exception is a current value of -1, which PropertyChangeSupport suppresses as equal.
    changeSupport.firePropertyChange(new PropertyChangeEvent(this,
        "ComponentValue", new Integer(-1), new Integer(getCurrentValue())));
  }

  abstract protected int getCurrentValue();

  /**
   * Clamps and repaints but fires no value change.
   */
  protected void setValue(int val) {
    value = clamp(val);
    repaint();
  }

  @Override
  public void mouseWheelMoved(MouseWheelEvent e) {
    // Scroll amount 3 with rotation -1 gives -3, or -15 with Shift held.
    int amount = e.getScrollAmount() * e.getWheelRotation();
    if (e.isShiftDown()) {
      amount *= 5;
    }
    // Wheel changes are clamped but, unlike drags and right clicks, fire no value change.
    value = clamp(amount + value);
    hovered = true;
    repaint();
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    changeSupport.addPropertyChangeListener(listener);
  }

  @Override
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    changeSupport.removePropertyChangeListener(listener);
  }
}
