/*
 * Prints the new text of each change event it receives to standard output; the owner panel is
 * accepted but not stored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class FilterChangeListener implements PropertyChangeListener
{
/** Constructor. */
FilterChangeListener(final LookTestPanel owner)
{}

public final void propertyChange(final PropertyChangeEvent e)
{
  String txt = (String) e.getNewValue();
  System.out.println("txt = " + txt);
}
}
