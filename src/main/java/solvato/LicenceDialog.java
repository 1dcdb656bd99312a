/*
 * Runs a modal licence-activation dialog that shows one of several pages, swapping each into place
 * through the inherited setContent. The page choice rests on the inherited licenceFile, on
 * NativeAudioPlayer.skf returning 1 for the installed licence and purchase ID, and on the edition
 * tests. Activation reads the order number, checks the chosen file with skf, and compares the
 * licence's platform and version properties. On success it copies the file into the active licence
 * location and stores the purchase ID and email before showing the success page. Otherwise it
 * shows the failure page. The validity flags and the entered texts are fields, so they carry over
 * when a page is rebuilt.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXEditorPane;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.VerticalAlignment;
import org.jdesktop.swingx.painter.ImagePainter;

/**
 * Keeps a single instance in a static field. Each show method builds a fresh content panel, footer
 * and default button, and replaces the current page through setContent.
 */
public final class LicenceDialog extends ActivationDialog {

	/**
	 * Filled only by the first getInstance call. Later calls return this object and ignore their
	 * arguments.
	 */
	static LicenceDialog instance;
	I18nManager2 i18n;
	/**
	 * True only when the constructor received a licence path. It picks the start button's label
	 * and listener, and whether buildValidMessage adds the restart note.
	 */
	boolean hasLicenceFile = false;
	private SearchTextField licenceKeyField;
	private SearchTextField purchaseIdField;
	private MultiFireButton activateButton;
	/**
	 * Starts true. Changed only by validateLicence in the branches that reach it; a branch that
	 * skips it leaves the earlier value. buildErrorMessage adds one red hint for each false flag.
	 */
	boolean osValid = true;
	boolean puidValid = true;
	boolean versionValid = true;
	private MultiFireButton changeLicenceButton;
	private JTextPane messagePane;
	/**
	 * The last entered texts, used to seed the fields when showActivationPage rebuilds the page.
	 */
	String purchaseIdText = "";
	String licenceKeyText = "";

	/**
	 * Synchronized lazy creation with no licence path, so the parent passed by the first caller is
	 * the one the dialog keeps.
	 */
	public synchronized static LicenceDialog getInstance(Frame parent) {
		if (instance == null) {
			instance = new LicenceDialog(parent, null);
		}
		return instance;
	}

	/**
	 * Like the other overload, but the path is used only if this call creates the dialog. If an
	 * instance already exists the path is dropped.
	 */
	public synchronized static LicenceDialog getInstance(Frame parent, String licenceFile) {
		if (instance == null) {
			instance = new LicenceDialog(parent, licenceFile);
		}
		return instance;
	}

	private LicenceDialog(Frame parent, String licenceFilePath) {
		super(parent);
		// A path given up front becomes the inherited licenceFile and appears as the key text.
		// hasLicenceFile records this mode.
		if (licenceFilePath != null) {
			licenceFile = new File(licenceFilePath);
			licenceKeyText = licenceFilePath;
			hasLicenceFile = true;
		}
		i18n = ComponentFactory.getInstance();
		// Modal, so the code that shows the dialog waits until dispose is called.
		setModal(true);
		setTitle(i18n.getText("activation/jdialog/jlabel[@id='dialog_title']"));
		// The base components must exist before a page can be handed to setContent.
		super.initComponents();
		// show the licence info only for a valid installed licence of a full edition
		if (licenceFile != null || NativeAudioPlayer.skf(LicenceKeyStore.getInstance().getLicenceFilePath(), SystemPreferences.getInstance().getPurchaseID()) != 1 || NativeAudioPlayer.isBasicDemo() || NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo()) {
			// A supplied path always leads here, even when the installed licence checks out.
			showActivationPage();
		} else {
			showActivatedPage();
		}
		// Window closing is handled by DialogClosingListener.
		addWindowListener(new DialogClosingListener(this));
		// Packed after the first page is set, so the window takes that page's preferred size; a
		// null argument centres it on the screen.
		pack();
		setLocationRelativeTo(null);
	}
	
	/**
	 * Sets up the base components again and picks the page with the same test as the constructor.
	 */
	private void refreshPage()
	{
		super.initComponents();
		if (licenceFile != null || NativeAudioPlayer.skf(LicenceKeyStore.getInstance().getLicenceFilePath(), SystemPreferences.getInstance().getPurchaseID()) != 1 || NativeAudioPlayer.isBasicDemo() || NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo()) {
			showActivationPage();
		} else {
			showActivatedPage();
		}
	}

