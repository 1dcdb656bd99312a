package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.border.CompoundBorder;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

/**
 * Add padding to title border.
 * 
 */
final class LabelBorderHighlighter extends AbstractHighlighter
{
    /**
     * Creates a new LabelBorderHighlighter object.
     */
    LabelBorderHighlighter()
    {
    }

    @Override
    protected final Component doHighlight(Component component,
                                          ComponentAdapter componentadapter)
    {
        if(component instanceof JLabel)
        {
            final JLabel label = (JLabel)component;
            // Clearing the border first means the compound border wraps whatever getBorder now
            // returns. Repeated highlighting of a reused renderer then does not nest padding ever
            // deeper.
            label.setBorder(null);
            label.setBorder(new CompoundBorder(SearchableTable2.emptyBorder, label.getBorder()));
        }

        return component;
    }

    /**
     * Package-private access to the private constructor.
     */
    LabelBorderHighlighter(byte marker)
    {
        // Package code obtains instances through this constructor; the byte argument is ignored.
        this();
    }
}
