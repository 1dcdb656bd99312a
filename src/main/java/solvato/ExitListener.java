/*
 * Action listener that ends the JVM with exit status 0 whenever its source fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitListener implements ActionListener {
    private DownloaderPanel panel;
    
    ExitListener(DownloaderPanel p) {
        super();
    }
    public final void actionPerformed(ActionEvent e) {
        System.exit(0);
    }
}
