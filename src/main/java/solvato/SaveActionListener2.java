/*
 * Forwards every action event to the owning frame's returnGeneralCheckBoxList, ignoring the event
 * itself; the frame does the work.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveActionListener2 implements ActionListener
{
    private DemoFrame owner;

    SaveActionListener2(DemoFrame frame)
    {
        owner = frame;
    }

    public final void actionPerformed(ActionEvent e)
    {
        owner.returnGeneralCheckBoxList();
    }
}
