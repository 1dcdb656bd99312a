/*
 * Handler for the "Selection BG" button: each click opens the selection-background colour chooser
 * through DemoFrame.chooseSelectionBackground.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectionBackgroundAction implements ActionListener {

    private DemoFrame panel;

    SelectionBackgroundAction( final DemoFrame panel )
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed( ActionEvent ae )
    {
        panel.chooseSelectionBackground();
    }
}
