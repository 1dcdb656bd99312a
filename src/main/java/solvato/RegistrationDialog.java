package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.jdesktop.http.Response;
import org.jdesktop.http.Session;
import org.jdesktop.http.StatusCode;
import org.jdesktop.swingworker.SwingWorker;

/**
 * Panel with a sidebar image and three cards (activation, registration, status). It builds and
 * shows its own modal JDialog.
 */
public class RegistrationDialog extends LoadingPanel {
    private JPanel sidebarPanel;

    JPanel cardPanel;

    private JPanel spacerPanel;

    private JButton purchaseButton;

    /**
     * The <code>ComponentFactory</code> instance used to translate the user
     * interface.
     */
    ComponentFactory resources = ComponentFactory
        .getInstance();

    LoadingPanel activationCard;

    LoadingPanel registrationCard;

    LoadingPanel statusCard;

    CardLayout cardLayout;

    static Logger logger = Logger.getLogger(RegistrationDialog.class
        .getName());

    JDialog dialog;

    ShortcutButton actionButton;

    /**
     * Kept encoded. LicenceKeyStore decrypts it on every request.
     */
    private static String encodedServerUrl = "JiomAQokZ85XPF6ocbESOtHVEG3LAx4owXZ5qo22Uk3v4xroX+s8swRYOLsJWVit";

    SearchTextField secondaryField;

    SearchTextField primaryField;

    /**
     * CardLayout.show looks cards up by these names, so they must match the names used when the
     * cards are added.
     */
    private static final String activationCardName = "card1";

    private static final String registrationCardName = "card2";

    private static final String statusCardName = "card3";

    /**
	 * Opt-in check box.
	 */
    SkinnedPanel2 optInCheckBox;

    SearchTextField emailField;

    private static boolean initialized = false;

    private static Session httpSession;

    /**
     * Creates the modal registration dialog and shows it.
     * 
     * @param parent
     *            the owner frame
     */
    private RegistrationDialog(Frame parent) {
        dialog = new JDialog(parent);
        dialog.setTitle(resources.getText("registration/title"));
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // The final size is 670 x 440 and the position comes from setLocationRelativeTo, since the
        // later calls replace what setBounds set.
        dialog.setBounds(50, 50, 600, 380);
        dialog.setSize(670, 440);
        dialog.setResizable(true);
        // Because the dialog is modal, the setVisible call at the end blocks, so the constructor
        // returns only after the dialog is closed.
        dialog.setModal(true);
        dialog.setLocationRelativeTo(MainWindow2.getInstance());
        startLoading();
        dialog.getContentPane().add(this);
        dialog.addWindowListener(new WindowCloseListener4(this));

        // Display the so composed dialog on the screen.
        dialog.setVisible(true);
    }

    /** Closes the registration window (its close link, button or frame). */
    final void closeDialog() {
        dialog.dispose();
    }

    /** The close button of the request card and of the result card: closeDialog. */
    final void closeRegistration() {
        closeDialog();
    }

    /** The activation card (isLoading). */
    public final void showActivationCard() {
        isLoading();
    }

    /** The "purchase" link: offers to open the purchase page (openPurchasePage). */
    final void purchase() {
        openPurchasePage();
    }

    /** The "activate" link: shows the activation dialog, where the licence is entered (toggle). */
    final void activate() {
        toggle();
    }

    /** The "free" link: the request card, where the key of the free version is asked for (showRegistrationForm). */
    final void useFreeVersion() {
        showRegistrationForm();
    }

    /** Whether the request card's input is complete (isFormValid). */
    final boolean isRequestInputValid() {
        return isFormValid();
    }

    private static void getLabel() {
        StartupTimer.getInstance().setRunning(true);
    }

    @Override
    protected final void load() {
        // -1 fills the remaining space
        double rowSize[][] = {
            // Columns
            {163, -1.0},
            // Rows
            {-1.0} };
        // Column 0 is a fixed 163 px sidebar. Column 1 fills the rest with the cards.
        TableLayout layout = new TableLayout(rowSize);
        this.setLayout(layout);

        this.sidebarPanel = this.getIdleBackground();
        this.add(this.sidebarPanel, "0,0");

        this.cardPanel = this.getSelectedBackground();
        this.add(this.cardPanel, "1,0");
        // The activation card is the first card shown.
        this.isLoading();
    }

