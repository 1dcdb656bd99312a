/*
 * Marking the component non-opaque tells Swing to paint the parent beneath it first; a subclass
 * that fills its whole area can turn opacity back on.
 */
package solvato;

import javax.swing.JComponent;

/**
 * Plain lightweight component that skinned parts start from: transparent until a subclass or
 * its UI paints it.
 */
public class BaseComponent extends JComponent {

    public BaseComponent() {
        setOpaque(false);
    }
}
