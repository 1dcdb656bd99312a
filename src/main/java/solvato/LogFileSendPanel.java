/*
 * A support form that sends the user's e-mail, support code, order number, problem text and all
 * log files to a support server. sendLogFiles checks the fields, fills an XML template,
 * Base64-encodes the log text and then the whole body, opens a POST request and leaves the sending
 * to a RequestSendThread. The send button's label serves as state: SendButtonListener compares it
 * with the send and cancel texts to choose between sendLogFiles and cancelRequest. The request
 * reports back through propertyChange, which updates the busy label and, once loaded, re-enables
 * the form and shows the server's message or an error dialog.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.http.Method;
import org.jdesktop.http.async.AsyncHttpRequest.ReadyState;
import org.jdesktop.http.async.XmlHttpRequest;
import org.jdesktop.swingx.JXBusyLabel;
import org.jdesktop.swingx.JXPanel;
import org.w3c.dom.Node;
import org.xml.sax.SAXParseException;

public final class LogFileSendPanel extends JXPanel implements
		PropertyChangeListener
{
	PathField emailField;
	PathField supportCodeField;
	PathField orderNumberField;
	StatusTextArea problemField;
	private JProgressBar progressBar;
	ActionButton sendButton;
	private JXBusyLabel busyLabel;
	private Logger logger = Logger.getLogger(getClass().getName());
	/**
	 * The request in flight, replaced on each send; RequestSendThread sends it and propertyChange
	 * reads its result.
	 */
	XmlHttpRequest request;
	/**
	 * The filled template, Base64-encoded as a whole; it is set before the sending thread starts,
	 * which reads it.
	 */
	String requestBody;
	ConfigResolver localizer;
	String connectingText = "Connecting to server...";

	/**
	 * Both texts are static and each constructor overwrites them with localized text;
	 * SendButtonListener tells the send state from the idle state by comparing the button label
	 * with them.
	 */
	static String cancelText = "Cancel";
	static String sendText = "Send Logfiles...";

	/** the structure of the POST-request to send **/
	static String requestTemplate = "<request>" + "<mail>{mail}</mail>"
			+ "<ordernumber>{ordernumber}</ordernumber>"
			+ "<supportcode>{supportcode}</supportcode>"
			+ "<locale>{locale}</locale>" + "<problem>{problem}</problem>"
			+ "<logfiles>{logfiles}</logfiles>" + "</request>";

	/**
	 * Host and port come from the logfiles.server system property, with localhost:8883 when it is
	 * not set.
	 */
	String requestUrl = "http://" + System.getProperty("logfiles.server", "localhost:8883") + "/contact/logfiles.php";

	public LogFileSendPanel()
	{
		super();

		localizer = ConfigResolver.getInstance();
		setOpaque(false);

		sendText = localizer.getText("setup/extras/jbutton[@id='send']/text");
		cancelText = localizer.getText("general/jbutton[@id='cancel']/text");
		connectingText = localizer
				.getText("setup/extras/message[@id='connecting']");

		HeaderLabel headerLabel = new HeaderLabel("Support");
		headerLabel.setFont(headerLabel.getFont().deriveFont(20f));

		// introduction label
		HeaderLabel introLabel = new HeaderLabel();
		localizer.translateLabel(introLabel,
				"setup/extras/jlabel[@id='introduction']");
		introLabel.setFont(introLabel.getFont().deriveFont(12f));
		introLabel.setOpaque(false);
		introLabel.setLineWrap(true);

		HeaderLabel emailLabel = new HeaderLabel("E-Mail");
		localizer.translateLabel(emailLabel,
				"setup/extras/jlabel[@id='email']");

		emailField = new PathField();
		emailField.enableIcon(true);

		localizer.translateTextField(emailField,
				"setup/extras/jtextfield[@id='email']");

		// order number
		HeaderLabel orderNumberLabel = new HeaderLabel("Order Number");
		localizer.translateLabel(orderNumberLabel,
				"setup/extras/jlabel[@id='ordernumber']");
		orderNumberField = new PathField();
		// Read-only for the user; its trimmed text still fills the ordernumber slot of the
		// request.
		orderNumberField.setEditable(false);
		orderNumberField.enableIcon(true);
		localizer.translateTextField(orderNumberField,
				"setup/extras/jtextfield[@id='ordernumber']");

		// support code
		HeaderLabel supportCodeLabel = new HeaderLabel("Support Code");
		localizer.translateLabel(supportCodeLabel,
				"setup/extras/jlabel[@id='supportcode']");

		supportCodeField = new PathField();
		supportCodeField.enableIcon(true);

		localizer.translateTextField(supportCodeField,
				"setup/extras/jtextfield[@id='supportcode']");

		// problem
		HeaderLabel problemLabel = new HeaderLabel("Problem");
		localizer.translateLabel(problemLabel,
				"setup/extras/jlabel[@id='problem']");
		problemField = new StatusTextArea();
		problemField.setEditable(true);

		sendButton = new ActionButton(sendText);
		sendButton.addActionListener(new SendButtonListener(this));

		busyLabel = new JXBusyLabel();
		busyLabel.setVisible(false);
		busyLabel.setBusy(false);

		JPanel mainPanel = new JPanel(new MigLayout("insets 0 0 0 0", "", ""));
		mainPanel.setOpaque(false);
		mainPanel.add(sendButton, "");
		mainPanel.add(busyLabel, "");

		// flowy stacks every add in one column at least 400 px wide; of the eight rows, the
		// seventh, holding the problem area, is the one that grows.
		setLayout(new MigLayout(" flowy, width 400:400:, hmin 30, fill",
				"[grow,fill]", "[][][][][][][grow][]"));
		add(introLabel, "gapbottom 20");
		add(emailLabel, "");
		add(emailField, "gapbottom 5");
		add(supportCodeLabel, "");
		add(supportCodeField, "");
		add(problemLabel, "");
		add(new ListItemPanel(problemField), "gapbottom 5 "
				+ ", h pref:30%:, wmin 200, grow");
		add(mainPanel, "");
	}

	/**
	 * Aborts the pending request if there is one and returns the form to idle; with no request
	 * yet, only the form is reset.
	 */
	void cancelRequest()
	{
		if (request != null)
		{
			request.abort();
		}

		// Restores the send label, so the next click sends again instead of cancelling.
		setSending(false);
	}

	/**
	 * sets the background process running indicator
	 * 
	 * @param sending
	 */
	private void setSending(boolean sending)
	{
		// The label set here is the state SendButtonListener reads on the next click.
		if (sending)
		{
			sendButton.setText(cancelText);
		}
		else
		{
			sendButton.setText(sendText);
		}

		busyLabel.setVisible(sending);
		busyLabel.setBusy(sending);

		supportCodeField.setEnabled(!sending);
		emailField.setEnabled(!sending);
		orderNumberField.setEnabled(!sending);
		problemField.setEnabled(!sending);
	}

	/**
	 * makes an XMLHTTPRequest to send the user-composed data and the logfiles
	 * to the support server
	 */
	void sendLogFiles()
	{
		// Values are trimmed, so a field holding only spaces counts as empty in the checks below.
		String email = emailField.getText().trim();
		String orderNumber = orderNumberField.getText().trim();
		String supportCode = supportCodeField.getText().trim();
		String problem = problemField.getText().trim();
		String locale = SystemPreferences.getInstance().getLocale()
				.getLanguage();

		// Checks stop at the first bad field, which gets a warning and the focus; nothing is sent
		// then.
		if (!isValidEmail(email))
		{
			MessageBoxes.showWarning(this, localizer
					.getText("setup/extras/jdialog[@id='valid_email']"
							+ "/message"));
			emailField.requestFocus();
			return;
		}

		if (!isValidSupportCode(supportCode))
		{
			MessageBoxes.showWarning(
					this,
					localizer
							.getText("setup/extras/jdialog["
									+ "@id='valid_supportcode']/message"));
			supportCodeField.requestFocus();
			return;
		}

		// Each placeholder appears once, so replaceFirst fills it; quoteReplacement keeps a $ or \
		// in user text from being read as a group reference, and escapeXml keeps <, > and & from
		// breaking the XML.
		requestBody = requestTemplate;
		requestBody = requestBody.replaceFirst("\\{mail\\}",
				Matcher.quoteReplacement(escapeXml(email)));
		requestBody = requestBody.replaceFirst("\\{ordernumber\\}",
				Matcher.quoteReplacement(escapeXml(orderNumber)));
		requestBody = requestBody.replaceFirst("\\{supportcode\\}",
				Matcher.quoteReplacement(escapeXml(supportCode)));
		requestBody = requestBody.replaceFirst("\\{locale\\}", locale);
		requestBody = requestBody.replaceFirst("\\{problem\\}",
				Matcher.quoteReplacement(escapeXml(problem)));

		// append the contents of the logfiles to the request
		String logfiles = "";
		String logFileBase64;

		// read and encode logs
		for (File logFile : BugReporter.listLogFiles())
		{
			logfiles = logfiles + "\n\n";
			logfiles = logfiles
					+ "------------------------------------------";
			logfiles = logfiles + "--- " + logFile.getName() + " ---\n";
			logfiles = logfiles + "\n" + FileScanner.readText(logFile);
			logfiles = logfiles
					+ "------------------------------------------";
		}

		// The log text is encoded before insertion so its characters cannot break the XML; the
		// whole body, log slot included, is then encoded again.
		logFileBase64 = Base64Codec.encodeString(logfiles);
		requestBody = requestBody.replaceFirst("\\{logfiles\\}",
				logFileBase64);
		// getBytes uses the platform's default charset.
		requestBody = Base64Codec.encodeBytes(requestBody.getBytes());
		request = new XmlHttpRequest();
		request.addReadyStateChangeListener(this);
		// The request is opened here but sent only by the thread started below.
		request.open(Method.POST, requestUrl);
		request.setFollowsRedirects(true);

		Thread requestThread = new RequestSendThread(this);

		// The form enters its sending state before the thread starts, so a second click on the
		// button cancels instead of sending twice.
		setSending(true);
		showStatus(connectingText);
		requestThread.start();
	}

	/**
	 * escapes the characters that would break the XML structure of the request
	 * 
	 * @param text
	 * @return the escaped text
	 */
	private static String escapeXml(String text)
	{
		// The & is replaced first; otherwise the &lt; and &gt; produced here would be escaped a
		// second time.
		return text.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;");
	}

	/**
	 * returns the button clicked to submit the form
	 * 
	 * @return the send button
	 */
	public final ActionButton getSendButton()
	{
		return sendButton;
	}

	/**
	 * shows a status message
	 * 
	 * @param message
	 */
	private void showStatus(String message)
	{
		busyLabel.setVisible(true);
		busyLabel.setBusy(true);
		busyLabel.setText(message);
	}

	/**
	 * validates a user-entered email address
	 * 
	 * @param address
	 * @return true, if the email-address is valid
	 */
	private static boolean isValidEmail(String address)
	{
		// Accepts any text with an @ anywhere: "a@" passes, "ab" fails.
		boolean isValid = address.matches(".*@.*");
		return isValid;
	}

	private static boolean alwaysTrue()
	{
		return true;
	}

	/**
	 * validates a user-entered support code
	 * 
	 * @param code
	 * @return true, if the code is valid
	 */
	private static boolean isValidSupportCode(String code)
	{
		// Needs at least one character that is not a line terminator: "" fails, "x" passes.
		boolean isValid = code.matches(".{1,}");
		return isValid;
	}

	/**
	 * Opens the panel in a frame that exits the program when closed, with Enter bound to the send
	 * button.
	 */
	private static void showTestWindow()
	{
		DialogFrame frame = new DialogFrame("Test");
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setSize(400, 400);

		LogFileSendPanel sendPanel = new LogFileSendPanel();
		frame.add(sendPanel);
		frame.getRootPane().setDefaultButton(sendPanel.sendButton);

		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	public static void doNothing()
	{
	}

	/**
	 * Called by the request on each ready-state change; only OPEN, SENT and LOADED are handled,
	 * and any other state changes nothing.
	 */
	@Override
	public final void propertyChange(PropertyChangeEvent evt)
	{
		XmlHttpRequest req = null;
		Object readyState = null;

		// connected to server, still no data available
		if (ReadyState.OPEN == (readyState = evt.getNewValue()))
		{
			showStatus("Connected to server...");
		}

		else if (ReadyState.SENT == readyState)
		{
			showStatus("Sending data...");
		}

		// data received
		else if (ReadyState.LOADED == readyState)
		{
			// On LOADED the request's exception decides the outcome. With none, the reply is shown
			// only if it parsed as XML. A SocketException means no connection, and any other
			// failure is sorted below.
			Exception ex = (req = request).getException();

			// enable controls
			setSending(false);

			if (ex == null)
			{
				if (request.getResponseXML() != null)
				{
					showResponseDialog(request);
				}
			}
			else if (ex instanceof SocketException)
			{
				showNoInternetDialog();
			}
			else
			{
				String responseText;
				// An unparsable 404 page, or any exception that is not a parse failure, ends in
				// the server error dialog.
				if ((ex instanceof SAXParseException)
						&& !((responseText = req.getResponseText()).contains("<TITLE>404 Not Found</TITLE>")))
				{
					// a response that is no valid XML but no 404 page is ignored
				}
				else
				{
					showServerError();
				}
			}
		}
	}

	/**
	 * shows an internet services not reachable message
	 */
	private void showNoInternetDialog()
	{
		// Dialog failures are logged as warnings rather than passed back to the caller of
		// propertyChange.
		try
		{
			MessageBoxes.showMessageDialog(this, localizer
					.getText("setup/extras/message[@id='neeeds_internet']"), "",
					JOptionPane.ERROR_MESSAGE);
		}

		catch (Exception e)
		{
			logger.log(Level.WARNING, "", e);
		}
	}

	/**
	 * shows the results of the server
	 * 
	 * @param request
	 */
	private void showResponseDialog(XmlHttpRequest request)
	{
		try
		{
			// Shows the text of the top-level message element if there is one, otherwise the raw
			// response text.
			Node messageNode = request.getResponseXML().getElement("/message");
			String message = null;

			if (messageNode == null)
			{
				message = request.getResponseText();
			}
			else
			{
				message = messageNode.getTextContent();
			}

			MessageBoxes.showMessageDialog(this, message, "",
					JOptionPane.INFORMATION_MESSAGE);
		}

		catch (Exception e)
		{
			logger.log(Level.WARNING, "", e);
		}
	}

	/**
	 * shows an unexpected server error
	 */
	private void showServerError()
	{
		try
		{
			MessageBoxes.showMessageDialog(this, localizer
					.getText("setup/extras/message[@id='server_error']"), "",
					JOptionPane.ERROR_MESSAGE);
		}

		catch (Exception e)
		{
			logger.log(Level.WARNING, "", e);
		}
	}
}
