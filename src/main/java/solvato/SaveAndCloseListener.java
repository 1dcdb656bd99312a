/*
 * Action listener that saves the renamer dialog's changes, then disposes it; if saveChanges
 * throws, dispose is skipped and the dialog stays open.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveAndCloseListener implements ActionListener
{
    private FileRenamer owner;
    
    SaveAndCloseListener(FileRenamer owner)
    {
        this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.saveChanges();
        this.owner.dispose();
    }
}
