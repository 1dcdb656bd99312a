/*
 * Timer listener that refreshes the progress panel's elapsed and remaining time labels on each
 * tick.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ElapsedTimeListener implements ActionListener
{
    private AddFilesProgressPanel owner;
    
    ElapsedTimeListener(AddFilesProgressPanel owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent actionEvent)
    {
        owner.updateTimes();
    }
}
