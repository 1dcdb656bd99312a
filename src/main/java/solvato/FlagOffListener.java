package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides the renamer's rename controls whenever the action fires.
 */
final class FlagOffListener implements ActionListener
{
    private FileRenamer owner;
    
    FlagOffListener(FileRenamer paramFileRenamer)
    {
        this.owner = paramFileRenamer;
    }
    
    public final void actionPerformed(ActionEvent paramActionEvent)
    {
        this.owner.setRenameControlsVisible(false);
    }
}
