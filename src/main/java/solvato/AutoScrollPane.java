/*
 * Scroll pane whose constructors all run installAutoScroll, which builds drag-scrolling drop
 * targets bound to this pane. Two constructors are private, so callers get either an empty pane or
 * one wrapping a view.
 */
package solvato;

import java.awt.Component;

import javax.swing.JScrollPane;

public class AutoScrollPane extends JScrollPane
{
    private AutoScrollPane(Component view, int vsbPolicy, int hsbPolicy)
    {
        super(view, vsbPolicy, hsbPolicy);
        installAutoScroll();
    }

    public AutoScrollPane(Component view)
    {
        super(view);
        installAutoScroll();
    }

    private AutoScrollPane(int vsbPolicy, int hsbPolicy)
    {
        super(vsbPolicy, hsbPolicy);
        installAutoScroll();
    }

    public AutoScrollPane()
    {
        installAutoScroll();
    }

    private void installAutoScroll()
    {
        // scroll down (1) and up (0) while dragging over the pane
        new AutoScrollDropTarget(this, 1);
        new AutoScrollDropTarget(this, 0);
    }
}
