/*
 * Action listener that hides the renamer dialog's rename controls via
 * setRenameControlsVisible(false); FlagOnListener shows them again.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FlagOffListener implements ActionListener
{
    private FileRenamer owner;
    
    FlagOffListener(FileRenamer owner)
    {
        this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.setRenameControlsVisible(false);
    }
}
