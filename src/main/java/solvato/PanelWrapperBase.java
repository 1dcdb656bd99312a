package solvato;

import javax.swing.JComponent;

/**
 * Holds a settings panel as it is to be added to its page ({@link #panel}).
 */
public abstract class PanelWrapperBase {

    /** The component to add in place of the wrapped panel. */
    public JComponent panel;
}
