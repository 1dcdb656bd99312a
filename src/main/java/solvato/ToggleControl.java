/*
 * Lets callers read or set the selection of a two-state control and register ItemListeners that
 * are told when it changes.
 */
package solvato;

import java.awt.event.ItemListener;

/**
 * A two-state control of the mixer (a toggle button): its state, and listeners told when it
 * changes. Every {@link ToggleButton} is one.
 */
public interface ToggleControl {

  boolean isSelected();

  void setSelected(boolean selected);

  void addItemListener(ItemListener listener);
}
