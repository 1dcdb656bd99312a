/*
 * Forwards every action event to the owning frame's AspezifikCheckBoxes; the event itself is never
 * read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener2 implements ActionListener
{
    private DemoFrame owner;

    ResetActionListener2(DemoFrame frame)
    {
        owner = frame;
    }

    public final void actionPerformed(ActionEvent e)
    {
        owner.AspezifikCheckBoxes();
    }
}