    /**
     * 
     * @return JPanel
     */
    private JPanel getIdleBackground() {
        // Initialize background image
        String path = "/res/pics/main/activation_windows.png";
        // Determine the background image to be shown, according to the operating
        // system the user is using.
        if (!com.l2fprod.util.OS.isWindows()) {
            // Systems other than Windows, Linux and Mac keep the Windows image.
            if (com.l2fprod.util.OS.isLinux()) {
                path = "/res/pics/main/activation_linux.png";
            } else if (com.l2fprod.util.OS.isMacintosh()) {
                path = "/res/pics/main/activation_mac.png";
            }
        }
        Toolkit toolkit;
        toolkit = Toolkit.getDefaultToolkit();
        Image image = toolkit.createImage(this.getClass()
            .getResource(path));
        // Build a panel that will be shown as a side bar.
        JPanel sideBar;
        sideBar = new ImagePanel2(this, image);
        double rowSize[][] = {
            // Columns
            {-1.0},
            // Rows
            {80, 30, 30, 30, 30, 30, 30, 30, 30} };
        TableLayout layout = new TableLayout(rowSize);
        sideBar.setLayout(layout);
        // Wait for the image to be fully loaded.
        MediaTracker tracker;
        // Waits until the image is fully loaded before the panel is sized and returned. On
        // interruption this is logged, and the image may still be incomplete.
        tracker = new MediaTracker(sideBar);
        tracker.addImage(image, 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        sideBar.setPreferredSize(new Dimension(133, 457));
        return sideBar;
    }

    /**
     * 
     * @return JPanel
     */
    private JPanel getSelectedBackground() {
        JPanel cardPanel;
        cardPanel = new JPanel();
        this.cardLayout = new CardLayout();
        this.cardLayout.setHgap(10);
        this.cardLayout.setVgap(10);
        cardPanel.setLayout(this.cardLayout);
        // getRootPane() is null until the panel sits inside a root pane, so the default button is
        // cleared only in that case.
        if (this.getRootPane() != null) {
            this.getRootPane().setDefaultButton(null);
        }
        return cardPanel;
    }

    /**
     * Shows the activation card, creating it on first use.
     */
    public final void isLoading() {
        // Created once and reused. Later calls only switch to the existing card.
        if (this.activationCard == null) {
            this.activationCard = new Card1Panel(this);
            SwingWorker worker;
            worker = this.activationCard.startLoading();
            worker
                .addPropertyChangeListener(new Card1ShowListener(this));
            this.cardPanel.add(activationCardName, this.activationCard);
            this.cardLayout.addLayoutComponent(this.activationCard,
                activationCardName);
        }
        this.cardLayout.show(this.cardPanel, activationCardName);
    }

    /**
     * Shows the registration card, creating it on first use.
     */
    public final void showRegistrationCard() {
        if (this.registrationCard == null) {
            this.registrationCard = new Card2Panel((RegistrationDialog) this);
            SwingWorker worker;
            worker = this.registrationCard.startLoading();
            worker
                .addPropertyChangeListener(new Card2ShowListener(this));
            this.cardPanel.add(registrationCardName,
                this.registrationCard);
            this.cardLayout.addLayoutComponent(this.registrationCard,
                registrationCardName);
        }
        this.cardLayout.show(this.cardPanel, registrationCardName);
    }

    /**
     * 
     * @param message
     *            String
     */
    private void showStatusCard(final String message) {
        // Replace a previously shown status card with a new one.
        if (this.statusCard != null) {
            // The old status card is removed from both the panel and the layout, so the name maps
            // only to the new card.
            this.cardPanel.remove(this.statusCard);
            this.cardLayout.removeLayoutComponent(this.statusCard);
        }
        this.statusCard = new RegistrationResultCard(this, message);
        SwingWorker worker;
        worker = this.statusCard.startLoading();
        worker
            .addPropertyChangeListener(new Card3ShowListener(this));
        this.cardPanel.add(statusCardName, this.statusCard);
        this.cardLayout.addLayoutComponent(this.statusCard, statusCardName);
        this.cardLayout.show(this.cardPanel, statusCardName);
    }

    /**
     * 
     * @return SwingWorker
     */
    private SwingWorker getIdleForeground() {
        this.activationCard = new Card1Panel((RegistrationDialog) this);
        return this.activationCard.startLoading();
    }

    /**
     * 
     * @return SwingWorker
     */
    private SwingWorker getFocusForeground() {
        this.registrationCard = new Card2Panel((RegistrationDialog) this);
        return this.registrationCard.startLoading();
    }

    /**
     * 
     * @param messageId
     *            String
     * @return SwingWorker
     */
    private SwingWorker setLabel(final String messageId) {
        this.statusCard = new RegistrationResultCard(this, messageId);
        return this.statusCard.startLoading();
    }

    /**
     * Posts the registration data to the server.
     * 
     * @param email
     *            String
     * @param firstName
     *            String
     * @param lastName
     *            String
     * @param wantsNewsletter
     *            boolean
     * @return the HTTP response code, 400 if none was received
     */
    public static int submitRegistration(final String email,
        final String firstName, final String lastName, final boolean wantsNewsletter) {
        // Installs a default SSL socket factory for every later HttpsURLConnection, not just this
        // request.
        getSelectedForeground();
        // Returned when no response code is read, including any exception before the request is
        // sent.
        int result = 400;
        StringBuffer myBuffer;
        TrackingInfo trackingInfo;
        trackingInfo = new TrackingInfo();
        myBuffer = new StringBuffer();
        SystemInfo systemInfo = new SystemInfo();
        trackingInfo.setUserAgent(systemInfo.userName);
        trackingInfo.setUserLanguage(systemInfo.languageCode);
        trackingInfo.setOsName(systemInfo.osName);
        trackingInfo.detectOsType();
        trackingInfo.setFirstName(firstName);
        trackingInfo.setLastName(lastName);
        trackingInfo.setEmail(email);
        trackingInfo.setAppVersion(SystemPreferences.getInstance()
            .getAppVersion());
        trackingInfo.setNewsletterOptIn(wantsNewsletter);
        trackingInfo.appendTo(myBuffer, false);
        OutputStreamWriter serverWriter;
        serverWriter = null;
        try {
            URL myUrl = new URL(LicenceKeyStore.getInstance().decrypt(
                encodedServerUrl));
            myUrl = new URL(myUrl, "//" + System.getProperty("registration.server", "localhost:8890") + myUrl.getFile());
            HttpsURLConnection myConnection = null;
            // A decoded URL that is not https makes this cast throw. The outer catch logs it, and
            // 400 is returned.
            myConnection = (HttpsURLConnection) myUrl.openConnection();
            logger.info("urlConnection successfully opened");
            if (myConnection != null) {
                myConnection.setDoOutput(true);
                myConnection.setRequestMethod("POST");
                try {
                    // getOutputStream already opens the connection, so the later connect() call
                    // has no further effect.
                    serverWriter = new OutputStreamWriter(myConnection
                        .getOutputStream());
                    serverWriter.write(myBuffer.toString());
                    serverWriter.flush();
                    myConnection.connect();
                    // Whatever code the server sends is returned as is. For example, a 201 reply
                    // returns 201.
                    result = myConnection.getResponseCode();
                    myConnection.getResponseMessage();
                    myConnection.disconnect();
                } catch (IOException ex) {
                    // The response code read so far is returned.
                } finally {
                    if (serverWriter != null) {
                        serverWriter.close();
                    }
                }
            } else {
                logger.info("Failed to open urlConnection ");
                result = 400;
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        return result;
    }

    /**
     * The same address on the registration server, whose host:port is the setting
     * registration.server (a system property, by default this machine); the scheme, path and
     * query stay.
     */
    static String toRegistrationServer(String address) throws MalformedURLException {
        URL url = new URL(address);
        return new URL(url, "//" + System.getProperty("registration.server", "localhost:8890") + url.getFile()).toString();
    }

    private static void getSelectedForeground() {
        SSLContext sc;
        try {
            sc = SSLContext.getInstance("SSL");
            if (sc == null) {
                logger.warning("Failed to get SSLContext");
            } else {
                // Null key managers, trust managers and random source make the context use the
                // JSSE defaults.
                sc.init(null, null, null);
                HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, "", ex);
        }
    }

    /**
     * Posts the activation data through the HTTP session.
     * 
     * @return int
     */
    final int submitActivation(final String email) {
        getSelectedForeground();
        // Stays 409 unless the post succeeds with OK. A 500 reply, or an exception without "HTTP
        // response code: 409" in its message, also returns 409.
        int result = 409;
        String firstName = primaryField.getText();
        String lastName = secondaryField.getText();
        boolean newsLetter = optInCheckBox.isSelected();
        TrackingInfo trackingInfo;
        trackingInfo = new TrackingInfo();
        SystemInfo systemInfo = new SystemInfo();
        trackingInfo.setUserAgent(systemInfo.userName);
        trackingInfo.setUserLanguage(systemInfo.languageCode);
        trackingInfo.setOsName(systemInfo.osName);
        trackingInfo.detectOsType();
        trackingInfo.setFirstName(firstName);
        trackingInfo.setLastName(lastName);
        trackingInfo.setEmail(email);
        trackingInfo.setAppVersion(SystemPreferences.getInstance()
            .getAppVersion());
        trackingInfo.setNewsletterOptIn(newsLetter);
        Response myResponse = null;
        try {
            myResponse = httpSession.post(toRegistrationServer(LicenceKeyStore.getInstance()
                .decrypt(encodedServerUrl)), trackingInfo.toParameters());
        } catch (Exception ex) {
            logger.log(Level.WARNING, "", ex);
            // The conflict is recognised only from the exception text, because the post throws
            // instead of returning a response.
            if (ex.getMessage() != null
                && ex.getMessage().contains("HTTP response code: 409"))
                result = HttpURLConnection.HTTP_CONFLICT;
        }
        if (myResponse != null) {
            System.out.println(myResponse.getBody());
            StatusCode httpCode = myResponse.getStatusCode();
            // Only an OK status gives 200. Any other status keeps the default.
            if (httpCode == StatusCode.OK) {
                result = 200;
            }
        }
        return result;
    }

    private static void toggle() {
        ActivationDialog.getInstance(StartupTimer.getInstance().getFrame())
            .setVisible(true);
    }

    /**
     * 
     * @param message
     *            String
     */
    private void showStatus(final String message) {
        // Replace a previously shown status card with a new one.
        if (this.statusCard != null) {
            this.cardPanel.remove(this.statusCard);
            this.cardLayout.removeLayoutComponent(this.statusCard);
        }
        this.statusCard = new RegistrationResultCard(this, message);
        SwingWorker worker;
        worker = this.statusCard.startLoading();
        worker
            .addPropertyChangeListener(new Card3ShowListener(this));
        this.cardPanel.add(statusCardName, this.statusCard);
        this.cardLayout.addLayoutComponent(this.statusCard, statusCardName);
        this.cardLayout.show(this.cardPanel, statusCardName);
    }

    private void showRegistrationForm() {
        this.showRegistrationCard();
    }

    /**
     * Asks whether to open the purchase web page and opens it on yes.
     */
    private void openPurchasePage() {
        final String question = resources
            .getText("registration/card[@id='card1']/button[@id='purchase']/text");
        String information = resources
            .getText("activation/messages/message[@id='open_website']");
        int result = FrameAccess.showConfirmDialog(
            dialog, information, question, javax.swing.JOptionPane.YES_NO_OPTION);
        // The page opens only on YES. A malformed URL is logged and nothing opens.
        if (result == javax.swing.JOptionPane.YES_OPTION) {
            try {
                URL url = new URL("http://www.vendor.example/index.php?c=cHVyY2hhc2U=");
                DesktopUtils.openUrl(url);
            } catch (MalformedURLException e) {
                logger.log(Level.WARNING, "", e);
            }
        }
    }

    /**
     * Determines whether all mandatory data on the registration card has been
     * filled in.
     * 
     * @return boolean
     */
    private boolean isFormValid() {
        boolean valid;
        String emailValue;
        // Get the data to be checked.
        emailValue = this.emailField.getText().trim();
        Pattern pattern;
        pattern = Pattern.compile(".+@.+\\.[a-z]+");
        Matcher matcher = pattern.matcher(emailValue);
        // Length shall be greater than zero.
        // It shall match the pattern.
        // Opt-In shall be selected.
        if (emailValue.length() > 0 && matcher.matches()
            && this.optInCheckBox.isSelected()) {
            valid = true;
        } else {
            valid = false;
        }
        return valid;
    }

    private static void showRegistrationDialog() {
        RegistrationDialog d;
        d = new RegistrationDialog(new JFrame());
    }
}
