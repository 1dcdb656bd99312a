package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.border.Border;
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
            // The current border is read before clearing, so the compound border wraps it with
            // padding and the title border is kept.
            final Border border = label.getBorder();
            label.setBorder(null);
            label.setBorder(new CompoundBorder(SearchableTable2.emptyBorder, border));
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
