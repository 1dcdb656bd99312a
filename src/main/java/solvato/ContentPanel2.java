/*
 * Transparent JXPanel with a 10-pixel empty border that passes setEnabled down to every component
 * nested inside it.
 */
package solvato;

import java.awt.Component;
import java.awt.Container;

import javax.swing.BorderFactory;

import org.jdesktop.swingx.JXPanel;

/**
 * Content of one button of a setup page. Transparent, so the page background shows; enabling or
 * disabling it does the same to everything inside.
 */
public class ContentPanel2 extends JXPanel {

    private BasePanel page;

    public ContentPanel2(BasePanel page, Container parent) {
        this.page = page;
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Swing's setEnabled does not reach child components, so the recursion below does it.
        setChildrenEnabled(this, enabled);
    }

    /**
     * Goes depth first through the whole tree; every Swing component is a Container, so nested
     * panels and the parts of compound widgets change too.
     */
    private static void setChildrenEnabled(Container parent, boolean enabled) {
        for (Component c : parent.getComponents()) {
            c.setEnabled(enabled);
            if (c instanceof Container) {
                setChildrenEnabled((Container) c, enabled);
            }
        }
    }
}
