/*
 * Watches a combo box's activation property, and when it turns true, deactivates every other
 * member of its mutually exclusive group.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ComboBoxActivatedListener implements PropertyChangeListener
{
    private MixerComboBox item;
    private MutuallyExclusiveGroup group;

    ComboBoxActivatedListener(MutuallyExclusiveGroup group, MixerComboBox item)
    {
        this.group = group;
        this.item = item;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        try
        {
            // A null or non-Boolean new value throws here and the catch swallows it, so such
            // events change nothing.
            boolean activatedVal = (Boolean) evt.getNewValue();
            if ( activatedVal )
                group.deactivateOthers( item, false );
        }
        catch (Exception ex)
        {
            // simply ignore this problem
        }
    }
}
