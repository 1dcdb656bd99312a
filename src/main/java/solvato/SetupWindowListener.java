package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Discards pending changes when the setup window is closed
final class SetupWindowListener extends WindowAdapter {
    private SetupDialog setup;

    SetupWindowListener(SetupDialog setup) {
        this.setup = setup;
    }


    @Override
    public final void windowClosing(WindowEvent e) {
        // true also disposes the frame, since the default close operation does nothing.
        this.setup.cancelAndDispose(true);
    }
}
