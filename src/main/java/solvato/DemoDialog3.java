/*
 * A modal dialog created once and reused. getInstance creates it on the first call, and showPage
 * swaps the text of a single HTML pane between the start, test and time-over pages, each read from
 * the i18n texts under PATH. The start button, the Enter key, ok and cancel all end in dispose;
 * the static instance still refers to the disposed dialog, so the next getInstance returns it. The
 * activate button disposes the dialog and opens the ActivationDialog for the same owner frame.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Dialog of the demo editions: shown at the start of a demo edition, when the engine reports the
 * test phase (ShowOptionsTask) and when the demo time is over (ShowExportTask). It offers to go
 * on with the demo, to activate a licence (ActivationDialog) or to buy one (links). Going on with
 * the demo only closes it; it grants nothing.
 */
public final class DemoDialog3 extends OkCancelDialog2 {

    /**
     * Never reset, so every later getInstance call returns this dialog whatever owner it is given.
     */
    private static DemoDialog3 instance;

    /**
     * Base path of all texts of this dialog; each text is found by appending an element path to
     * it.
     */
    private static final String PATH = "general/dialogs/jdialog[@id='demo']";

    private final I18nManager2 texts;
    private final JEditorPane messagePane;
    private final ShortcutButton startButton;
    private final ShortcutButton activateButton;
    private final Frame owner;

    /** The single demo dialog; the owner of the first call is kept. */
    public static synchronized DemoDialog3 getInstance(Frame owner) {
        if (instance == null) {
            instance = new DemoDialog3(owner);
        }
        return instance;
    }

    /** Shows the start page again. */
    public static void refresh(DemoDialog3 dialog) {
        // Only changes the pane text, size and position; the caller must make the dialog visible
        // itself.
        dialog.isShowBackground();
    }

    /** Closes the demo dialog and opens the licence activation. */
    public static void activate(DemoDialog3 dialog) {
        // Disposed before the activation dialog is shown, so the two are never on screen together.
        dialog.dispose();
        ActivationDialog.getInstance(dialog.owner).setVisible(true);
    }

    private DemoDialog3(Frame owner) {
        super(owner);
        this.owner = owner;
        texts = I18nManager2.getInstance();
        setModal(true);
        setTitle(texts.getText(PATH + "/title"));
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        messagePane = new JEditorPane();
        messagePane.setEditable(false);
        messagePane.setOpaque(false);
        messagePane.setContentType("text/html");
        // Links in the message are opened through OpenUrlFromLinkListener, which is given this
        // dialog.
        messagePane.addHyperlinkListener(new OpenUrlFromLinkListener(this));

        startButton = new ShortcutButton();
        startButton.setText(texts.getText(PATH + "/jbutton[@id='start_demo']/text"));
        startButton.addActionListener(new ExecuteListenerD1(this));
        activateButton = new ShortcutButton();
        activateButton.setText(texts.getText(PATH + "/jbutton[@id='activate']/text"));
        activateButton.addActionListener(new ActivateButtonListener(this));

        JPanel buttons = new JPanel(new MigLayout("insets 2", "push[][]push", ""));
        buttons.setOpaque(false);
        // The MigLayout tags ok and other let the layout place the buttons in the platform's
        // button order.
        buttons.add(startButton, "tag ok");
        buttons.add(activateButton, "tag other");

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(messagePane, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Enter presses the start button, so the default keystroke continues the demo.
        getRootPane().setDefaultButton(startButton);
        // The start page is set during construction, so a new dialog always opens on it.
        isShowBackground();
    }

    private void showPage(String messageId) {
        // The message id goes inside a bracketed predicate of the path; the show methods pass only
        // the fixed ids start, test and time_over.
        String msg = texts.getText(PATH + "/message[@id='" + messageId + "']");
        // Each {edition} in a message becomes the product name; a message without it is left
        // unchanged.
        msg = msg.replace("{edition}", NativeAudioPlayer.getProductName());
        messagePane.setText(ThemeManager.getInstance().wrapInHtml(msg));
        // Every page gets the same 500 by 320 size and is recentred on the owner, so switching
        // pages undoes any size or position the user set.
        setSize(500, 320);
        setLocationRelativeTo(owner);
    }

    /** Puts up the start page of the demo. */
    public final void isShowBackground() {
        showPage("start");
    }

    /** Puts up the page of the test phase. */
    public final void showTestDialog() {
        showPage("test");
    }

    /** Puts up the page shown when the demo time is over. */
    public final void show60MinutePage() {
        showPage("time_over");
    }

    /** The default button: go on with the demo. */
    public final void handleDefaultAction() {
        startDemoAndClose();
    }

    /** Goes on with the demo edition the engine runs. */
    public final void startDemoAndClose() {
        // dispose releases the window, but the static instance still refers to it, so getInstance
        // returns this dialog again later.
        dispose();
    }

    /** Goes on with the demo (the video demo runs in the same edition). */
    public final void startVideoDemoAndClose() {
        dispose();
    }

    /** Goes on with the demo (the basic demo runs in the same edition). */
    public final void startBasicDemoAndClose() {
        dispose();
    }

    @Override
    public final void cancel() {
        dispose();
    }

    @Override
    public final void ok() {
        startDemoAndClose();
    }

    /**
     * A static nested class that holds the dialog and forwards the button press to activate.
     */
    private static final class ActivateButtonListener implements java.awt.event.ActionListener {
        private final DemoDialog3 dialog;

        ActivateButtonListener(DemoDialog3 dialog) {
            this.dialog = dialog;
        }

        public void actionPerformed(java.awt.event.ActionEvent e) {
            activate(dialog);
        }
    }
}
