package solvato;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies the chosen color as the table's selection background.
 */
final class SelectionBackgroundListener implements ChangeListener
{
    
    /** The chooser. */
    private JColorChooser chooser;
    
    /** The owner. */
    private DemoFrame owner;

    /**
     * Instantiates a new selection background listener.
     *
     * @param owner the owner
     * @param c the color chooser
     */
    SelectionBackgroundListener(DemoFrame owner, JColorChooser c)
    {
        this.owner = owner;
        chooser = c;
    }

    @Override
    public final void stateChanged(ChangeEvent e)
    {
        // Runs on every chooser change, so the selection background follows the chooser live. The
        // repaint shows it at once.
        Color newColor = chooser.getColor();
        owner.table.setSelectionBackground(newColor);
        owner.table.repaint();
    }
}
