/*
 * Copies the genre combo's selected item into the genre text field on every item event, selection
 * or deselection alike; the item must be a String.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ComboTextListener implements ItemListener
{
    private FileRenamer owner;
    
    ComboTextListener(FileRenamer owner)
    {
        this.owner = owner;
    }
    
    public final void itemStateChanged(ItemEvent event)
    {
        this.owner.genreField.setText((String)this.owner.genreCombo.getSelectedItem());
    }
}
