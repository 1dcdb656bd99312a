/*
 * Builds and runs a modal licence activation window, created once and then reused. The constructor
 * lays out a message pane, the purchase ID and licence file fields, and a CardLayout of button
 * rows. The listeners attached there read the fields, run the check and write licenceFile,
 * activated and the three validity flags. They switch pages through showEnter, showInvalid and
 * showValid, and every page change goes through setMessage.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

/**
 * The older licence activation window: purchase ID and licence key file in, then the page for a
 * valid or an invalid licence. The check itself is LicenseCheckListener's (the audio engine's
 * answer); closing or cancelling ends the program (StartupTimer.exit).
 */
public final class ActivationDialog2 extends JDialog {

    /**
     * Set only by getInstance, under the class lock.
     */
    static ActivationDialog2 instance;

    final I18nManager2 resources = ComponentFactory.getInstance();

    final Logger logger = Logger.getLogger(getClass().getName());

    /** The chosen licence key file; null until one is chosen. */
    File licenceFile = null;

    /** True once a licence was checked, installed and accepted. */
    boolean activated = false;

    /** Results of the last check (see LicenseCheckListener). */
    boolean osValid = true;
    /**
     * All three flags start true, so a page built before any check shows no failure hint;
     * showInvalid adds one red line for each flag that is false.
     */
    boolean puidValid = true;
    boolean versionValid = true;

    final JTextField purchaseIdField = new JTextField(14);

    final JTextField licenceField = new JTextField(24);

    final JButton activateButton = new JButton();

    /** Button rows: "enter", "invalid" and, after a success, "valid". */
    final JPanel buttonCards;

    /**
     * CardLayout.show with a name no card was added under leaves the current row in place, so
     * showValid needs the "valid" row to have been added first.
     */
    private final CardLayout cards = new CardLayout();

    private final JEditorPane messagePane = new JEditorPane();

    /**
     * Synchronized so two threads can't each build a dialog; the owner counts only on the first
     * call, and later calls return the existing window whatever frame they pass.
     */
    public static synchronized ActivationDialog2 getInstance(Frame owner) {
        if (instance == null) {
            instance = new ActivationDialog2(owner);
        }
        return instance;
    }

