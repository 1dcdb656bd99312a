/*
 * Reacts to every item state change by calling PlayButton.setMode(1), whatever the event contains.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemStateListener implements ItemListener
{
    private OptionsOwner owner;

    ItemStateListener(OptionsOwner owner)
    {
    }

    @Override
    public final void itemStateChanged(ItemEvent event)
    {
        PlayButton.setMode(1);
    }
}
