/*
 * Forwards selections from an item-selectable control to the controller by calling
 * Synq2000Controller.onItemSelected with the value 1.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemSelectionListener implements ItemListener
{
    private Synq2000Controller owner;

    ItemSelectionListener(final Synq2000Controller caller)
    {
        this.owner = caller;
    } // End of constructor.

    @Override
    public final void itemStateChanged(final ItemEvent e)
    {
        // 1 is ItemEvent.SELECTED, so deselection events are ignored.
        if (e.getStateChange() == 1)
        {
            Synq2000Controller.onItemSelected(owner, 1);
        }
    } // End of method
} // End of class

/*@(#)ItemSelectionListener.java*/