    private ActivationDialog2(Frame owner) {
        // Modal: setVisible(true) blocks the caller until the window is hidden or disposed.
        super(owner, true);
        setTitle(resources.getText("activation/jdialog/jlabel[@id='dialog_title']"));
        // The close box does nothing by itself; WindowCloseHandler2 decides what closing does.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseHandler2(this));

        messagePane.setEditable(false);
        messagePane.setOpaque(false);
        // HTML content type, so the markup built in showInvalid is rendered rather than shown as
        // text.
        messagePane.setContentType("text/html");

        // KeyReleaseEnabler is given both fields and the activate button, so typing in the
        // purchase ID field can change whether activation is offered.
        purchaseIdField.addKeyListener(new KeyReleaseEnabler(purchaseIdField, licenceField, activateButton));
        // Not editable: the user gets a licence path in only through the "..." button's
        // LicenseFileChooserListener.
        licenceField.setEditable(false);
        JButton chooseButton = new JButton("...");
        chooseButton.addActionListener(new LicenseFileChooserListener(this));

        JPanel fields = new JPanel(new MigLayout("insets 0", "[right][grow,fill][]", ""));
        fields.setOpaque(false);
        fields.add(new JLabel(resources.getText("activation/jdialog[@id='activation']/jlabel[@id='ordernumber']")));
        fields.add(purchaseIdField, "wrap");
        fields.add(new JLabel(resources.getText("activation/jdialog[@id='activation']/jlabel[@id='licence']")));
        fields.add(licenceField);
        fields.add(chooseButton);

        activateButton.setText(resources.getText("activation/jdialog/jbutton[@id='activate']"));
        // Disabled at first; only a listener can enable it.
        activateButton.setEnabled(false);
        activateButton.addActionListener(new LicenseCheckListener(this));
        JButton purchaseButton = new JButton(resources.getText("activation/jdialog[@id='activation']/jbutton[@id='purchase']/text"));
        purchaseButton.addActionListener(new PurchaseLinkListener2(this));
        JButton cancelButton = new JButton(resources.getText("activation/jdialog[@id='activation']/jbutton[@id='close_um']/text"));
        cancelButton.addActionListener(new CancelActionListener9(this));
        JPanel enterButtons = new JPanel(new MigLayout("insets 2", "push[][][]push", ""));
        enterButtons.add(activateButton);
        enterButtons.add(purchaseButton);
        enterButtons.add(cancelButton);

        JButton backButton = new JButton(resources.getText("activation/jdialog/jbutton[@id='back']"));
        backButton.addActionListener(new DialogRefreshListener(this));
        // The quit button shows the cancel button's label text but ends through
        // QuitActionListener.
        JButton quitButton = new JButton(resources.getText("activation/jdialog[@id='activation']/jbutton[@id='close_um']/text"));
        quitButton.addActionListener(new QuitActionListener(this));
        JPanel invalidButtons = new JPanel(new MigLayout("insets 2", "push[][]push", ""));
        invalidButtons.add(backButton);
        invalidButtons.add(quitButton);

        // The "valid" row is not built here; see createValidPanel.
        buttonCards = new JPanel(cards);
        buttonCards.add("enter", enterButtons);
        buttonCards.add("invalid", invalidButtons);

        URL iconUrl = getClass().getResource("/res/pics/icon/app_icon_64x64.png");
        // A missing icon resource gives a null URL, and the panel then gets a null image instead
        // of the constructor failing.
        ImagePanel imagePanel = new ImagePanel(this, iconUrl != null ? new ImageIcon(iconUrl).getImage() : null);

        // flowy stacks the message above the fields in one growing column.
        JPanel center = new JPanel(new MigLayout("insets 10, flowy", "[grow,fill]", ""));
        center.add(messagePane);
        center.add(fields);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(imagePanel, BorderLayout.WEST);
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttonCards, BorderLayout.SOUTH);
        // Sets the first message and button row before sizing, so the window opens on the entry
        // page.
        showEnter();
        setSize(560, 320);
        // Comes after setSize because centring on the owner uses the window's current size.
        setLocationRelativeTo(owner);
    }

    /** The purchase ID as typed; -1 when it is no number. */
    final int getPurchaseId() {
        try {
            // Trims first, so " 1234 " gives 1234. "12a", an empty field or a number beyond the
            // int range throw NumberFormatException and give -1. A typed "-5" comes back as -5.
            return Integer.parseInt(purchaseIdField.getText().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Row shown after a successful activation: one button that closes the window. */
    final JPanel createValidPanel() {
        JButton startButton = new JButton(resources.getText("activation/jdialog/jbutton[@id='start_um']"));
        // Disposing ends the modal wait; activated is left as the check set it.
        startButton.addActionListener(new DisposeListener(this));
        JPanel p = new JPanel(new MigLayout("insets 2", "push[]push", ""));
        p.add(startButton);
        return p;
    }

    /** The entry page: purchase ID and licence file. */
    final void showEnter() {
        setMessage(resources.getText("activation/messages/message[@id='activation_message']"));
        cards.show(buttonCards, "enter");
    }

    /** The failure page with a hint for each failed part of the check. */
    final void showInvalid() {
        // Example: with puidValid and versionValid false, the page shows the general failure text
        // followed by two red bold lines, the ID hint first and then the version hint; the OS line
        // is skipped.
        String html = "<div>" + resources.getText("activation/messages/message[@id='nonvalid_message']") + "</div>";
        if (!puidValid) {
            html += "<div style=\"color:red;\"><b>" + resources.getText("activation/messages/message[@id='wrong_puid']") + "</b></div>";
        }
        if (!osValid) {
            html += "<div style=\"color:red;\"><b>" + resources.getText("activation/messages/message[@id='wrong_os']") + "</b></div>";
        }
        if (!versionValid) {
            html += "<div style=\"color:red;\"><b>" + resources.getText("activation/messages/message[@id='wrong_version_number']") + "</b></div>";
        }
        setMessage(html);
        cards.show(buttonCards, "invalid");
    }

    /** The success page (its button row is added by the check first). */
    final void showValid() {
        setMessage(resources.getText("activation/messages/message[@id='activation_successful_headline']"));
        cards.show(buttonCards, "valid");
    }

    private void setMessage(String text) {
        messagePane.setText(ThemeManager.getInstance().wrapInHtml(text));
    }

    private static final class DisposeListener implements java.awt.event.ActionListener {
        private final ActivationDialog2 dialog;

        DisposeListener(ActivationDialog2 dialog) {
            this.dialog = dialog;
        }

        public void actionPerformed(java.awt.event.ActionEvent e) {
            dialog.dispose();
        }
    }
}
