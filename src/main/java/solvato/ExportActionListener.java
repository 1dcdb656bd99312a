/*
 * Forwards every action event to the owning frame's saveCheckBoxList; the event itself is never
 * read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportActionListener implements ActionListener
{
    private DemoFrame owner;

    ExportActionListener(DemoFrame frame)
    {
        owner = frame;
    }

    public final void actionPerformed(ActionEvent e)
    {
        owner.saveCheckBoxList();
    }
}
