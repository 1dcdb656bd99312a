/*
 * Shows a popup centred on screen that disables the main window, counts down from 25 and only then
 * enables its start button. show builds the layout once and starts a Swing timer whose
 * CountdownListener decrements countdown, repaints, and at 0 stops the timer and enables
 * activateButton; paint draws the remaining number. Each button gets a listener that reads this
 * window's package fields, and the two mouse listeners turn countdownBounds into a clickable link
 * region. StartListener2 later re-enables the main window and disposes the popup.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.Timer;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Popup window with a countdown that offers to purchase, activate or try the program.
 */
public final class ActivationWindow extends JWindow {

    /**
     * Created lazily by getInstance and never set back to null, so the built layout and counters
     * persist between shows.
     */
    private static ActivationWindow          instance            = null;

    // gui components
    private Image                         image;
    private JTextPane                     textPane;
    private JScrollPane                   scrollPane;
    /**
     * Package-private so CountdownListener can enable it when the countdown reaches 0; its label
     * and action are set in buildLayout or showActivated.
     */
    ShortcutButton           activateButton;
    private String                        licenceText;

    // resources
    ComponentFactory                      resources;

    // state
    private boolean                       built               = false;
    /**
     * Ticks left before the start button is enabled; CountdownListener decrements it once per
     * timer tick, and paint hides the number when it is 0.
     */
    int                                   countdown           = 25;
    /**
     * Set only by showActivated; StartListener2 reads it to skip MainWindow2 startup when the
     * popup was shown after activation.
     */
    boolean                               activated           = false;

    private Font                          titleFont;
    private Font                          countdownFont;

    Logger                                logger              = Logger.getLogger(getClass()
                                                                  .getName());
    /**
     * Area in window coordinates where CursorListener shows a hand cursor and WebsiteClickListener
     * opens the website: x 353 to 507, y 380 to 424.
     */
    Rectangle                             countdownBounds     = new Rectangle(353, 380, 155,
                                                                  45);

    /**
     * Replaced by a new timer on each show; CountdownListener stops it when countdown hits 0.
     */
    Timer                                 timer;

    private Runnable[]                    callbacks;

    /**
     * Gets the single instance.
     * 
     * @return the single instance
     */
    public static synchronized ActivationWindow getInstance() {
        // Synchronized so two threads cannot both create a window; MainWindow2 must already exist
        // because the constructor makes it the owner.
        if (instance == null) {
            instance = new ActivationWindow();
        }
        return instance;
    }

    /**
     * Creates a new popup window.
     */
    private ActivationWindow() {
        // The main window becomes the owner, so the popup belongs to it.
        super(MainWindow2.getInstance());
        resources = ComponentFactory.getInstance();
        // A 56 pt variant of the theme's bold body font, used only for the countdown digits.
        countdownFont = ThemeManager.getInstance().bodyBoldFont.deriveFont(56f);
    }

    /**
     * Shows the dialog.
     */
    public final void show(Runnable... callbacks) {

        // The main window stays disabled until StartListener2 re-enables it, so the user cannot
        // work past the popup.
        MainWindow2.getInstance().setEnabled(false);

        if (!built) {
            buildLayout();
        }

        // First tick after 1000 ms, then every 1200 ms; with countdown at 25 the 25th tick lands
        // at 1000 + 24 × 1200 = 29800 ms, when the start button is enabled.
        timer = new Timer(1200, new CountdownListener(this));
        timer.setInitialDelay(1000);
        timer.start();
        setAlwaysOnTop(true);
        setVisible(true);
    }
    
    @Override
    public final void setVisible(boolean b) {
    	// Mirrors visibility into the preferences' silent mode, so it is on exactly while the
    	// popup is showing.
    	SystemPreferences.getInstance().setSilentMode(b);
    	super.setVisible(b);
    }

    /**
     * Shows the dialog.
     * 
     */
    private void showActivated() {
        // Marks the activated path so StartListener2 only closes the popup instead of starting the
        // main window again.
        activated = true;

        MainWindow2.getInstance().setEnabled(false);
        // set countdown to 0
        countdown = 0;

        if (!built) {
            buildLayout();
        }

        // scroll automatically
        scrollPane.getVerticalScrollBar().setValue(1);

        // enable start button
        activateButton.setEnabled(true);
        // The button is relabelled to close and enabled at once, skipping the countdown.
        activateButton.setText(resources.getText("activation/jdialog[@id='activation']/jbutton[@id='close']/text"));

        setVisible(true);
    }

