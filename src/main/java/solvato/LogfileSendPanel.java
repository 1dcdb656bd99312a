/*
 * Support form that collects an e-mail address, support code and problem text, fills them into an
 * XML request together with the contents of logFiles and posts it to a support server. The send
 * button toggles between sending and cancelling through SendButtonListener2. send validates the
 * address, fills the template, encodes the logs and the whole body, and starts a SendThread that
 * executes the HTTP session. The session reports its states and progress back through
 * propertyChange, which updates the busy label and re-enables the fields; the thread finally shows
 * the server's reply or an error.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.StringReader;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.http.Method;
import org.jdesktop.http.Request;
import org.jdesktop.http.Response;
import org.jdesktop.http.Session;
import org.jdesktop.http.State;
import org.jdesktop.swingx.JXBusyLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;

/**
 * Panel that sends a support request together with the log files to the support server.
 */
public final class LogfileSendPanel extends JXPanel implements PropertyChangeListener {

    /**
     * Names of the bound properties fired around a send; SendThread fires the after-sending name
     * as its own literal, so the two strings have to stay equal.
     */
    private static String beforeSendingEvent = "before sending";
    private static String afterSendingEvent = "after sending";
    /**
     * Each brace placeholder appears once, since send fills them with replaceFirst, which replaces
     * only the first match.
     */
    static String requestTemplate =
            "<request><mail>{mail}</mail><ordernumber>{ordernumber}</ordernumber><supportcode>{supportcode}</supportcode>"
                    + "<locale>{locale}</locale><problem>{problem}</problem><logfiles>{logfiles}</logfiles></request>";
    /**
     * Static, and overwritten with translated text by each constructor; SendButtonListener2
     * compares the button's text with these two values to choose between sending and cancelling.
     */
    static String cancelLabel = "Cancel";
    static String sendLabel = "Send Logfiles...";
    SearchTextField emailField;
    SearchTextField orderNumberField;
    SearchTextField supportCodeField;
    JTextArea problemArea;
    Request request;
    /**
     * Host and port come from the logfiles.server system property, with localhost:8883 as the
     * default.
     */
    String endpointUrl = "http://" + System.getProperty("logfiles.server", "localhost:8883") + "/contact/logfiles.php";
    private JProgressBar progressBar;
    MultiFireButton sendButton;
    private JXBusyLabel busyLabel;
    Logger logger = Logger.getLogger(getClass().getName());
    String requestBody;
    Response response;
    I18nManager2 resources;
    String connectingMessage = "Connecting to server...";
    /**
     * Has to be set before send runs, because send iterates it directly.
     */
    File[] logFiles;
    String appName = "?";
    Session session;
    /**
     * Becomes true once the session reaches SENT; from then on progress events no longer overwrite
     * the busy text.
     */
    private boolean sent = false;

