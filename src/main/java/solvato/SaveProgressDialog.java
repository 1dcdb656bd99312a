/*
 * Progress dialog on PaintedDialog showing a message label above an animated progress bar, with a
 * link to the app website underneath and no footer or default button. ok and cancel are overridden
 * to do nothing. Callers drive the display through setProgress and setMessage after construction.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

/**
 * Dialog which shows a progress message and a progress bar.
 */
public final class SaveProgressDialog extends PaintedDialog
{

    private JPanel infoPanel = new JPanel();
    private AntialiasedLabel messageLabel;
    private AnimatedProgressBar progressBar;

    @Override
    public final void cancel()
    {
        //do nothing
    }

    @Override
    public final void ok()
    {
        //do nothing
    }

    /**
     * Create progress dialog.
     * @param parent
     */
    public SaveProgressDialog(MainWindow2 parent)
    {
        super(parent);
        infoPanel.setOpaque(false);

        String generalPanelIns = "0";
        // Insets "0 0 20 0" leave 20px only at the bottom; the push gaps around the two rows
        // centre them vertically.
        infoPanel.setLayout(new MigLayout("ins " + generalPanelIns + " 0 20 0, flowy", "[fill,grow]", "push[][]push"));
        infoPanel.setBorder(PanelBorders.
                createTitledBorderFor(" ", infoPanel));
        messageLabel = new AntialiasedLabel("");
        progressBar = new AnimatedProgressBar();

        infoPanel.add(messageLabel, "");
        infoPanel.add(progressBar, "growx");

        JXHyperlink jhlLink;
        (jhlLink = new JXHyperlink()).
                setText(SystemPreferences.getInstance().getAppWebsite());
        // Clicking the link opens the configured website; a malformed address is logged through
        // this dialog's logger.
        jhlLink.addActionListener(new WebsiteLinkListener2(this));

        JPanel mainPanel;
        (mainPanel = new JPanel(new MigLayout("ins " + generalPanelIns + " 0 20 0, flowy, fill", "[fill,grow]", "[][]"))).
                setOpaque(false);
        mainPanel.add(infoPanel, "");
        mainPanel.add(jhlLink, "center, grow 0");

        JPanel emptyFooterPanel = null;

        // A null footer adds no south dock, and a null default button installs no default-button
        // listener.
        this.setContent(mainPanel, emptyFooterPanel, null);
        // setContent has already packed; the size is then set to 300x300 before packHeight runs.
        this.setSize(300, 300);
        this.packHeight();
        // With a null parent, as in showTestDialog, the dialog is centred on the screen.
        this.setLocationRelativeTo(parent);
    }

    public final void setProgress(int percent)
    {
        progressBar.setValue(percent);
    }

    public final void setMessage(String message)
    {
        messageLabel.setText(message);
    }

    /**
     * Displays a test dialog.
     */
    private static void showTestDialog()
    {
        // the test dialog requires an initialized look and feel
        ThemeManager.getInstance().applyLookAndFeelDefaults();
        SaveProgressDialog d;
        (d = new SaveProgressDialog(null)).
                setProgress(45);
        d.setMessage("Saving FileArchive...");
        d.setVisible(true);
    }
}
