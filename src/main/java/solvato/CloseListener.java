package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener
{
    private FileRenamer owner;
    
    CloseListener(FileRenamer paramFileRenamer)
    {
        this.owner = paramFileRenamer;
    }
    
    /**
     * Disposes the renamer window without calling saveChanges.
     */
    public final void actionPerformed(ActionEvent paramActionEvent)
    {
        this.owner.dispose();
    }
}