	/**
	 * Name, date and version come from the properties returned by loadProperties, looked up under
	 * keys that LicenceKeyStore decrypts. The fallbacks are "unregistered", "?" and the product
	 * name.
	 */
	private void showActivatedPage() {
		JXEditorPane messageLabel1 = new JXEditorPane();
		messageLabel1.setEditable(false);
		messageLabel1.setOpaque(false);
		messageLabel1.setContentType("text/html");
		// Links inside the info text are handled by PurchaseLinkListener.
		messageLabel1.addHyperlinkListener(new PurchaseLinkListener(this));
		String text = i18n.getText("activation/messages/message[@id='liceneInfo']");
		messageLabel1.setText(ThemeManager.getInstance().wrapInHtml(text));

		JXPanel contentNorth = new JXPanel();
		contentNorth.setOpaque(false);
		contentNorth.setBorder(PanelBorders.createTitledBorderFor(" ", contentNorth));

		AntialiasedLabel nameLabel = new AntialiasedLabel("Name");
		i18n.translateLabel(nameLabel, "activation/jdialog[@id='activation']/jlabel[@id='name']");
		// 5131854 is 0x4E4E4E, a dark grey with red, green and blue each 78. The same colour is
		// used for every label.
		nameLabel.setForeground(new Color(5131854));

		AntialiasedLabel dateLabel = new AntialiasedLabel("Datum");
		i18n.translateLabel(dateLabel, "activation/jdialog[@id='activation']/jlabel[@id='date']");
		dateLabel.setForeground(new Color(5131854));

		AntialiasedLabel orderLabel = new AntialiasedLabel("Order Number");
		i18n.translateLabel(orderLabel, "activation/jdialog[@id='activation']/jlabel[@id='ordernumber']");
		orderLabel.setForeground(new Color(5131854));
	
		AntialiasedLabel versionLabel = new AntialiasedLabel("Version");
		i18n.translateLabel(versionLabel, "activation/jdialog[@id='activation']/jlabel[@id='version']");
		versionLabel.setForeground(new Color(5131854));

		AntialiasedLabel nameField = new AntialiasedLabel();
		AntialiasedLabel dateField = new AntialiasedLabel();
		AntialiasedLabel orderField = new AntialiasedLabel();
		AntialiasedLabel versionField = new AntialiasedLabel();

		// Falls back to "?" when the date property is missing.
		String actualString = NativeAudioPlayer.loadProperties().getProperty(LicenceKeyStore.getInstance().decrypt("LHs7ojJEWNSv6dKEkEB4zW=="), "?");

		// show the stored date in the user's locale, keep it unchanged if it can't be parsed
		try {
			// A value that does not match the pattern, for example the "?" fallback, throws inside
			// this block and is shown unchanged.
			SimpleDateFormat sdfInput = new SimpleDateFormat("dd/MM/yyyy");
			Date actualDate = sdfInput.parse(actualString);
			// MEDIUM style formatted in the locale from the preferences.
			DateFormat defaultDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, SystemPreferences.getInstance().getLocale());
			actualString = defaultDateFormat.format(actualDate);
		} catch (Exception ex) {
		}

		nameField.setText(NativeAudioPlayer.loadProperties().getProperty(LicenceKeyStore.getInstance().decrypt("/Cf8Ad4130x7sHygTXaVZc=="), "unregistered"));
		dateField.setText(actualString);
		orderField.setText(NativeAudioPlayer.getProductName());
		versionField.setText(NativeAudioPlayer.loadProperties().getProperty(LicenceKeyStore.getInstance().decrypt("LHd8pnBHZPA2ObZsT1573P=="), NativeAudioPlayer.getProductName()));

		// Two columns: labels, a fixed 10-pixel gap, and a value column that grows. Each "newline"
		// starts the next label and value row.
		contentNorth.setLayout(new MigLayout("insets 0", "[]10![grow,fill]", "[]"));
		contentNorth.add(nameLabel, "right");
		contentNorth.add(nameField, "right");
		contentNorth.add(dateLabel, "newline, right");
		contentNorth.add(dateField, "left");
		contentNorth.add(orderLabel, "newline,right");
		contentNorth.add(versionField, "left");
		contentNorth.add(versionLabel, "newline,right");
		contentNorth.add(orderField, "left");

