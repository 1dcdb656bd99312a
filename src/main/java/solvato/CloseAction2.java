package solvato;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The full screen key: the main window fills the screen, or returns to its normal size. */
final class CloseAction2 extends AbstractAction {

    private final DeckActionMap owner;

    CloseAction2(DeckActionMap owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Frame window = MainWindow2.getInstance();
        if (window == null) {
            return;
        }
        boolean full = (window.getExtendedState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH;
        window.setExtendedState(full ? Frame.NORMAL : Frame.MAXIMIZED_BOTH);
    }
}
