/*
 * Forwards every action event to the owning frame's returnSpecifickCheckBoxList, ignoring the
 * event itself; the frame does the work.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoadActionListener implements ActionListener
{
    private DemoFrame owner;

    LoadActionListener(DemoFrame frame)
    {
        owner = frame;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        owner.returnSpecifickCheckBoxList();
    }
}
