/*
 * Shows a centred, padded window with a spinning busy label while the plugin update check runs;
 * the plugin manager disposes it once that check finishes.
 */
package com.solvato.widgets.youtube;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXBusyLabel;

import solvato.OkCancelDialog2;

public class YouTubeAPIUpdatecheckDialog extends OkCancelDialog2 {

    public YouTubeAPIUpdatecheckDialog() {
        setTitle("YouTube Search");

        JXBusyLabel busyLabel = new JXBusyLabel();
        busyLabel.setText("Checking YouTube Plugin...");
        busyLabel.setBusy(true);

        // One centred column and one centred row with 50-pixel insets keep the label in the middle
        // of the window.
        setLayout(
                new MigLayout("fill, ins 50",
                        "[center]",
                        "[center]"));
        add(busyLabel);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    @Override
    public void ok() {
    }

    @Override
    public void cancel() {
    }
}
