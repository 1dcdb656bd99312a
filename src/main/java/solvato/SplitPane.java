/*
 * JXMultiSplitPane subtype that adds nothing beyond a no-argument constructor.
 */
package solvato;

import org.jdesktop.swingx.JXMultiSplitPane;

public final class SplitPane extends JXMultiSplitPane {
    
    public SplitPane() {
        super();
    }
}