    /**
     * Builds the dialog using {@link ComponentFactory}.
     */
    private void buildLayout() {

        // Null layout: every child below is placed with absolute setLocation, setSize or setBounds
        // in window pixels.
        setLayout(null);

        licenceText = resources.getText("main/startup_licence_message3"); //$NON-NLS-1$
        // Wraps the localized message so the HTML pane renders it in 12 pt sans-serif.
        licenceText = "<div style=\"font-family:sans-serif;font-size:12pt;\">" + licenceText //$NON-NLS-1$
            + "</div>"; //$NON-NLS-1$

        addMouseListener(new WebsiteClickListener(this));

        addMouseMotionListener(new CursorListener(this));

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();

        ImageIcon splash = null;

        // A missing image resource leaves image null, and the window falls back to 500 × 400 with
        // no background label.
        URL p = getClass().getResource("/res/pics/main/popup.png");

        if (p != null) {
            splash = new ImageIcon(p);
        }
        if (splash != null) {
            image = splash.getImage();
        }

        int v = image != null ? image.getWidth(null) : 500;
        int vv = image != null ? image.getHeight(null) : 400;

        // Centres the window: on a 1920 × 1080 screen with the 500 × 400 fallback, x = 710 and y =
        // 340.
        int x = (screenSize.width - v) / 2;
        int y = (screenSize.height - vv) / 2;

        setSize(v, vv);
        setLocation(x, y);
        setBackground(Color.DARK_GRAY);

        JLabel label = null;
        if (splash != null) {
            label = new JLabel(splash);
            label.setSize(splash.getIconWidth(), splash.getIconHeight());
        }

        textPane = new JTextPane();
        textPane.setEditable(false);
        textPane.setContentType("text/html");

        // define and use a class style
        Style normal = textPane.addStyle("popup", null);
        StyleConstants.setFontFamily(normal, "sans-serif");
        StyleConstants.setFontSize(normal, 19);
        textPane.getStyledDocument().setLogicalStyle(0, normal);
        textPane.setLocation(173, 100);
        textPane.setSize(305, 196);
        textPane.setText(licenceText);
        textPane.setOpaque(false);

        // scroll pane
        scrollPane = new JScrollPane(textPane);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        // The scroll pane's bounds, not the text pane's own location, decide where the text
        // appears.
        scrollPane.setBounds(173, 133, 305, 163);
        add(scrollPane);

        // create shop button
        ShortcutButton purchaseButton = resources.createButton("activation/jdialog/jbutton[@id='purchase']"); //$NON-NLS-1$
        purchaseButton.setEnabled(true);
        purchaseButton.setLocation(164, 312);
        purchaseButton.setSize(150, 30);
        purchaseButton.addActionListener(new PurchaseListener(this));
        add(purchaseButton);

        // create activation button
        ShortcutButton activate = resources.createButton("activation/jdialog/jbutton[@id='activate']"); //$NON-NLS-1$
        activate.setEnabled(true);
        activate.setLocation(336, 312);
        activate.setSize(150, 30);
        activate.addActionListener(new ActivateListener2(this));
        add(activate);

        // create demo button
        ShortcutButton tryDemoButton = resources.createButton("activation/jdialog/jbutton[@id='try_demo']"); //$NON-NLS-1$

        tryDemoButton.setEnabled(true);
        tryDemoButton.setLocation(164, 348);
        tryDemoButton.setSize(150, 30);
        tryDemoButton.addActionListener(new TryDemoListener(this));
        add(tryDemoButton);

        // create start button
        activateButton = new  
            ShortcutButton();
        activateButton.setLocation(336, 348);
        activateButton.setSize(150, 30);
        activateButton.setForeground(Color.red);
        activateButton.setText(resources.getText("main/l_start"));
        // Stays disabled until CountdownListener reaches 0 or showActivated enables it.
        activateButton.setEnabled(false);
        activateButton.addActionListener(new StartListener2(this));
        add(activateButton);

        // add logo
        if (label != null) {
            // Added last so Swing paints it beneath all earlier children, making the image the
            // popup's background.
            add(label);
        }

        // Keeps show and showActivated from adding a second set of components.
        built = true;
    }

    /**
     * Exposes this window as a JWindow parent for the listeners' confirmation and message dialogs.
     */
    public final JWindow getWindow() {
        return this;
    }

    /**
     * Paints the GUI.
     */
    @Override
    public final void paint(Graphics g) {
        // Children are painted first, so the countdown number is drawn on top of the background
        // image.
        super.paint(g);

        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(Color.black);
        
        g2.setFont(null);

        g2.setColor(ThemeManager.blackColor);
        g2.setRenderingHints(ThemeManager.getInstance().renderingHints);
        g2.setFont(countdownFont);
        // Two-digit values start at x 370 and single digits at x 390, both on baseline 380: 25
        // draws at 370, 9 at 390, and 0 draws nothing.
        if (countdown != 0) {
            if (countdown > 9) {
                g2.drawString(String.valueOf(countdown), 370, 380);
            }
            else {
                g2.drawString(String.valueOf(countdown), 390, 380);
            }
        }
    }


    private static void showDialog() {
        // Shows the popup with an empty callback list.
        getInstance().show(new Runnable[0]);

    }

}
