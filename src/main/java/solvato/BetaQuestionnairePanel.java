/*
 * Builds a fixed 500 by 420 form painted over a background image and laid out in a TableLayout
 * grid. It holds three seven-point radio scales, each with its own ButtonGroup and its middle
 * choice preselected, plus a comment area, a checkbox and submit and cancel buttons. Submit goes
 * through SubmitActionListener: it calls sendQuestionnaire, falls back to showSendError on a false
 * result and then exits through the splash screen. Cancel exits directly. sendQuestionnaire POSTs
 * a parameter string built from application, system and runtime details to questionnaireUrl. Both
 * listeners and showSendError work through the package-visible splash field set by the
 * constructor.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ultramixerapp.UMBetatestQuestionaireLogBean;

public final class BetaQuestionnairePanel extends JPanel
{
    /**
     * Loaded by the constructor and painted by paintComponent beneath all child components.
     */
    private Image backgroundImage;
    /**
     * Package-visible so the button listeners can call exitApplication on it; showSendError also
     * switches its always-on-top state off and back on around the error dialog.
     */
    SplashScreen2 splash;

    /**
     * Endpoint for the POST in sendQuestionnaire; a value that is not a valid URL makes that
     * method log a warning and return false before any connection is opened.
     */
    private String questionnaireUrl = "http://localhost:8080/solvato/ultramixerapp/questionaire";
    /**
     * sendQuestionnaire declares a local variable also named logger, so inside that method this
     * field is reached as this.logger.
     */
    private Logger logger = Logger.getLogger(this.getClass().getName());

    /**
     * Set to the editable comment area that sits inside the scroll pane of grid row 11.
     */
    private UndoTextArea commentArea;

    /**
     * Keeps the splash reference for later use by the listeners and builds the whole form; nothing
     * is sent until the submit button fires.
     */
    public BetaQuestionnairePanel(final SplashScreen2 splash_syntax)
    {
        splash = splash_syntax;
        this.setSize(500, 420);
        // Size and preferred size are both fixed, so a parent layout that honours preferred sizes
        // also gets 500 by 420.
        this.setPreferredSize(new Dimension(500, 420));
        // Non-opaque, so the inherited painting fills no background and the image drawn in
        // paintComponent is the only backdrop.
        this.setOpaque(false);

        // Loaded from the classpath; paintComponent draws it at the top-left corner at its own
        // size.
        backgroundImage = new ImageIcon(this.getClass().getResource("/res/pics/main/splash_stop.png")).getImage();

        // column widths and row heights; negative values are size constants of the layout
        final double[][] dir = new double[][]
        {
            { 20.0, 144.0, 21.0, 21.0, 21.0, 21.0, 21.0, 21.0, 21.0, 144.0, 20.0 },
            {
                -1.0, 19.0, -1.0, -1.0, -1.0, 19.0, -1.0, -1.0,
                19.0, -1.0, 5.0, 144.0, 10.0, -2.0, 19.0
            },
        };

        // Columns add up to 20 + 144 + 7 × 21 + 144 + 20 = 475 pixels: columns 2 to 8 hold the
        // seven buttons of each scale and columns 1 and 9 hold its two end labels. Fixed rows take
        // 19 × 3 + 5 + 144 + 10 + 19 = 235 pixels, leaving the rest of the 420 height for the rows
        // marked -1.0 and -2.0.
        setLayout(new TableLayout(dir));

        final AntialiasedLabel titleLabel = new AntialiasedLabel("BENUTZERBEFRAGUNG");
        titleLabel.setHorizontalAlignment(JLabel.CENTER);
        // Constraint strings give either column,row or first column,first row,last column,last
        // row; "1,0,9,0" stretches the title across columns 1 to 9 of row 0.
        this.add(titleLabel, "1,0,9,0");

        this.add(new AntialiasedLabel("SolvaTo2 find ich:"), "1,2");

        final AntialiasedLabel lLabel = new AntialiasedLabel("verwirrend");
        lLabel.setHorizontalAlignment(JLabel.RIGHT);
        this.add(lLabel, "1,3");

        // The group allows only one of its seven buttons to be selected at a time; the fourth
        // button, in centre column 5, starts selected.
        final ButtonGroup quest1Group = new ButtonGroup();

        final ShortcutRadioButton r11 = new ShortcutRadioButton();
        this.add(r11, "2,3");
        quest1Group.add(r11);

        final ShortcutRadioButton r12 = new ShortcutRadioButton();
        this.add(r12, "3,3");
        quest1Group.add(r12);

        final ShortcutRadioButton r13 = new ShortcutRadioButton();
        this.add(r13, "4,3");
        quest1Group.add(r13);

        final ShortcutRadioButton r14 = new ShortcutRadioButton();
        this.add(r14, "5,3");
        quest1Group.add(r14);
        r14.setSelected(true);

        final ShortcutRadioButton r15 = new ShortcutRadioButton();
        this.add(r15, "6,3");
        quest1Group.add(r15);

        final ShortcutRadioButton r16 = new ShortcutRadioButton();
        this.add(r16, "7,3");
        quest1Group.add(r16);

        final ShortcutRadioButton r17 = new ShortcutRadioButton();
        this.add(r17, "8,3");
        quest1Group.add(r17);

        this.add(new AntialiasedLabel("\u0102\u013dbersichtlich"), "9,3");

        final AntialiasedLabel lLabel1 = new AntialiasedLabel("lahm");
        lLabel1.setHorizontalAlignment(JLabel.RIGHT);
        this.add(lLabel1, "1,4");

        // Second scale in row 4, following the same seven-column pattern and centre preselection
        // as the first.
        final ButtonGroup groupQuest2 = new ButtonGroup();

        final ShortcutRadioButton r21 = new ShortcutRadioButton();
        this.add(r21, "2,4");
        groupQuest2.add(r21);

        final ShortcutRadioButton r22 = new ShortcutRadioButton();
        this.add(r22, "3,4");
        groupQuest2.add(r22);

        final ShortcutRadioButton r23 = new ShortcutRadioButton();
        this.add(r23, "4,4");
        groupQuest2.add(r23);

        final ShortcutRadioButton r24 = new ShortcutRadioButton();
        this.add(r24, "5,4");
        groupQuest2.add(r24);
        r24.setSelected(true);

        final ShortcutRadioButton r25 = new ShortcutRadioButton();
        this.add(r25, "6,4");
        groupQuest2.add(r25);

        final ShortcutRadioButton r26 = new ShortcutRadioButton();
        this.add(r26, "7,4");
        groupQuest2.add(r26);

        final ShortcutRadioButton r27 = new ShortcutRadioButton();
        this.add(r27, "8,4");
        groupQuest2.add(r27);

        this.add(new AntialiasedLabel("fesselnd"), "9,4");

        this.add(new AntialiasedLabel("Von SolvaTo2 bin ich:"), "1,6");

        final AntialiasedLabel lLabel2 = new AntialiasedLabel("entt\u0102\u00a4uscht");
        lLabel2.setHorizontalAlignment(JLabel.RIGHT);
        this.add(lLabel2, "1,7");

        // Third scale in row 7, below its heading in row 6, with the same pattern again.
        final ButtonGroup group2Quest3 = new ButtonGroup();

        final ShortcutRadioButton r31 = new ShortcutRadioButton();
        this.add(r31, "2,7");
        group2Quest3.add(r31);

        final ShortcutRadioButton r32 = new ShortcutRadioButton();
        this.add(r32, "3,7");
        group2Quest3.add(r32);

        final ShortcutRadioButton r33 = new ShortcutRadioButton();
        this.add(r33, "4,7");
        group2Quest3.add(r33);

        final ShortcutRadioButton r34 = new ShortcutRadioButton();
        this.add(r34, "5,7");
        group2Quest3.add(r34);
        r34.setSelected(true);

        final ShortcutRadioButton r35 = new ShortcutRadioButton();
        this.add(r35, "6,7");
        group2Quest3.add(r35);

        final ShortcutRadioButton r36 = new ShortcutRadioButton();
        this.add(r36, "7,7");
        group2Quest3.add(r36);

        final ShortcutRadioButton r37 = new ShortcutRadioButton();
        this.add(r37, "8,7");
        group2Quest3.add(r37);

        this.add(new AntialiasedLabel("begeistert"), "9,7");

        // Spans columns 1 to 9 of row 9, matching the full width of the text area below.
        this.add(new AntialiasedLabel("Kommentar:"), "1,9,9,9");

        commentArea = new UndoTextArea(10, 5);
        commentArea.requestFocus();

        commentArea.setEditable(true);
        commentArea.setAutoscrolls(true);
        commentArea.setEnabled(true);
        commentArea.setRequestFocusEnabled(true);

        // Row 11 is fixed at 144 pixels, so longer comments scroll inside the pane instead of
        // enlarging the panel.
        this.add(new JScrollPane(commentArea), "1,11,9,11");

        // Starts checked and sits in row 13, whose height comes from its contents.
        final ThemedCheckBox checkBox = new ThemedCheckBox("in Newsletter eintragen");
        checkBox.setOpaque(false);
        checkBox.setSelected(true);
        this.add(checkBox, "1,13");

        // Holds both buttons in columns 4 to 9 of row 13; a plain JPanel lays them out in the
        // order they are added, submit first.
        final JPanel exitPanel = new JPanel();
        exitPanel.setOpaque(false);

        this.add(exitPanel, "4,13,9,13");

        final ShortcutButton submitButton = new ShortcutButton("Abschicken");
        submitButton.setOpaque(false);
        // The listener receives this panel so it can call the package-visible sendQuestionnaire
        // and showSendError.
        submitButton.addActionListener(new SubmitActionListener(this));
        exitPanel.add(submitButton);

        final ShortcutButton cancelButton = new ShortcutButton("Abbrechen");
        // Exits through the splash screen without sending anything.
        cancelButton.addActionListener(new CancelActionListener10(this));
        exitPanel.add(cancelButton);
    }

    /**
     * Repeats the constructor's setup step for step: fixed size, background image, a new
     * TableLayout and a fresh set of components, with commentArea then pointing to the new text
     * area.
     */
    private void buildUi()
    {
        this.setSize(500, 420);
        this.setPreferredSize(new Dimension(500, 420));
        this.setOpaque(false);

        backgroundImage = new ImageIcon(this.getClass().getResource("/res/pics/main/splash_stop.png")).getImage();

        // column widths and row heights; negative values are size constants of the layout
        final double[][] dir = new double[][]
        {
            { 20.0, 144.0, 21.0, 21.0, 21.0, 21.0, 21.0, 21.0, 21.0, 144.0, 20.0 },
            {
                -1.0, 19.0, -1.0, -1.0, -1.0, 19.0, -1.0, -1.0,
                19.0, -1.0, 5.0, 144.0, 10.0, -2.0, 19.0
            },
        };

        this.setLayout(new TableLayout(dir));

        final AntialiasedLabel titleLabel = new AntialiasedLabel("BENUTZERBEFRAGUNG");
        titleLabel.setHorizontalAlignment(JLabel.CENTER);
        this.add(titleLabel, "1,0,9,0");

        this.add(new AntialiasedLabel("SolvaTo2 find ich:"), "1,2");

        final AntialiasedLabel lLabel = new AntialiasedLabel("verwirrend");
        lLabel.setHorizontalAlignment(JLabel.RIGHT);
        this.add(lLabel, "1,3");

        final ButtonGroup quest1Group = new ButtonGroup();

        final ShortcutRadioButton r11 = new ShortcutRadioButton();
        this.add(r11, "2,3");
        quest1Group.add(r11);

        final ShortcutRadioButton r12 = new ShortcutRadioButton();
        this.add(r12, "3,3");
        quest1Group.add(r12);

        final ShortcutRadioButton r13 = new ShortcutRadioButton();
        this.add(r13, "4,3");
        quest1Group.add(r13);

        final ShortcutRadioButton r14 = new ShortcutRadioButton();
        this.add(r14, "5,3");
        quest1Group.add(r14);
        r14.setSelected(true);

        final ShortcutRadioButton r15 = new ShortcutRadioButton();
        this.add(r15, "6,3");
        quest1Group.add(r15);

        final ShortcutRadioButton r16 = new ShortcutRadioButton();
        this.add(r16, "7,3");
        quest1Group.add(r16);

        final ShortcutRadioButton r17 = new ShortcutRadioButton();
        this.add(r17, "8,3");
        quest1Group.add(r17);

        this.add(new AntialiasedLabel("\u0102\u013dbersichtlich"), "9,3");

        final AntialiasedLabel lLabel1 = new AntialiasedLabel("lahm");
        lLabel1.setHorizontalAlignment(JLabel.RIGHT);
        this.add(lLabel1, "1,4");

        final ButtonGroup groupQuest2 = new ButtonGroup();

        final ShortcutRadioButton r21 = new ShortcutRadioButton();
        this.add(r21, "2,4");
        groupQuest2.add(r21);

        final ShortcutRadioButton r22 = new ShortcutRadioButton();
        this.add(r22, "3,4");
        groupQuest2.add(r22);

        final ShortcutRadioButton r23 = new ShortcutRadioButton();
        this.add(r23, "4,4");
        groupQuest2.add(r23);

        final ShortcutRadioButton r24 = new ShortcutRadioButton();
        this.add(r24, "5,4");
        groupQuest2.add(r24);
        r24.setSelected(true);

        final ShortcutRadioButton r25 = new ShortcutRadioButton();
        this.add(r25, "6,4");
        groupQuest2.add(r25);

        final ShortcutRadioButton r26 = new ShortcutRadioButton();
        this.add(r26, "7,4");
        groupQuest2.add(r26);

        final ShortcutRadioButton r27 = new ShortcutRadioButton();
        this.add(r27, "8,4");
        groupQuest2.add(r27);

        this.add(new AntialiasedLabel("fesselnd"), "9,4");

        this.add(new AntialiasedLabel("Von SolvaTo2 bin ich:"), "1,6");

        final AntialiasedLabel lLabel2 = new AntialiasedLabel("entt\u0102\u00a4uscht");
        lLabel2.setHorizontalAlignment(JLabel.RIGHT);
        this.add(lLabel2, "1,7");

        final ButtonGroup group2Quest3 = new ButtonGroup();

        final ShortcutRadioButton r31 = new ShortcutRadioButton();
        this.add(r31, "2,7");
        group2Quest3.add(r31);

        final ShortcutRadioButton r32 = new ShortcutRadioButton();
        this.add(r32, "3,7");
        group2Quest3.add(r32);

        final ShortcutRadioButton r33 = new ShortcutRadioButton();
        this.add(r33, "4,7");
        group2Quest3.add(r33);

        final ShortcutRadioButton r34 = new ShortcutRadioButton();
        this.add(r34, "5,7");
        group2Quest3.add(r34);
        r34.setSelected(true);

        final ShortcutRadioButton r35 = new ShortcutRadioButton();
        this.add(r35, "6,7");
        group2Quest3.add(r35);

        final ShortcutRadioButton r36 = new ShortcutRadioButton();
        this.add(r36, "7,7");
        group2Quest3.add(r36);

        final ShortcutRadioButton r37 = new ShortcutRadioButton();
        this.add(r37, "8,7");
        group2Quest3.add(r37);

        this.add(new AntialiasedLabel("begeistert"), "9,7");

        this.add(new AntialiasedLabel("Kommentar:"), "1,9,9,9");

        commentArea = new UndoTextArea(10, 5);
        commentArea.requestFocus();

        commentArea.setEditable(true);
        commentArea.setAutoscrolls(true);
        commentArea.setEnabled(true);
        commentArea.setRequestFocusEnabled(true);

        this.add(new JScrollPane(commentArea), "1,11,9,11");

        final ThemedCheckBox checkBox = new ThemedCheckBox("in Newsletter eintragen");
        checkBox.setOpaque(false);
        checkBox.setSelected(true);
        this.add(checkBox, "1,13");

        final JPanel exitPanel = new JPanel();
        exitPanel.setOpaque(false);

        this.add(exitPanel, "4,13,9,13");

        final ShortcutButton submitButton = new ShortcutButton("Abschicken");
        submitButton.setOpaque(false);
        submitButton.addActionListener(new SubmitActionListener(this));
        exitPanel.add(submitButton);

        final ShortcutButton cancelButton = new ShortcutButton("Abbrechen");
        cancelButton.addActionListener(new CancelActionListener10(this));
        exitPanel.add(cancelButton);
    }

    /**
     * Returns false when the URL is malformed, the connection cannot be opened or any exception
     * occurs while sending. After any server reply it returns status, and for a non-OK code it has
     * already shown the error dialog itself.
     */
    final boolean sendQuestionnaire()
    {
        URL url;
        final boolean status = true;

        try
        {
            url = new URL(questionnaireUrl);
        }
        catch (final MalformedURLException e)
        {
            logger.log(java.util.logging.Level.WARNING, "", e);

            return false;
        }

        HttpURLConnection urlConnection;

        try
        {
            // openConnection does not connect yet; the request settings below have to be made
            // before connect() and getOutputStream().
            urlConnection = (HttpURLConnection)url.openConnection();
        }
        catch (final IOException e)
        {
            logger.log(java.util.logging.Level.WARNING, "", e);

            return false;
        }

        // create logbean for questionaire
        final UMBetatestQuestionaireLogBean logger = new UMBetatestQuestionaireLogBean();
        // general information from preferences
        logger.setUmVersionFrom(SystemPreferences.getInstance().getAppVersion());
        // Only the language code goes here; the full Locale object is set separately below.
        logger.setLocale(SystemPreferences.getInstance().getLocale().getLanguage());
        logger.setUserOS(System.getProperty("os.name"));
        logger.setUserName(System.getProperty("user.name"));
        logger.setJavaVersion(System.getProperty("java.vm.version"));
        logger.setLocaleObj(SystemPreferences.getInstance().getLocale());
        // The three memory figures are byte counts reported by the running JVM at the moment of
        // sending.
        final Runtime runtime = Runtime.getRuntime();

        logger.setMaxmem(String.valueOf(runtime.maxMemory()));
        logger.setTotalmem(String.valueOf(runtime.totalMemory()));
        logger.setFreemem(String.valueOf(runtime.freeMemory()));
        logger.setStartUpTime(String.valueOf(StartupTimer.startupDuration));
        // Milliseconds since StartupTimer.readyTime; for example, a ready time of 1000000 with the
        // current time at 1060000 gives "60000".
        logger.setApplicationExecutionTime(String.valueOf(System.currentTimeMillis() - StartupTimer.readyTime));

        // get parameter-string for sending to server
        final String parameters = logger.getParametersString();

        try
        {
            urlConnection.setRequestMethod("POST");
            // setDefaultUseCaches changes the default for URLConnections created later, not just
            // this one; setUseCaches covers this connection.
            urlConnection.setDefaultUseCaches(false);
            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            // Taken from the same string that is written to the body below.
            urlConnection.setRequestProperty("Content-Length", String.valueOf(parameters.length()));
            urlConnection.connect();

            final OutputStream out = urlConnection.getOutputStream();

            final OutputStreamWriter ow = new OutputStreamWriter(out);

            ow.write(parameters);
            // flush pushes the buffered text into the connection's stream; getResponseCode then
            // completes the request and reads the status line.
            ow.flush();

            final int responseCode = urlConnection.getResponseCode();

            // Any code other than 200 is logged and the error dialog is shown from here; the
            // method then still disconnects and returns status.
            if (responseCode != java.net.HttpURLConnection.HTTP_OK)
            {
                this.logger.warning("Error while sending questionaire. HTTP-RESPONSE-CODE = " + responseCode);
                showSendError();
            }

            urlConnection.disconnect();

            return status;
        }
        catch (final Exception e)
        {
            // The field logger is used because the local bean shadows the name; any failure while
            // configuring, writing or reading ends in false, leaving the caller to show the error
            // dialog.
            this.logger.log(java.util.logging.Level.WARNING, "", e);

            return false;
        }
    }

    /**
     * Fetches title and message by key from ComponentFactory and lowers the splash's always-on-top
     * flag while the dialog is open. A result of 0 sends again; if that attempt gets a non-OK
     * reply, sendQuestionnaire calls this method again from inside, so dialogs can nest.
     */
    final void showSendError()
    {
        final String errorTitle = ComponentFactory.getInstance().getText("errors,send_questionaire,title");
        final String errorMessage = ComponentFactory.getInstance().getText("errors,send_questionaire,message");
        // Lowered so the splash does not stay on top of the dialog.
        splash.setAlwaysOnTop(false);

        final int result = DialogUtil.showChoiceOfType(MainWindow2.getFrame(), errorMessage, errorTitle, 0, 0);

        if (result == 0)
        {
            sendQuestionnaire();
        }

        splash.setAlwaysOnTop(true);
    }

    /**
     * Same sequence as SubmitActionListener: send, show the error dialog on a false result, then
     * exit whatever the outcome.
     */
    private void submitQuestionnaire()
    {
        final boolean questionaire_result = sendQuestionnaire();

        if (!questionaire_result)
        {
            showSendError();
        }

        splash.exitApplication();
    }

    /**
     * Same effect as the cancel listener: ends the application through the splash screen.
     */
    private void closeFrame()
    {
        splash.exitApplication();
    }

    /**
     * super.paintComponent runs first and, because the panel is not opaque, paints no background;
     * child components are painted after this method, so they appear on top of the image.
     */
    @Override
    protected final void paintComponent(final Graphics g)
    {
        super.paintComponent(g);

        final Graphics2D g2d = (Graphics2D)g;

        // Skips drawing when no image is set.
        if (backgroundImage != null)
        {
            g2d.drawImage(backgroundImage, 0, 0, null);
        }
    }
}
