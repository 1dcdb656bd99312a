/*
 * Action listener that has the renamer dialog recompute its filename preview each time the button
 * fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonClickListener implements ActionListener
{
    private FileRenamer owner;
    
    ButtonClickListener(FileRenamer owner)
    {
        this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.updateFilenamePreview();
    }
}
