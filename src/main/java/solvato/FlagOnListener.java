/*
 * Action listener that shows the renamer dialog's rename controls via
 * setRenameControlsVisible(true); FlagOffListener hides them again.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FlagOnListener implements ActionListener
{
    private FileRenamer owner;
    
    FlagOnListener(FileRenamer owner)
    {
        this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.setRenameControlsVisible(true);
    }
}
