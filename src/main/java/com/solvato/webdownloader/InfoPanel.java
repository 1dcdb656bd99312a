/*
 * Offers the user a plugin download through an HTML text pane above a download and a cancel
 * button. Clicking download replaces everything in the parent panel with a PluginDownloadPanel and
 * starts a DownloadThread that is given that panel. Clicking cancel exits the whole application.
 * readState reads the parent's root pane, so it only works once the parent sits inside a window.
 */
package com.solvato.webdownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import net.miginfocom.swing.MigLayout;

import solvato.DownloadThread;
import solvato.DownloaderPanel;
import solvato.PanelBorders;
import solvato.PluginDownloadPanel;

public final class InfoPanel extends JPanel {

    /**
     * The parent panel: its content is replaced on download, and readState makes the download
     * button the default of its root pane.
     */
    private DownloaderPanel console;

    private JButton downloadButton;

    // C'tor (Constructor)

    public InfoPanel(DownloaderPanel parent) {
        super();

        this.console = parent;

        setBorder(PanelBorders.createTitledBorderFor(" ", this));

        // Vertical flow with no insets, one column that fills and grows, and a gap of at least 20
        // pixels between the text row and the button row.
        MigLayout migLayout = new MigLayout("flowy, ins 0", "[fill,grow]", "[]20::[]");
        setLayout(migLayout);

        // Infobox for Plugin download

        String message = String.format("<html>" +
                " <style> h1{font-family:sans-serif;} div{font-family:sans-serif;}</style>" +
                "<h1>%s Plugins</h1>" +
                "<div>To play AAC/M4A-Files (e.g. from iTunes) %s needs the AAC/M4A-Plugin. <br><br>Would you like to download it now? (needs internet connection)</div>" +
                "</html>",
                WebDownloaderGUI.appName, WebDownloaderGUI.appName);

        // Not opaque, so the panel's background shows through; the content type is set before
        // setText so the string is rendered as HTML rather than shown as markup.
        JTextPane info = new JTextPane();
        info.setOpaque(false);
        info.setContentType("text/html");
        info.setEditable(false);
        info.setText(message);

        // Download button
        downloadButton = new JButton("Download Plugins");

        DownloaderPanel parent2 = parent;

        downloadButton.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                // removeAll also drops this info panel, so afterwards the parent shows only the
                // progress panel; revalidate and repaint are needed because Swing does not
                // relayout after removeAll and add by itself.
                parent2.removeAll();

                PluginDownloadPanel uim = new PluginDownloadPanel(parent2);
                parent2.add(uim, "grow");
                parent2.revalidate();
                parent2.repaint();

                // Start the download
                DownloadThread dt = new DownloadThread(uim);
                // The download runs on its own thread, so the event thread that runs this listener
                // stays free to paint the new panel.
                dt.start();
            }
        });

        // Cancel button
        JButton smartDetectCancelButton = new JButton("Cancel");
        smartDetectCancelButton.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });

        // bottom button panel
        JPanel buttonPanel = new JPanel(new MigLayout("ins 0, center,fill", "push[]push", "[]"));
        buttonPanel.setOpaque(false);
        buttonPanel.add(downloadButton, "tag ok, cell 0 0");
        buttonPanel.add(smartDetectCancelButton, "tag chancel, cell 0 0");

        add(info);
        add(buttonPanel, "");
    }

    // Basic read / write method

    public final void readState() {
        // With a default button, pressing Enter anywhere in the window triggers the download.
        console.getRootPane().setDefaultButton(downloadButton);
    }

}
