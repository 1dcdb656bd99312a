/*
 * Component listener that, each time the owning dialog is shown, makes the given button the root
 * pane's default button, so Enter triggers it.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;

final class DefaultButtonOnShow extends ComponentAdapter
{
    private JButton defaultButton;
    private PaintedDialog owner;

    DefaultButtonOnShow(PaintedDialog owner, JButton defaultButton)
    {
        this.owner = owner;
        this.defaultButton = defaultButton;
    }

    @Override
    public final void componentShown(ComponentEvent e)
    {
        owner.getRootPane().setDefaultButton(defaultButton);
    }
}
