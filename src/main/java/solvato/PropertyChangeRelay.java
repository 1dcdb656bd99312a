/*
 * Property listener that calls findOpaqueParent on its RoundedBorder2 on every property change,
 * ignoring the event's contents.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class PropertyChangeRelay implements PropertyChangeListener
{
    private RoundedBorder2 owner;

    PropertyChangeRelay(RoundedBorder2 _owner)
    {
        owner = _owner;
    }

    public final void propertyChange(PropertyChangeEvent evt)
    {
        owner.findOpaqueParent();
    }
}
