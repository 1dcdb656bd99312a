package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for no controller event.
 *
 */
final class NoControllerMouseListener extends MouseAdapter {

    /**
     * Layout panel parent component.
     *
     */
    private EmptyView owner;

    /**
     * Mouse listener for no controller event.
     *
     * @param emptyview parent layout panel
     */
    NoControllerMouseListener(EmptyView emptyview) {
    }

    /**
     * Opens the MIDI section of the setup dialog.
     *
     * @param mouseEvent
     */
    @Override
    public final void mouseClicked(MouseEvent mouseEvent) {
        // Any click on the label opens the setup dialog on its MIDI section.
        SetupDialog.getInstance().showSetup("midi", null);
    }

}
