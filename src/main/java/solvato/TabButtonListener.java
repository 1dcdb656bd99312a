/*
 * A Swing listener that, when fired, selects the tab numbered ActionRegistry.defaultFactor in the
 * tabs of the player view at the stored index.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TabButtonListener implements ActionListener {

    private int tabIndex;
    private ActionRegistry origin;

    TabButtonListener(ActionRegistry origin, int tabIndex) {
        this.origin = origin;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ActionRegistry.getPlayerView(tabIndex).getTabs().select(ActionRegistry.defaultFactor);
    }

}
