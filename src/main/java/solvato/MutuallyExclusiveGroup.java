/*
 * Keeps a list of combo boxes in which activating one deactivates the rest; each member added gets
 * a listener that calls back into deactivateOthers.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

public final class MutuallyExclusiveGroup
{
    ArrayList members;

    public MutuallyExclusiveGroup()
    {
        members = new ArrayList(2);
    }

    private void addMember( MixerComboBox comboBox)
    {
        members.add(comboBox);

        // register listener
        comboBox.addPropertyChangeListener( "comboboxActivated", new ComboBoxActivatedListener(this, comboBox) );
    }

    /**
     * Set the activation of all member combo boxes beside the sender component.
     */
    void deactivateOthers( MixerComboBox sender, boolean activation )
    {
        Iterator iter = members.iterator();
        while( iter.hasNext() )
        {
            MixerComboBox cb = (MixerComboBox)iter.next();
            // Members are compared with equals, so the sender keeps its state while every other
            // member gets the given activation.
            if( !cb.equals(sender) )
                cb.setActivated(activation);
        }
    }
}
