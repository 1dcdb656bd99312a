/*
 * Records the file handed over by an application open-file event into the startup timer's
 * openedFile; ActionEvents of any other type are ignored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.roydesign.event.ApplicationEvent;

final class ApplicationFileListener implements ActionListener {

    private StartupTimer app;

    ApplicationFileListener(StartupTimer startupTimer) {
        app = startupTimer;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        if (evt instanceof ApplicationEvent) {
            ApplicationEvent ae = (ApplicationEvent) evt;
            app.openedFile = ae.getFile();
            // we have received a filename
        }
    }

}
