package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the renamer's rename controls on each action.
 */
final class FlagOnListener implements ActionListener
{
    private FileRenamer owner;
    
    FlagOnListener(FileRenamer paramFileRenamer)
    {
        this.owner = paramFileRenamer;
    }
    
    public final void actionPerformed(ActionEvent paramActionEvent)
    {
        this.owner.setRenameControlsVisible(true);
    }
}
