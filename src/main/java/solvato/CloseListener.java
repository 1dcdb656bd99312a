/*
 * Action listener that closes the renamer dialog with dispose alone; unlike SaveAndCloseListener
 * it calls no save first.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener
{
    private FileRenamer owner;
    
    CloseListener(FileRenamer owner)
    {
        this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.dispose();
    }
}
