/*
 * Declares only the two abstract steps; each subclass builds its own layers and decides what
 * loading and refreshing mean.
 */
package com.solvato.widgets.advertising;

import javax.swing.JLayeredPane;

/**
 * The base of the info panels of the middle console: a layered pane (content below, loading
 * indicator above) that loads its content in init() and refreshes it in updateIt().
 */
public abstract class InfoPanel_AC extends JLayeredPane {

    /**
     * JLayeredPane is Serializable, so the class declares a fixed version id.
     */
    private static final long serialVersionUID = 1L;

    /** Loads the panel's content. */
    public abstract void init();

    /** Refreshes the content, for instance after a track or a setting changed. */
    public abstract void updateIt();
}
