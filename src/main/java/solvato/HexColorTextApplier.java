package solvato;

import java.awt.Color;

import javax.swing.JColorChooser;

/**
 * Applies the color typed into the text field to the chooser.
 */
final class HexColorTextApplier implements Refreshable2
{
    
    /** The label. */
    private SearchTextField label;
    
    /** The chooser. */
    private JColorChooser chooser;
    
    /** The owner. */
    private DemoFrame owner;
    
    /** Set while the chooser is updated from the text. */
    private boolean flag[];

    /**
     * Instantiates a new hex color text applier.
     *
     * @param owner the owner
     * @param label the text field
     * @param booleans the shared update flag
     * @param c the color chooser
     */
    HexColorTextApplier(DemoFrame owner, SearchTextField label,
            boolean[] booleans, JColorChooser c)
    {
        this.label = label;
        flag = booleans;
        chooser = c;
    }

    @Override
    public final void refresh()
    {
        try
        {
            // Empty text leaves the chooser untouched.
            if (label.getText().isEmpty())
            {
                return;
            }
            // A null result or a NumberFormatException leaves the chooser unchanged.
            Color color = ColorUtil.parseColor(label.getText());
            if (color != null)
            {
                // The shared flag is raised around setColor so ColorTextSyncListener, which holds
                // the same array, does not rewrite the text the user is typing.
                flag[0] = true;
                chooser.setColor(color);
                flag[0] = false;
            }
        }
        catch (NumberFormatException numberformatexception)
        {
        }
    }
}
