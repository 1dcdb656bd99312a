package solvato;

import javax.swing.SwingUtilities;

/**
 * Transparent console panel.
 */
public final class TransparentConsolePanel extends AbstractLayoutPanel
{
    /**
     * Creates a new TransparentConsolePanel object.
     *
     */
    public TransparentConsolePanel()
    {
        super();

        // Defers the call until construction has finished, and runs it on the event dispatch
        // thread.
        SwingUtilities.invokeLater(new SetOpaqueTask(this));
    }
}
