/*
 * Forwards action events, such as button clicks, to the owning config dialog's playSoundFile
 * without inspecting the event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlayActionListener implements ActionListener {
    private ConfigDialogBase owner;


    PlayActionListener( ConfigDialogBase owner )
    {
        this.owner = owner;
    }
    @Override
    public final void actionPerformed( ActionEvent e )
    {
        owner.playSoundFile();
    }
}
