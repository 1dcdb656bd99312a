/*
 * Pads each rendered JLabel with SearchableTable's shared empty border and returns every other
 * component unchanged.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.border.CompoundBorder;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

final class BorderHighlighter extends AbstractHighlighter {

    BorderHighlighter() {
    }

    @Override
    protected final Component doHighlight(Component component, ComponentAdapter adapter) {
        if (component instanceof JLabel) {
            final JLabel theLabel = (JLabel) component;
            // Clearing first keeps the new compound from wrapping one left by an earlier pass over
            // the same reused renderer, which would add more padding on every repaint.
            theLabel.setBorder(null);
            theLabel.setBorder(new CompoundBorder(SearchableTable.emptyBorder, theLabel.getBorder()));
        }

        return component;
    }
}