    public LogfileSendPanel(final String application) {
        setAppName(application);
        this.resources = I18nManager2.getInstance();

        setOpaque(false);

        // Replacing the static labels here keeps the text the button shows equal to the text the
        // listener compares against.
        sendLabel = resources.getText("setup/extras/jbutton[@id='send']/text");
        cancelLabel = resources.getText("general/jbutton[@id='cancel']/text");
        connectingMessage = resources.getText("setup/extras/message[@id='connecting']");

        AntialiasedLabel headerLabel = new AntialiasedLabel("Support");
        headerLabel.setFont(headerLabel.getFont().deriveFont(20f));

        AntialiasedLabel introLabel = new AntialiasedLabel();
        resources.translateLabel(introLabel, "setup/extras/jlabel[@id='introduction']");
        introLabel.setFont(introLabel.getFont().deriveFont(12f));
        introLabel.setOpaque(false);
        introLabel.setLineWrap(true);

        AntialiasedLabel emailLabel = new AntialiasedLabel("E-Mail");
        resources.translateLabel(emailLabel, "setup/extras/jlabel[@id='email']");
        emailField = new SearchTextField();
        emailField.enableIcon(true);

        AntialiasedLabel orderLabel = new AntialiasedLabel("Order Number");
        resources.translateLabel(orderLabel, "setup/extras/jlabel[@id='ordernumber']");
        orderNumberField = new SearchTextField();
        orderNumberField.enableIcon(true);
        // This field is not added to the layout below, but send still reads and sends its text.
        orderNumberField.setEditable(false);

        AntialiasedLabel supportCodeLabel = new AntialiasedLabel("Support Code");
        resources.translateLabel(supportCodeLabel, "setup/extras/jlabel[@id='supportcode']");
        supportCodeField = new SearchTextField();
        supportCodeField.enableIcon(true);
        resources.translateTextField(supportCodeField, "setup/extras/jtextfield[@id='supportcode']");

        AntialiasedLabel problemLabel = new AntialiasedLabel("Problem");
        resources.translateLabel(problemLabel, "setup/extras/jlabel[@id='problem']");
        problemArea = new UndoTextArea();
        problemArea.setEditable(true);

        sendButton = new MultiFireButton(sendLabel);

        sendButton.addActionListener(new SendButtonListener2(this));

        // Hidden and idle until setSendingState turns it on for a send.
        busyLabel = new JXBusyLabel();
        busyLabel.setVisible(false);
        busyLabel.setBusy(false);

        JPanel buttonPanel = new JPanel(new MigLayout("insets 0 0 0 0", "", ""));
        buttonPanel.setOpaque(false);
        buttonPanel.add(sendButton, "");
        buttonPanel.add(busyLabel, "");

        // flowy stacks every component in one column; of the eight rows only the seventh grows,
        // and that row holds the scroll pane with the problem area.
        setLayout(new MigLayout(" flowy, width 400:400:, hmin 30, fill", "[grow,fill]",
                "[][][][][][][grow][]"));

        add(introLabel, "gapbottom 20");
        add(emailLabel, "");
        add(emailField, "gapbottom 5");
        add(supportCodeLabel, "");
        add(supportCodeField, "");
        add(problemLabel, "");
        add(new AutoScrollPane(problemArea), "gapbottom 5 , h pref:30%:, wmin 200, grow");
        add(buttonPanel, "");
    }

    void send() {
        LogfileSendPanel panel = LogfileSendPanel.this;
        String email = emailField.getText().trim();
        String orderNumber = orderNumberField.getText().trim();
        String supportCode = supportCodeField.getText().trim();
        String problem = problemArea.getText().trim();
        String locale = Locale.getDefault().getLanguage();
        // The only check is that an @ appears somewhere; on failure the user is warned, the field
        // gets focus and nothing is sent.
        if (!email.matches(".*@.*")) {
            MessageBox.showWarning(this, resources
                    .getText("setup/extras/jdialog[@id='valid_email']/message"));
            emailField.requestFocus();

            return;
        }
        // Each call starts again from the untouched template, so values from an earlier send never
        // carry over.
        requestBody = requestTemplate;

        // Text is XML-escaped first, then quoteReplacement keeps any $ or backslash in it from
        // being read by replaceFirst as a group reference.
        requestBody = requestBody.replaceFirst("\\{app\\}", Matcher.quoteReplacement(escapeXml(appName)));
        requestBody = requestBody.replaceFirst("\\{mail\\}", Matcher.quoteReplacement(escapeXml(email)));
        requestBody = requestBody.replaceFirst("\\{ordernumber\\}",
                Matcher.quoteReplacement(escapeXml(orderNumber)));
        requestBody = requestBody.replaceFirst("\\{supportcode\\}",
                Matcher.quoteReplacement(escapeXml(supportCode)));
        // The locale is the default locale's language code and is inserted as is.
        requestBody = requestBody.replaceFirst("\\{locale\\}", locale);
        requestBody = requestBody.replaceFirst("\\{problem\\}", Matcher.quoteReplacement(escapeXml(problem)));

        String logContent = "";

        // Each file's text is wrapped in dashed separator lines around its name, and all files are
        // joined into one string in array order; an empty array leaves the string empty.
        for (File l : logFiles) {

            logContent += "\n\n------------------------------------------";
            logContent += "--- " + l.getName() + " ---\n";

            logContent += "\n" + FileUtils3.readText(l);
            logContent += "------------------------------------------";
        }

        // The joined log text goes through Base64Codec.encode before insertion, and the filled
        // request goes through it again below; that twice-encoded text becomes the HTTP body.
        String logs = Base64Codec.encode(logContent);

        requestBody = requestBody.replaceFirst("\\{logfiles\\}", logs);
        requestBody = Base64Codec.encode(requestBody.getBytes());

        logger.info(String.format("sending %d bytes...", requestBody.length()));
        System.out.println("String.format(\"sending %d bytes...\", xml.length()) = "
                + String.format("sending %d bytes...", requestBody.length()));

        request = new org.jdesktop.http.Request();
        request.setUrl(endpointUrl);
        request.setMethod(Method.POST);

        // The header value is the encoded string's character count.
        request.setHeader("Content-Length", "" + requestBody.length());
        // Each send gets a new session with this panel as listener, so propertyChange receives its
        // state and progress events.
        session = new Session(false);
        session.addPropertyChangeListener(this);

        request.setBody(requestBody);

        Thread sendThread = new SendThread(this);

        // Listeners are told first, then the form switches to its cancel state and shows the
        // connecting text, and only then does the thread start, so the session's first events find
        // the busy label already showing.
        firePropertyChange(beforeSendingEvent, false, true);
        setSendingState(true);
        setBusyText(connectingMessage);
        sendThread.start();
    }

