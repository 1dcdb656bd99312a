/*
 * Highlighter that colors the foreground blue only when the adapter's row index is 5, the sixth
 * row counted from zero; every other component is returned untouched.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

final class RowHighlighter2 extends AbstractHighlighter
{
    private DemoFrame owner;

    RowHighlighter2(DemoFrame owner) {}

    protected final Component doHighlight(Component component, ComponentAdapter adapter)
    {
        Component comp = component;
    
        if (adapter.row == 5)
            comp.setForeground(Color.blue);
            
        return comp;
    }
    
}
