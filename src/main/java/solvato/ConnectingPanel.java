package solvato;

import java.awt.Color;

import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXBusyLabel;
import org.jdesktop.swingx.JXPanel;

/**
 * Panel showing a busy label and a cancel button while connecting.
 */
public final class ConnectingPanel extends CardPanel {
    /**
     * Creates a new `ConnectingPanel` object.
     *
     * @param aLayeredPanel the layered panel this panel is shown on
     */
    public ConnectingPanel(final LayeredPanel aLayeredPanel) {
        super(aLayeredPanel);

        // The field initializer has already read Hint.foreground; the fixed colour is used only if
        // the look and feel does not define it.
        if (this.hintColor == null) {
            this.hintColor = new Color(15515976);
        }

        this.cancelButton = new MultiFireButton("Cancel");
        this.cancelButton.setOpaque(false);
        this.cancelButton.addActionListener(new CancelActionListener7(this));

        this.contentPanel = new JXPanel();
        this.contentPanel.setOpaque(false);

        // On Mac the MigLayout default insets apply; elsewhere the content gets 25 pixels of
        // insets.
        if (OperatingSystem.isMac()) {
            this.contentPanel.setLayout(
                    new MigLayout("hidemode 2,  flowy", "[center]", "[]0:10:[]"));
        } else {
            this.contentPanel.setLayout(
                    new MigLayout("hidemode 2,  flowy, ins 25", "[center]", "[]0:10:[]"));
        }

        this.busyLabel = new JXBusyLabel();

        this.busyLabel.setText("Connecting...");
        this.busyLabel.setForeground(this.hintColor);
        this.busyLabel.setFont(this.busyLabel.getFont().deriveFont(18.0F));
        this.busyLabel.setIconTextGap(10);
        // Not animated until showMessage is called.
        this.busyLabel.setBusy(false);
        // Must follow setForeground, because the painter's base and highlight colours are derived
        // from the label foreground.
        this.busyLabel.getBusyPainter().setBaseColor(this.busyLabel.getForeground());
        this.busyLabel.getBusyPainter().setHighlightColor(
                ColorUtil.brighten(this.busyLabel.getBusyPainter().getBaseColor(), 0.5));
        this.contentPanel.add(this.busyLabel);

        this.contentPanel.add(this.cancelButton, "");

        HintPanel hackClearPanel =
                new HintPanel(aLayeredPanel,
                        this.contentPanel);

        // centers the hint panel
        this.setLayout(new MigLayout("fill", "push[]push", "push[]push"));
        this.add(hackClearPanel);

        // Makes the cancel button the default button each time the panel is shown.
        this.addComponentListener(new ConnectingPanelShownListener(this));
    }

    /**
     * shows the busy label with given text.
     *
     * @param aMessage the message to show
     */
    public final void showMessage(final String aMessage) {
        this.busyLabel.setText(aMessage);
        this.busyLabel.setBusy(true);
        // Repaints the whole layer so that the new text and the busy animation appear on the
        // overlay.
        this.layer.repaint();
    }

    /**
     * Returns the busyLabel.
     *
     * @return JXBusyLabel
     */
    private JXBusyLabel getBusyLabel() {
        return this.busyLabel;
    }

    /**
     * Shows or hides the cancel button.
     *
     * @param show shows cancel button if true, hides otherwise
     */
    private void dismiss(final boolean show) {
        // true shows the cancel button and false hides it.
        this.cancelButton.setVisible(show);
    }

    private Color hintColor = UIManager.getColor("Hint.foreground");
    private JXPanel contentPanel;
    private JXBusyLabel busyLabel;
    MultiFireButton cancelButton;
}