    // Escapes the characters that would break the XML request.
    private static String escapeXml(final String text) {
        // '&' must be replaced first, or the '&' in "&lt;" and "&gt;" would be escaped again.
        // Quotes need no escaping inside element text.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private String getEmail() {
        return emailField.getText().trim();
    }

    private void setBusyText(final String text) {
        busyLabel.setText(text);
    }

    /**
     * Reached when the button shows the cancel label; it restores the send label and re-enables
     * the input fields.
     */
    void resetSendState() {
        Request req = request;
        setSendingState(false);
    }

    /**
     * Besides the label, this sets what the next click does, because the listener decides from the
     * button text; the fields are disabled for the whole send.
     */
    private void setSendingState(final boolean sendingState) {
        if (sendingState) {
            sendButton.setText(cancelLabel);
        } else {
            sendButton.setText(sendLabel);
        }

        busyLabel.setVisible(sendingState);
        busyLabel.setBusy(sendingState);
        supportCodeField.setEnabled(!sendingState);
        emailField.setEnabled(!sendingState);
        orderNumberField.setEnabled(!sendingState);
        problemArea.setEnabled(!sendingState);
    }

    public final MultiFireButton getSendButton() {
        return sendButton;
    }

    private void setAppName(final String applicationName) {
        this.appName = applicationName;
    }

