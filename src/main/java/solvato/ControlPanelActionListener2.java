package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlPanelActionListener2
    implements ActionListener
{

    /**
     * Every action event loads BoxoutDemo.boxout; the event itself is ignored.
     */
    public final void actionPerformed(ActionEvent e)
    {
        BoxoutDemo.boxout.load();
    }
    
    
}
