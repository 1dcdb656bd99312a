/*
 * Shows a modeless busy indicator during a playlist scan; the indeterminate bar reports no amount,
 * only that work is going on.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/**
 * The small window shown while playlist files chosen by the user are scanned and added to the
 * group tree (see {@link ScanFilesWorker}): a running progress bar. Closing it cancels it; the
 * worker disposes it when the scan ends.
 */
final class AddPlaylistsDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    AddPlaylistsDialog(Frame owner) {
        // Modeless, so the rest of the program stays usable while the window is shown.
        super(owner, false);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // With the default close turned off, OwnerCloseListener alone decides what a click on the
        // close box does.
        addWindowListener(new OwnerCloseListener(this));
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        panel.add(bar, BorderLayout.CENTER);
        setContentPane(panel);
        // pack sizes the window to the bar and its 12-pixel margins before it is centred on the
        // owner.
        pack();
        setLocationRelativeTo(owner);
    }

    /** Closes the window; the scan goes on in the background. */
    final void cancel() {
        setVisible(false);
        dispose();
    }
}