    /**
     * Handles the session's state events and its progress events. A state of DONE, ABORTED or
     * FAILED returns the form to its send state, with FAILED also showing the server error dialog;
     * the other states only change the busy text or the sent flag.
     */
    public final void propertyChange(final PropertyChangeEvent evt) {

        String eventName = evt.getPropertyName();

        if (eventName.equals("state")) {
            State stateV = (State) evt.getNewValue();
            System.out.println("stateV = " + stateV);

            // Checked before the chain below, which has no DONE branch of its own.
            if (stateV.equals(State.DONE)) {
                setBusyText("Logfiles successfully sent.");
                setSendingState(false);
            }

            if (org.jdesktop.http.State.CONNECTING == (org.jdesktop.http.State) evt.getNewValue()) {
                setBusyText("Connecting...");

            } else if (org.jdesktop.http.State.SENDING
                    == (org.jdesktop.http.State) evt.getNewValue()) {
                setBusyText("Sending data...");

            } else if (org.jdesktop.http.State.ABORTED
                    == (org.jdesktop.http.State) evt.getNewValue()) {
                System.out.println("aborted");
                setSendingState(false);
                setBusyText("");

            } else if (org.jdesktop.http.State.FAILED
                    == (org.jdesktop.http.State) evt.getNewValue()) {
                System.out.println("failed");
                setSendingState(false);
                showServerError();
            } else if (org.jdesktop.http.State.READY
                    == (org.jdesktop.http.State) evt.getNewValue()) {
                System.out.println("ready");
            } else if (org.jdesktop.http.State.SENT
                    == (org.jdesktop.http.State) evt.getNewValue()) {
                // From here on the progress branch at the end stops changing the busy text.
                sent = true;
                LogfileSendPanel panel = LogfileSendPanel.this;
                panel.busyLabel.setVisible(true);
                panel.busyLabel.setBusy(true);
            } else if (org.jdesktop.http.State.RECEIVING
                    == (org.jdesktop.http.State) evt.getNewValue()) {

            }

        } else if (org.jdesktop.http.async.AsyncHttpRequest.ReadyState.LOADED
                == evt.getNewValue()) {
            // Events whose new value is LOADED return here and skip the progress check.
            System.out.println("Loaded");
            return;

        }
        if (evt.getPropertyName().equals("progress") && !sent) {

            // The session's progress times 100, truncated by the cast: 0.376 becomes 37 and shows
            // as Sending 37 % ..., while 0 leaves the text unchanged.
            int progressPercent = (int) (session.getProgress() * 100f);
            if (progressPercent > 0) {
                setBusyText(String.format("Sending %d %% ...", progressPercent));
            }
        }

    }

    private void setEmail(final String emailAddress) {
        emailField.setText(emailAddress);
    }

    private void setOrderNumber(final String orderNumber) {
        orderNumberField.setText(orderNumber);
    }

    private void showNeedsInternetError() {
        try {
            MessageBox.showMessageDialog(LogfileSendPanel.this,
                    resources.getText("setup/extras/message[@id='neeeds_internet']"), "",
                    JOptionPane.ERROR_MESSAGE);
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);

        }

    }

    /**
     * Used both for the FAILED state and by SendThread when no response arrives; any error while
     * showing the dialog is logged rather than thrown.
     */
    final void showServerError() {
        try {
            MessageBox.showMessageDialog(LogfileSendPanel.this,
                    resources.getText("setup/extras/message[@id='server_error']"), "",
                    JOptionPane.ERROR_MESSAGE);
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);

        }

    }

    private void showBusy() {
        busyLabel.setVisible(true);
        busyLabel.setBusy(true);
    }

    /**
     * Parses the server reply as XML and shows the root element's trimmed text in an information
     * dialog; a parse or display error is only logged.
     */
    void showResponseMessage() {
        try {

            SAXBuilder builder = new SAXBuilder();
            // External entities and external DTD loading are switched off, so parsing the reply
            // does not fetch further files or URLs.
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = builder.build(new StringReader(response.getBody()));

            MessageBox.showMessageDialog(LogfileSendPanel.this,
                    doc.getRootElement().getTextTrim(), "", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            logger.log(Level.WARNING, "", ex);

        }

    }

    /**
     * matches needs the whole string to fit, and . excludes line terminators, so "abc" is true but
     * any text holding a newline is false.
     */
    private static boolean isNonEmpty(final String text) {
        return text.matches(".{1,}");
    }

    /**
     * Same test that send applies: any text containing an @ passes.
     */
    private static boolean isValidEmail(final String email) {
        return email.matches(".*@.*");
    }

    private static boolean alwaysTrue() {
        return true;
    }

    /**
     * Standalone window with one log.txt file; the send button is the root pane's default button,
     * so Enter triggers a send.
     */
    private static void showTestWindow() {
        AppIconFrame f = new AppIconFrame("Test");
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setSize(400, 400);
        LogfileSendPanel p;
        f.add(p = new LogfileSendPanel("Test"));
        p.logFiles = new File[]{new File("log.txt")};

        f.getRootPane().setDefaultButton(p.sendButton);
        f.pack();
        f.setLocationRelativeTo(null);
        f.setVisible(true);
    }

    private void setLogFiles(final File[] files) {
        this.logFiles = files;
    }
}
