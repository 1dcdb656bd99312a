/*
 * Modal message dialog telling the user that QuickTime is needed, with a headline, a bordered
 * message that can hold links, and a single close button. The title and both texts come from
 * I18nManager2 under the quicktime_needed dialog path, and the headline and message are wrapped as
 * HTML by ThemeManager. The close button, through QuickTimeDialogOkListener, reaches ok(), and
 * both ok() and cancel() just dispose the dialog.
 */
package solvato;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class QuickTimeNeededDialog extends PaintedDialog {
    private I18nManager2 resources;
    private JPanel mainPanel;
    private MultiFireButton closeButton;

    /**
     * Creates the modal dialog telling the user that QuickTime is needed.
     */
    public QuickTimeNeededDialog() {
        // The main window's static instance is used as owner and may still be null here; the
        // placement at the end checks for that.
        super(MainWindow2.instance);

        this.resources = I18nManager2.getInstance();

        String text = resources
            .getText("filearchive/dialogs/dialog[@id='quicktime_needed']/message[@id='headline']");
        // JEditorPane with content type text/html renders this wrapped text as HTML.
        String headlineText = ThemeManager.getInstance().wrapInHtml(text);

        text = resources
            .getText("filearchive/dialogs/dialog[@id='quicktime_needed']/message[@id='message']");
        String messageText = ThemeManager.getInstance().wrapInHtml(text);

        setTitle(resources
            .getText("filearchive/dialogs/dialog[@id='quicktime_needed']/title"));

        // The button starts with the literal "Close", then translateButton applies the text under
        // general/jbutton[@id='close'].
        this.closeButton = new MultiFireButton("Close");
        this.closeButton.setOpaque(false);
        this.closeButton.addActionListener(new QuickTimeDialogOkListener(this));
        resources.translateButton(this.closeButton, "general/jbutton[@id='close']");

        JEditorPane headline;
        headline = new JEditorPane();
        headline.setEditable(false);
        headline.setOpaque(false);
        headline.setContentType("text/html");
        headline.setText(headlineText);

        JEditorPane message;
        message = new JEditorPane();
        message.setEditable(false);
        message.setOpaque(false);
        message.setContentType("text/html");
        message.setText(messageText);
        // Hyperlink events from the message pane go to a HyperlinkOpener tied to this dialog; the
        // headline pane gets none.
        message.addHyperlinkListener(new HyperlinkOpener(this));

        JPanel messagePanel;
        // One plain column and row, used only to frame the message inside the group border.
        messagePanel = new JPanel(new MigLayout("", "[]", "[]"));
        messagePanel.setOpaque(false);
        messagePanel.setBorder(PanelBorders.createGroupBorder(messagePanel));

        messagePanel.add(message);

        JPanel contentPanel;
        contentPanel = new JPanel();
        // "flowy" stacks the components vertically in one column that grows to fill the width;
        // after three content rows, "push" takes up any extra height so the content stays at the
        // top.
        contentPanel.setLayout(new MigLayout("flowy,fill", "[grow,fill]",
                "[][][]push"));
        contentPanel.add(headline, "");
        // The message block is at least 250 pixels wide, grows with the dialog and sits 20 pixels
        // below the headline.
        contentPanel.add(messagePanel, " wmin 250px, grow, gaptop 20");
        this.mainPanel = contentPanel;

        JXPanel footPanel = createFooterPanel();
        footPanel.add(this.closeButton, "");
        // The content goes in the body and the close button in the footer; the button is also
        // passed to setContent.
        setContent(this.mainPanel, footPanel, this.closeButton);
        this.setModal(true);
        // The dialog is centred on the main window when one exists, otherwise on the screen.
        if (MainWindow2.instance != null)
            this.setLocationRelativeTo(MainWindow2.getInstance());
        else
            this.setLocationRelativeTo(null);
    }

    /**
     * Rebuilds the same title, texts, panels and close button as the constructor and installs them
     * with setContent, but leaves modality and placement as they are.
     */
    private void buildContent() {
        resources = I18nManager2.getInstance();

        String text = resources
            .getText("filearchive/dialogs/dialog[@id='quicktime_needed']/message[@id='headline']");
        String headlineText = ThemeManager.getInstance().wrapInHtml(text);

        text = resources
            .getText("filearchive/dialogs/dialog[@id='quicktime_needed']/message[@id='message']");
        String messageText = ThemeManager.getInstance().wrapInHtml(text);

        setTitle(resources
            .getText("filearchive/dialogs/dialog[@id='quicktime_needed']/title"));

        closeButton = new MultiFireButton("Close");
        closeButton.setOpaque(false);
        closeButton.addActionListener(new QuickTimeDialogOkListener(this));
        resources.translateButton(closeButton, "general/jbutton[@id='close']");

        JEditorPane headline;
        headline = new JEditorPane();
        headline.setEditable(false);
        headline.setOpaque(false);
        headline.setContentType("text/html");
        headline.setText(headlineText);

        JEditorPane message;
        message = new JEditorPane();
        message.setEditable(false);
        message.setOpaque(false);
        message.setContentType("text/html");
        message.setText(messageText);
        message.addHyperlinkListener(new HyperlinkOpener(this));

        JPanel messagePanel;
        messagePanel = new JPanel(new MigLayout("", "[]", "[]"));
        messagePanel.setOpaque(false);
        messagePanel.setBorder(PanelBorders.createGroupBorder(messagePanel));

        messagePanel.add(message);

        JPanel contentPanel;
        contentPanel = new JPanel();
        contentPanel.setLayout(new MigLayout("flowy,fill", "[grow,fill]",
                "[][][]push"));
        contentPanel.add(headline, "");
        contentPanel.add(messagePanel, " wmin 250px, grow, gaptop 20");
        mainPanel = contentPanel;

        JXPanel footPanel = createFooterPanel();
        footPanel.add(closeButton, "");
        setContent(mainPanel, footPanel, closeButton);
    }

    /**
     * The close button's listener calls this; it only disposes the dialog.
     */
    @Override
    public final void ok() {
        this.dispose();
    }

    /**
     * Cancelling behaves exactly like closing: the dialog is disposed.
     */
    @Override
    public final void cancel() {
        this.dispose();
    }

    /**
     * Because the dialog is modal, setVisible(true) blocks until it is disposed.
     */
    private static void showTestDialog() {
        QuickTimeNeededDialog d;
        d = new QuickTimeNeededDialog();
        d.setVisible(true);
    }
}
