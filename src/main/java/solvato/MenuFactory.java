package solvato;

import java.awt.Window;

import javax.swing.JComponent;

/**
 * Binds a window to a component that drags it (see SplitPaneFactory), and makes the cue list of
 * the menu demo.
 */
public final class MenuFactory {

    private SplitPaneFactory dragger;

    public MenuFactory(Window window, JComponent handle) {
        this.dragger = new SplitPaneFactory(window, handle);
    }

    public static CueList createCueList() {
        return new CueList();
    }
}