		JXPanel contentPanel = new JXPanel();
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new MigLayout(" insets 0, flowy", "[fill,grow]", "[]"));
		contentPanel.add(messageLabel1, "");
		contentPanel.add(contentNorth, "grow");
		// 450 by 300 pixels; the activation page uses 450 by 350.
		contentPanel.setPreferredSize(new Dimension(450, 300));

		JXPanel toolbarPanel = createFooterPanel();
		// The push gaps on both sides centre the two buttons.
		toolbarPanel.setLayout(new MigLayout("insets 2", "push[][]push", ""));
		changeLicenceButton = new MultiFireButton("Change Licence");
		changeLicenceButton.setOpaque(false);
		// PurchaseApplyListener handles Change Licence.
		changeLicenceButton.addActionListener(new PurchaseApplyListener(this));
		i18n.translateButton(changeLicenceButton, "activation/jdialog/jbutton[@id='change']");

		ShortcutButton closeButton = new ShortcutButton("Close");
		closeButton.setOpaque(false);
		i18n.translateButton(closeButton, "activation/jdialog/jbutton[@id='close']");
		closeButton.addActionListener(new PurchaseCloseListener(this));

		// The ok and cancel tags let MigLayout order the buttons by the platform's button-order
		// convention.
		toolbarPanel.add(changeLicenceButton, "tag ok");
		toolbarPanel.add(closeButton, "tag cancel");

		// The third argument is the page's default button.
		setContent(contentPanel, toolbarPanel, changeLicenceButton);
	}

	/**
	 * Rebuilt from scratch on each call. The field texts come from purchaseIdText and
	 * licenceKeyText, so a failed attempt does not clear what was entered.
	 */
	final void showActivationPage() {
		String activationMessage = i18n.getText("activation/messages/message[@id='activation_message']");
		String activationMessageHtml = ThemeManager.getInstance().wrapInHtml(activationMessage);

		JXEditorPane messageLabel = new JXEditorPane();
		messageLabel.setEditable(false);
		messageLabel.setOpaque(false);
		messageLabel.setContentType("text/html");
		// Links in the activation message go to HelpLinkListener.
		messageLabel.addHyperlinkListener(new HelpLinkListener(this));
		messageLabel.setText(activationMessageHtml);

		JXPanel contentNorth = new JXPanel();
		contentNorth.setOpaque(false);
		contentNorth.setBorder(PanelBorders.createTitledBorderFor(" ", contentNorth));

		AntialiasedLabel orderLabel = new AntialiasedLabel("Order Number");
		i18n.translateLabel(orderLabel, "activation/jdialog[@id='activation']/jlabel[@id='ordernumber']");
		orderLabel.setForeground(new Color(5131854));

		AntialiasedLabel licenceLabel = new AntialiasedLabel("Licence Key");
		i18n.translateLabel(licenceLabel, "activation/jdialog[@id='activation']/jlabel[@id='licence']");
		licenceLabel.setForeground(new Color(5131854));

		purchaseIdField = new SearchTextField(purchaseIdText, i18n.getText("activation/jdialog[@id='activation']/jlabel[@id='ordernumber_prompt']/text"));
		purchaseIdField.requestFocusInWindow();
		purchaseIdField.enableIcon(true);
		purchaseIdField.setResetAction(new LeftClickListener(this));
		licenceKeyField = new SearchTextField(licenceKeyText, i18n.getText("activation/jdialog[@id='activation']/jlabel[@id='licence_prompt']/text"));
		// Read-only. The file is picked by clicking the field, which ResetActionListener3 handles.
		licenceKeyField.setEditable(false);
		licenceKeyField.addMouseListener(new ResetActionListener3(this));

		JXPanel toolbarPanel = createFooterPanel();
		toolbarPanel.setLayout(new MigLayout("insets 2", "push[][]push", ""));
		activateButton = new MultiFireButton("Activate");
		activateButton.setOpaque(false);
		activateButton.addActionListener(new ActivateActionListener(this));
		i18n.translateButton(activateButton, "activation/jdialog/jbutton[@id='activate']");
		// Starts disabled. KeyReleaseEnabler gets both fields and this button and is attached to
		// the order-number field.
		activateButton.setEnabled(false);
		purchaseIdField.addKeyListener(new KeyReleaseEnabler(purchaseIdField, licenceKeyField, activateButton));

		ShortcutButton cancelButton = new ShortcutButton();
		cancelButton.setOpaque(false);
		i18n.translateButton(cancelButton, "activation/jdialog/jbutton[@id='close']");
		cancelButton.addActionListener(new DismissActionListener(this));

		toolbarPanel.add(activateButton, "tag ok");
		toolbarPanel.add(cancelButton, "tag cancel");
		contentNorth.setLayout(new MigLayout("insets 0", "[][grow,fill]", "[]"));
		contentNorth.add(orderLabel, " right");
		contentNorth.add(purchaseIdField, "");
		contentNorth.add(licenceLabel, "right,newline");
		contentNorth.add(licenceKeyField, "");

		// Sets the background on the inherited contentPanel field. A load failure is logged as a
		// warning and the page is still built.
		try {
			ImagePainter ip = new ImagePainter(this.getClass().getResource("/res/pics/main/dialog_bg.png"));
			ip.setVerticalAlignment(VerticalAlignment.BOTTOM);
			ip.setHorizontalAlignment(HorizontalAlignment.CENTER);
			this.contentPanel.setBackgroundPainter(ip);
		} catch (IOException ex) {
			this.logger.log(Level.WARNING, "", ex);
		}

		// From here on this local variable hides the inherited contentPanel field.
		JXPanel contentPanel = new JXPanel();
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new MigLayout(" insets 0, flowy", "[fill,grow]", "[]"));
		contentPanel.add(messageLabel, "");
		contentPanel.add(contentNorth, "grow");
		contentPanel.setPreferredSize(new Dimension(450, 350));

		setContent(contentPanel, toolbarPanel, activateButton);

	}

	/**
	 * Hands the work to LicenceFileChooserWorker, started through execute.
	 */
	private void startActivation() {
		new LicenceFileChooserWorker(this).execute();
	}

	private void close() {
		dispose();
	}

	/**
	 * Same decision as the constructor, but it tests licenceFile first and builds the activated
	 * page inline, matching showActivatedPage.
	 */
	private void showStatePage() {
		if (licenceFile != null) {
			showActivationPage();
		} else {
			if (NativeAudioPlayer.skf(LicenceKeyStore.getInstance().getLicenceFilePath(), SystemPreferences.getInstance().getPurchaseID()) != 1 || NativeAudioPlayer.isBasicDemo() || NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo()) {
				showActivationPage();
			} else {
				JXEditorPane messageLabel1 = new JXEditorPane();
				messageLabel1.setEditable(false);
				messageLabel1.setOpaque(false);
				messageLabel1.setContentType("text/html");
				messageLabel1.addHyperlinkListener(new PurchaseLinkListener(this));
				String text = i18n.getText("activation/messages/message[@id='liceneInfo']");
				messageLabel1.setText(ThemeManager.getInstance().wrapInHtml(text));

				JXPanel contentNorth = new JXPanel();
				contentNorth.setOpaque(false);
				contentNorth.setBorder(PanelBorders.createTitledBorderFor(" ", contentNorth));

				AntialiasedLabel nameLabel = new AntialiasedLabel("Name");
				i18n.translateLabel(nameLabel, "activation/jdialog[@id='activation']/jlabel[@id='name']");
				nameLabel.setForeground(new Color(5131854));

				AntialiasedLabel dateLabel = new AntialiasedLabel("Datum");
				i18n.translateLabel(dateLabel, "activation/jdialog[@id='activation']/jlabel[@id='date']");
				dateLabel.setForeground(new Color(5131854));

				AntialiasedLabel orderLabel = new AntialiasedLabel("Order Number");
				i18n.translateLabel(orderLabel, "activation/jdialog[@id='activation']/jlabel[@id='ordernumber']");
				orderLabel.setForeground(new Color(5131854));

				AntialiasedLabel versionLabel = new AntialiasedLabel("Version");
				i18n.translateLabel(versionLabel, "activation/jdialog[@id='activation']/jlabel[@id='version']");
				versionLabel.setForeground(new Color(5131854));

				AntialiasedLabel nameField = new AntialiasedLabel();
				AntialiasedLabel dateField = new AntialiasedLabel();
				AntialiasedLabel orderField = new AntialiasedLabel();
				AntialiasedLabel versionField = new AntialiasedLabel();

				String actualString = NativeAudioPlayer.loadProperties().getProperty(LicenceKeyStore.getInstance().decrypt("LHs7ojJEWNSv6dKEkEB4zW=="), "?");

				try {
					SimpleDateFormat sdfInput = new SimpleDateFormat("dd/MM/yyyy");
					Date actualDate = sdfInput.parse(actualString);
					DateFormat defaultDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, SystemPreferences.getInstance().getLocale());
					actualString = defaultDateFormat.format(actualDate);
				} catch (Exception ex) {
				}

				nameField.setText(NativeAudioPlayer.loadProperties().getProperty(LicenceKeyStore.getInstance().decrypt("/Cf8Ad4130x7sHygTXaVZc=="), "unregistered"));
				dateField.setText(actualString);
				orderField.setText(NativeAudioPlayer.getProductName());
				versionField.setText(NativeAudioPlayer.loadProperties().getProperty(LicenceKeyStore.getInstance().decrypt("LHd8pnBHZPA2ObZsT1573P=="), NativeAudioPlayer.getProductName()));

				contentNorth.setLayout(new MigLayout("insets 0", "[]10![grow,fill]", "[]"));
				contentNorth.add(nameLabel, "right");
				contentNorth.add(nameField, "right");
				contentNorth.add(dateLabel, "newline, right");
				contentNorth.add(dateField, "left");
				contentNorth.add(orderLabel, "newline,right");
				contentNorth.add(versionField, "left");
				contentNorth.add(versionLabel, "newline,right");
				contentNorth.add(orderField, "left");

				JXPanel contentPanel = new JXPanel();
				contentPanel.setOpaque(false);
				contentPanel.setLayout(new MigLayout(" insets 0, flowy", "[fill,grow]", "[]"));
				contentPanel.add(messageLabel1, "");
				contentPanel.add(contentNorth, "grow");
				contentPanel.setPreferredSize(new Dimension(450, 300));

				JXPanel toolbarPanel = createFooterPanel();
				toolbarPanel.setLayout(new MigLayout("insets 2", "push[][]push", ""));
				changeLicenceButton = new MultiFireButton("Change Licence");
				changeLicenceButton.setOpaque(false);
				changeLicenceButton.addActionListener(new PurchaseApplyListener(this));
				i18n.translateButton(changeLicenceButton, "activation/jdialog/jbutton[@id='change']");

				ShortcutButton closeButton = new ShortcutButton("Close");
				closeButton.setOpaque(false);
				i18n.translateButton(closeButton, "activation/jdialog/jbutton[@id='close']");
				closeButton.addActionListener(new PurchaseCloseListener(this));

				toolbarPanel.add(changeLicenceButton, "tag ok");
				toolbarPanel.add(closeButton, "tag cancel");

				setContent(contentPanel, toolbarPanel, changeLicenceButton);
			}
		}
	}

	/**
	 * Parses the trimmed order number. Any exception, such as empty text, letters or a number
	 * beyond int range, yields -1. For example, " 1234 " gives 1234 and "12a" gives -1.
	 */
	final int getPurchaseId() {
		try {
			int id = Integer.valueOf(purchaseIdField.getText().trim());
			return id;
		} catch (Exception ex) {
			return -1;
		}

	}

	/**
	 * Gives the same result as getPurchaseId, keeping -1 as the default when parsing fails.
	 */
	final int readPurchaseId() {
		int purchaseIdvar = -1;
		try {
			purchaseIdvar = Integer.valueOf(purchaseIdField.getText().trim());
		} catch (Exception ex) {
		}
		return purchaseIdvar;
	}

	private void validateLicence() {
		// Cleared first, so every path that does not reach the success branch leaves the dialog
		// not activated.
		activated = false;
		int check = 0;

		// Stores the parsed number, not the raw text. Input "12a" comes back as "-1" when the
		// activation page is rebuilt.
		purchaseIdText = new StringBuilder().append(getPurchaseId()).toString();
		// Only an existing file is checked. Otherwise check stays 0 and the failure page follows.
		if (licenceFile != null && licenceFile.exists()) {
			licenceKeyText = licenceFile.getAbsolutePath();
			// Result 1 counts as accepted and -11 clears puidValid. Any other value leaves the
			// flags as they were and only fails the test below.
			check = NativeAudioPlayer.skf(licenceFile.getAbsolutePath(), getPurchaseId());

			if (check == 1) {
				puidValid = true;
				// The licence's platform property is first compared with a fixed decrypted value,
				// then with AppUtils.getPlatformKey(); either match sets osValid.
				osValid = NativeAudioPlayer.loadProperties().getProperty(LicenceKeyStore.getInstance().decrypt("BRwxoDWB6io=")).equals(LicenceKeyStore.getInstance().decrypt("bhPFnnopGOe3Z/TXocKlxE=="));
				if (!osValid) {
					osValid = NativeAudioPlayer.loadProperties().getProperty(LicenceKeyStore.getInstance().decrypt("BRwxoDWB6io=")).equals(AppUtils.getPlatformKey());
				}
				// The licence's version property is passed to AppUtils.isOlderVersion as the first
				// argument and the running app version as the second.
				versionValid = AppUtils.isOlderVersion(NativeAudioPlayer.loadProperties().getProperty(LicenceKeyStore.getInstance().decrypt("f3nj/HZIBf2o4LV6aWqyCK==")), SystemPreferences.getInstance().getAppVersion());
			} else if (check == -11) {
				puidValid = false;
			}
		}
		// Any single failed check is enough to show the failure page.
		if (check != 1 || !osValid || !puidValid || !versionValid) {
			// re-check the previously installed licence
			NativeAudioPlayer.skf(LicenceKeyStore.getInstance().getLicenceFilePath(), SystemPreferences.getInstance().getPurchaseID());
			showActivationFailed();
		} else {
			// The chosen file must be copied into the active licence location before anything is
			// saved.
			File activeLicenceFile = LicenceKeyStore.getInstance().getActiveLicenceFile();
			if (!FileUtils3.copyFile(licenceFile, activeLicenceFile)) {
				String title = i18n.getText("errors/jdialog[@id='no_write_rights2']/title");
				String message = i18n.getText("errors/jdialog[@id='no_write_rights2']/message");
				// "$dir" in the translated text becomes the quoted licence directory.
				message = message.replace("$dir", "\"" + SystemPreferences.getInstance().getLicenceKeyDirectory() + "\"");
				MessageBox.showQuestion(LicenceDialog.instance, message, title);
				showActivationFailed();
				// The return skips saving the ID and email, so activated stays false.
				return;
			}
			// The purchase ID and the EMAIL property are stored only after the copy succeeded.
			SystemPreferences.getInstance().setPurchaseID(readPurchaseId());
			SystemPreferences.getInstance().setUserEmail(NativeAudioPlayer.loadProperties().getProperty("EMAIL"));
			activated = true;
			// Professional and basic editions get the default skin chosen here.
			if (NativeAudioPlayer.isProfessional() || NativeAudioPlayer.isBasic()) {
				SystemPreferences.getInstance().chooseDefaultSkin();
			}
			// Builds the same success page as showSuccessPage.
			JEditorPane messageLabel1 = new JEditorPane();
			messageLabel1.setEditable(false);
			messageLabel1.setOpaque(false);
			messageLabel1.setContentType("text/html");
			String text = i18n.getText("activation/messages/message[@id='activation_successful_headline']");
			messageLabel1.setText(ThemeManager.getInstance().wrapInHtml(text));

			JTextPane edit = new JTextPane();
			edit.setEditable(false);
			edit.setOpaque(false);
			edit.setContentType("text/html");

			edit.setText(buildValidMessage());

			JXPanel borderedPanel = createBorderedPanel();
			borderedPanel.setLayout(new MigLayout("", "[]", "[]"));
			borderedPanel.add(edit);

			JXPanel contentPanel = new JXPanel();
			JXPanel toolbarPanel = createFooterPanel();
			toolbarPanel.setLayout(new MigLayout("insets 2", "push[]push", ""));        
		
			ShortcutButton startButton = new ShortcutButton("Start DeckStudio");
			startButton.setOpaque(false);
			// With a licence path from the constructor the button continues via
			// LicenceContinueListener. Without one it is the restart button wired to
			// LicenceCancelListener.
			if (hasLicenceFile) {
				i18n.translateButton(startButton, "activation/jdialog/jbutton[@id='start_um']");
				startButton.addActionListener(new LicenceContinueListener(this));
			} else {
				i18n.translateButton(startButton, "setup/dialogs/dialog[@id='restart_um']/jbutton[@id='restart']");
				startButton.addActionListener(new LicenceCancelListener(this));
			}
			toolbarPanel.add(startButton, "");
			contentPanel.setLayout(new MigLayout("insets 0, flowy, gap 0", "[fill, grow, :450:]", "[pref!]"));
			contentPanel.setOpaque(false);
			contentPanel.add(messageLabel1, "");
			contentPanel.add(borderedPanel, "");
			contentPanel.setPreferredSize(new Dimension(450, 350));

			setContent(contentPanel, toolbarPanel, startButton);
		}
	}

	/**
	 * Shows the failed headline and buildErrorMessage's text. Back goes to LicenceApplyListener
	 * and Close to LicenceCloseListener. The text pane is kept in messagePane, and its links go to
	 * FailureLinkListener.
	 */
	final void showActivationFailed() {
		JEditorPane messageLabel1 = new JEditorPane();
		messageLabel1.setEditable(false);
		messageLabel1.setOpaque(false);
		messageLabel1.setContentType("text/html");
		String text = i18n.getText("activation/messages/message[@id='activation_failed_headline']");
		messageLabel1.setText(ThemeManager.getInstance().wrapInHtml(text));

		messagePane = new JTextPane();
		messagePane.setEditable(false);
		messagePane.setContentType("text/html");
		messagePane.setText(buildErrorMessage());
		messagePane.setOpaque(false);
		messagePane.addHyperlinkListener(new FailureLinkListener(this));
		JXPanel borderedPanel = createBorderedPanel();
		borderedPanel.setLayout(new MigLayout("", "[]", "[450]"));
		borderedPanel.add(messagePane);

		JXPanel toolbarPanel = createFooterPanel();
		toolbarPanel.setLayout(new MigLayout("insets 2", "push[][]push", ""));
		ShortcutButton backButton = new ShortcutButton("Back");
		backButton.setOpaque(false);
		i18n.translateButton(backButton, "activation/jdialog/jbutton[@id='back']");
		backButton.addActionListener(new LicenceApplyListener(this));

		ShortcutButton closeButton = new ShortcutButton("Close");
		closeButton.setOpaque(false);
		i18n.translateButton(closeButton, "activation/jdialog/jbutton[@id='close']");
		closeButton.addActionListener(new LicenceCloseListener(this));

		toolbarPanel.add(backButton, "tag ok");
		toolbarPanel.add(closeButton, "tag cancel");

		JXPanel contentPanel = new JXPanel();
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new MigLayout("flowy, insets 0", "[fill,grow]", "[]"));
		contentPanel.add(messageLabel1, "");
		contentPanel.add(borderedPanel, "growx");
		// 500 pixels wide, wider than the other pages.
		contentPanel.setPreferredSize(new Dimension(500, 350));

		setContent(contentPanel, toolbarPanel, backButton);
	}

	// builds the failure text with a hint for each failed licence check
	private String buildErrorMessage() {
		// Hints follow in a fixed order: purchase ID, platform, version. With only osValid false
		// the result is the general text plus one red wrong_os line.
		String errorMessage = i18n.getText("activation/messages/message[@id='nonvalid_message']");
		String errorMessageHtml = "<div class=\"text1\">" + errorMessage + "</div><br>";
		if (!puidValid) {
			errorMessageHtml += "<div style=\"font-family:sans-serif;font-size:12pt;color:red;\"><b>" + i18n.getText("activation/messages/message[@id='wrong_puid']") + "</b></div>";
		}
		if (!osValid) {
			errorMessageHtml += "<div style=\"font-family:sans-serif;font-size:12pt;color:red;\"><b>" + i18n.getText("activation/messages/message[@id='wrong_os']") + "</b></div>";
		}
		if (!versionValid) {
			errorMessageHtml += "<div style=\"font-family:sans-serif;font-size:12pt;color:red;\"><b>" + i18n.getText("activation/messages/message[@id='wrong_version_number']") + "</b></div>";
		}
		return ThemeManager.getInstance().wrapInHtml(errorMessageHtml);
	}

	/**
	 * Replaces the file and rebuilds the activation page. licenceKeyText is not updated here, so
	 * the key field still shows the earlier text.
	 */
	private void setLicenceFile(String file) {
		licenceFile = new File(file);
		showActivationPage();
	}

	@Override
	public final void cancel() {
		dispose();
	}

	/**
	 * Reports the inherited flag, which only the success path of validateLicence sets to true.
	 */
	public final boolean isActivated() {
		return activated;
	}

	@Override
	public final void ok() {
		dispose();
	}

	/**
	 * Asks a yes/no question. Yes returns 0, the same value as OK_OPTION, so the comparison
	 * matches Yes.
	 */
	private void openPurchasePage() {
		String title = i18n.getText("activation/jdialog[@id='activation']/jbutton[@id='purchase']");
		String message = i18n.getText("activation/messages/message[@id='open_website']");
		int answer = MessageBox.showChoice(LicenceDialog.instance, message, title, JOptionPane.YES_NO_OPTION);
		if (answer == JOptionPane.OK_OPTION) {
			try {
				URL url = new URL("http://www.deckstudio.example/index.php?c=cHVyY2hhc2U=&uma=4");
				DesktopUtils.openUrl(url);
			} catch (Throwable ex) {
				logger.log(Level.WARNING, "", ex);
				javax.swing.JOptionPane.showMessageDialog(this, "Could not open web browser. Go to www.deckstudio.example please.", SystemPreferences.getInstance().getAppNameAndVersion(), javax.swing.JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/**
	 * Repeats the success layout that validateLicence builds, using the same button choice based
	 * on hasLicenceFile.
	 */
	private void showSuccessPage() {
		JEditorPane messageLabel1 = new JEditorPane();
		messageLabel1.setEditable(false);
		messageLabel1.setOpaque(false);
		messageLabel1.setContentType("text/html");
		String text = i18n.getText("activation/messages/message[@id='activation_successful_headline']");
		messageLabel1.setText(ThemeManager.getInstance().wrapInHtml(text));

		JTextPane edit = new JTextPane();
		edit.setEditable(false);
		edit.setOpaque(false);
		edit.setContentType("text/html");

		edit.setText(buildValidMessage());

		JXPanel borderedPanel = createBorderedPanel();
		borderedPanel.setLayout(new MigLayout("", "[]", "[]"));
		borderedPanel.add(edit);

		JXPanel contentPanel = new JXPanel();
		JXPanel toolbarPanel = createFooterPanel();
		toolbarPanel.setLayout(new MigLayout("insets 2", "push[]push", ""));
		ShortcutButton startButton = new ShortcutButton("Start DeckStudio");
		startButton.setOpaque(false);
		if (hasLicenceFile) {
			i18n.translateButton(startButton, "activation/jdialog/jbutton[@id='start_um']");
			startButton.addActionListener(new LicenceContinueListener(this));
		} else {
			i18n.translateButton(startButton, "setup/dialogs/dialog[@id='restart_um']/jbutton[@id='restart']");
			startButton.addActionListener(new LicenceCancelListener(this));
		}		
		toolbarPanel.add(startButton, "");
		contentPanel.setLayout(new MigLayout("insets 0, flowy, gap 0", "[fill, grow, :450:]", "[pref!]"));
		contentPanel.setOpaque(false);
		contentPanel.add(messageLabel1, "");
		contentPanel.add(borderedPanel, "");
		contentPanel.setPreferredSize(new Dimension(450, 350));

		setContent(contentPanel, toolbarPanel, startButton);
	}

	/**
	 * Ends the whole JVM with status 0.
	 */
	private static void exitApplication() {
		System.exit(0);

	}

	// builds the success text for the activated edition
	private String buildValidMessage() {
		// Stays "?" when no edition test matches. The first matching test wins, so the
		// professional VJ check must come before the plain professional one.
		String message = "?";
		if (NativeAudioPlayer.isProVj()) {
			message = i18n.getText("activation/messages/message[@id='valid_message_professional_ve']");
		} else if (NativeAudioPlayer.isProfessional()) {
			message = i18n.getText("activation/messages/message[@id='valid_message_professional']");
		} else if (NativeAudioPlayer.isBasic()) {
			message = i18n.getText("activation/messages/message[@id='valid_message_basic']");
		} else if (NativeAudioPlayer.isHome()) {
			message = i18n.getText("activation/messages/message[@id='valid_message_home']");
		}

		String validMessageHtml = "<div class=\"text1\">" + message + "</div><br>";
		// The restart note is added only when no licence path was given to the constructor.
		if (!hasLicenceFile) {
			validMessageHtml += "<br><div style=\"font-family:sans-serif;font-size:12pt;\"><b>" + i18n.getText("activation/messages/message[@id='restart']") + "</b></div>";
		}
		return ThemeManager.getInstance().wrapInHtml(validMessageHtml);
	}

	/**
	 * Queues LicenceFocusRunnable on the event thread to run after the events already pending.
	 */
	private void showLater() {
		SwingUtilities.invokeLater(new LicenceFocusRunnable(this));
	}

	/**
	 * Static accessors for code outside the class. Each returns null until showActivationPage
	 * first runs, and afterwards the component built most recently.
	 */
	public static SearchTextField getPurchaseIdField(LicenceDialog dialog) {
		return dialog.purchaseIdField;
	}

	public static SearchTextField getLicenceKeyField(LicenceDialog dialog) {
		return dialog.licenceKeyField;
	}

	public static MultiFireButton getActivateButton(LicenceDialog dialog) {
		return dialog.activateButton;
	}

	/**
	 * The Activate button: checks the chosen licence file with the engine (validateLicence) and
	 * shows the success or the failure page from its answer.
	 */
	static final class ActivateActionListener implements ActionListener {
		private final LicenceDialog owner;

		ActivateActionListener(LicenceDialog owner) {
			this.owner = owner;
		}

		/**
		 * Runs on the event thread, so the native check and the file copy block the dialog until
		 * they finish.
		 */
		public final void actionPerformed(ActionEvent e) {
			owner.validateLicence();
		}
	}

	/**
	 * A click on the (read-only) licence key field lets the user pick the licence key file
	 * (ActivationDialog.reset: the chosen file goes into the field, and Activate is enabled once
	 * the order number is filled in too).
	 */
	static final class ResetActionListener3 extends MouseAdapter {
		private final LicenceDialog owner;

		ResetActionListener3(LicenceDialog owner) {
			this.owner = owner;
		}

		@Override
		public final void mouseClicked(MouseEvent e) {
			// mouseClicked fires for any mouse button, not only the left one.
			owner.reset();
		}
	}
}
