package solvato;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Writes the chosen color as text into the text field.
 */
final class ColorTextSyncListener implements ChangeListener
{
    
    /** The owner. */
    private DemoFrame owner;
    
    /** Set while the chooser is updated from the text. */
    private boolean flag[];
    
    /** The chooser. */
    private JColorChooser chooser;
    
    /** The label. */
    private SearchTextField label;

    /**
     * Instantiates a new color text sync listener.
     *
     * @param owner the owner
     * @param booleans the shared update flag
     * @param c the color chooser
     * @param lRed the text field
     */
    ColorTextSyncListener(DemoFrame owner, boolean[] booleans, JColorChooser c,
            SearchTextField lRed)
    {
        flag = booleans;
        chooser = c;
        label = lRed;
    }

    @Override
    public final void stateChanged(ChangeEvent e)
    {
        // Skipped while HexColorTextApplier raises the shared flag, so a color typed as text is
        // not overwritten with its reformatted form.
        if (!flag[0])
        {
            Color newColor = chooser.getColor();
            String hex = null;
            try
            {
                hex = ColorUtil.toHex(newColor, true);
                label.setText(hex);
            }
            catch (Exception hexcolor)
            {
            }
            // Reset to black even when the conversion to hex fails.
            label.setForeground(Color.black);
        }
    }
}
