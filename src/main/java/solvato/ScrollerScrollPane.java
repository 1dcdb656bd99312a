/*
 * Scroll pane whose constructors each create two AutoScrollDropTarget2 objects bound to it,
 * passing 1 and 0 as the direction arguments; only the no-argument constructor is public.
 */
package solvato;

import java.awt.Component;

import javax.swing.JScrollPane;

public final class ScrollerScrollPane extends JScrollPane
{
    private ScrollerScrollPane(Component view, int vsbPolicy, int hsbPolicy)
    {
        super(view, vsbPolicy, hsbPolicy);
        installScrollers();
    }

    private ScrollerScrollPane(Component view)
    {
        super(view);
        installScrollers();
    }

    private ScrollerScrollPane(int vsbPolicy, int hsbPolicy)
    {
        super(vsbPolicy, hsbPolicy);
        installScrollers();
    }

    public ScrollerScrollPane()
    {
        installScrollers();
    }

    private void installScrollers()
    {
        new AutoScrollDropTarget2(this, 1);
        new AutoScrollDropTarget2(this, 0);
    }
}
