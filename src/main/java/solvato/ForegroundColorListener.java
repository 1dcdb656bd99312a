package solvato;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies the chosen color as the table's foreground.
 */
final class ForegroundColorListener implements ChangeListener
{
    
    /** The chooser. */
    private JColorChooser chooser;
    
    /** The owner. */
    private DemoFrame owner;

    /**
     * Instantiates a new foreground color listener.
     *
     * @param owner the owner
     * @param c the color chooser
     */
    ForegroundColorListener(DemoFrame owner, JColorChooser c)
    {
        this.owner = owner;
        chooser = c;
    }

    @Override
    public final void stateChanged(ChangeEvent e)
    {
        // Runs on every chooser change, so the table foreground follows the chooser live. The
        // repaint shows the new color at once.
        Color newColor = chooser.getColor();
        owner.table.setForeground(newColor);
        owner.table.repaint();
    }
}
