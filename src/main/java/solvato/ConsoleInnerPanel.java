package solvato;

import javax.swing.JPanel;

/**
 * Console inner panel component.
 * 
 */
final class ConsoleInnerPanel extends JPanel
{
    private AbstractLayoutPanel owner;

    /**
     * Creates a new ConsoleInnerPanel object.
     * 
     * @param layoutpanel
     */
    ConsoleInnerPanel(AbstractLayoutPanel layoutpanel)
    {
    }

    /**
     * Update UI.
     * 
     */
    @Override
    public final void updateUI()
    {
        // The JPanel constructor calls this before any field of this class is set, so it must not
        // rely on the owner.
        super.updateUI();
    }
}
