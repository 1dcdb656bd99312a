package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveAndCloseListener implements ActionListener
{
    private FileRenamer owner;
    
    SaveAndCloseListener(FileRenamer paramFileRenamer)
    {
        this.owner = paramFileRenamer;
    }
    
    public final void actionPerformed(ActionEvent paramActionEvent)
    {
        // Changes are saved first; if saveChanges throws, dispose is skipped and the window stays
        // open.
        this.owner.saveChanges();
        this.owner.dispose();
    }
}
