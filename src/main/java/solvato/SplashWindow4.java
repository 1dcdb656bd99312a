/*
 * Builds and drives one undecorated startup window showing a background image, a progress bar, a
 * status line and product and version labels. getInstance creates it lazily, and the constructor
 * picks the image by edition, sizes the frame to the native splash bounds or centers it on screen,
 * places components at fixed pixel positions and shows it. listenForProgress registers it as an
 * Observer of StartupTimer and starts that timer. Each CodeMessagePair notification moves the bar
 * and status text, and an Integer 0 fills in the version and edition labels. finish switches to
 * the done state, after which a click or Escape disposes the frame.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SplashScreen;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.ImagePainter;

/**
 * The SwingX panel draws its background through an ImagePainter, and the Observer interface
 * receives StartupTimer notifications.
 */
public final class SplashWindow4 extends JXPanel implements Observer {

    /**
     * Synchronized so that concurrent first calls build only one instance; the first call also
     * builds and shows the frame.
     */
    public static synchronized SplashWindow4 getInstance() {
        if (instance == null) {
            instance = new SplashWindow4();
        }
        return instance;
    }

    public static void openWebsite() {
        // Throwable is caught, so errors as well as exceptions from opening the browser end in a
        // stack trace and an information dialog titled with the app name and version, and are not
        // passed on to the caller.
        try {
            DesktopUtils.openUrl(new URL("http://www.vendor.example/index.php?uma=1"));
        } catch (final Throwable error) {
            error.printStackTrace();
            final String message = "Could not open web browser. Go to www.vendor.example please.";
            JOptionPane.showMessageDialog(WindowUtils2.getActiveFrame(), message, SystemPreferences.getInstance().getAppNameAndVersion(), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /** Shows the splash screen. */
    public final void showSplash() {
        // frame is assigned in the constructor, so this check only matters if a caller reaches it
        // before construction completes.
        if (frame != null) {
            frame.setVisible(true);
            System.out.println("to frontz!!!!!!!!!!!!!!!!!!!!!!!!!");
            // toFront after setVisible raises a window that was already visible above other
            // windows.
            frame.toFront();
        }
    }

    /** Hides the splash screen. */
    public final void hideSplash() {
        if (frame != null) {
            // A disposed Swing window can be displayed again, so finish and showSplash can still
            // make it visible later.
            frame.dispose();
        }
    }

    /** Hidden constructor. */
    private SplashWindow4() {
        // When the JVM shows a native splash image, its bounds are reused so this window takes its
        // place; otherwise bounds stays null until loadImage computes it.
        final SplashScreen splash = SplashScreen.getSplashScreen();
        if (splash != null) {
            bounds = splash.getBounds();
        }
        // Undecorated and non-resizable because every component is placed at absolute pixel
        // coordinates matched to the image.
        frame = new AppIconFrame(SystemPreferences.getInstance().getAppName());
        frame.setUndecorated(true);
        frame.setResizable(false);
        frame.add(this);
        setBackground(backgroundColor);
        // This is only a starting size; loadImage below sets the preferred size from the image and
        // sizes the frame from bounds or from that preferred size.
        setSize(500, 400);
        
        // The image is anchored top-left, so the fixed component coordinates line up with the
        // picture whatever the panel size.
        backgroundPainter = new ImagePainter();
        backgroundPainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.LEFT);
        backgroundPainter.setVerticalAlignment(AbstractLayoutPainter.VerticalAlignment.TOP);
        this.setBackgroundPainter(backgroundPainter);
        // The edition flag picks the background image, and with it the preferred size and the
        // frame size.
        if (EditionFile.isEnabled()) {
        	loadImage(getClass().getResource("/res/pics/main/splash_ve_start.png"));
        } else {
            loadImage(getClass().getResource("/res/pics/main/splash_start.png"));
        }

        // The frame is shown before its labels are added; doLayout and repaintSplash at the end of
        // the constructor draw them.
        frame.setVisible(true);
        
        // A click on the panel disposes the frame only once state is done.
        addMouseListener(new SplashClickListener4(this));
        
        // make shortcuts for enter or esc to work
        getRootPane().getActionMap().put("OPEN", new OpenWebsiteAction(this));
        getRootPane().getActionMap().put("CLOSE", new CloseSplashAction(this));
        // WHEN_IN_FOCUSED_WINDOW makes both keys work whichever component has focus; Enter opens
        // the website in any state, while Escape closes only once state is done.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "OPEN");
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "CLOSE");
        
        versionLabel = new JLabel(" ");
        // Because the label is not opaque, this red background is never painted; the same holds
        // for the other labels below.
        versionLabel.setBackground(Color.red);
        versionLabel.setOpaque(false);
        versionLabel.setHorizontalAlignment(SwingConstants.LEFT);
        versionLabel.setFont(ThemeManager.getInstance().bodyBoldFont);
        versionLabel.setForeground(new Color(0x7C7C7C));
        
        audioEngineLabel = new JLabel(" ");
        audioEngineLabel.setBackground(Color.red);
        audioEngineLabel.setOpaque(false);
        audioEngineLabel.setHorizontalAlignment(SwingConstants.CENTER);
        audioEngineLabel.setFont(ThemeManager.getInstance().bodyBoldFont);
        audioEngineLabel.setForeground(new Color(0x7C7C7C));
        
        javaVersionLabel = new JLabel(" ");
        javaVersionLabel.setBackground(Color.red);
        javaVersionLabel.setOpaque(false);
        javaVersionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        javaVersionLabel.setFont(ThemeManager.getInstance().bodyBoldFont);
        javaVersionLabel.setForeground(new Color(0x7C7C7C));
        
        platformLabel = new JLabel(" ");
        platformLabel.setBackground(Color.red);
        platformLabel.setOpaque(false);
        platformLabel.setHorizontalAlignment(SwingConstants.LEFT);
        platformLabel.setFont(ThemeManager.getInstance().bodyBoldFont);
        platformLabel.setForeground(new Color(0x7C7C7C));
        
        titleLabel = new JLabel(" ");
        titleLabel.setBackground(Color.red);
        titleLabel.setOpaque(false);
        titleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        titleLabel.setFont(ThemeManager.getInstance().bodyBoldFont);
        titleLabel.setForeground(new Color(0x7C7C7C));
        
        subtitleLabel = new JLabel(" ");
        subtitleLabel.setBackground(Color.red);
        subtitleLabel.setOpaque(false);
        subtitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        subtitleLabel.setFont(ThemeManager.getInstance().bodyBoldFont);
        subtitleLabel.setForeground(new Color(0x7C7C7C));
        
        // The range is 0 to 100 with a start value of 0; notification codes are passed straight to
        // the model, which clamps them, so a code of 150 shows a full bar.
        progressBar = new JProgressBar(0, 0, 100);
        progressBar.setVisible(true);
        progressBar.setOpaque(true);
        progressBar.setBackground(new Color(0xEBEBEB));
        
        // A custom UI draws the bar from an inactive and an active image instead of the
        // look-and-feel painting.
        ImageProgressBarUI4 barUi = new ImageProgressBarUI4();
        barUi.setInactiveUrl(getClass().getResource("/res/pics/stuff/start_progressbar_inactive.png"));
        barUi.setActiveUrl(getClass().getResource("/res/pics/stuff/start_progressbar_active.png"));
        progressBar.setUI(barUi);
        
        statusLabel = new JLabel("");
        statusLabel.setOpaque(false);
        statusLabel.setHorizontalAlignment(SwingConstants.LEFT);
        statusLabel.setFont(ThemeManager.getInstance().bodyFont);
        statusLabel.setForeground(new Color(0x707070));
        
        clickLabel = new JLabel();
        clickLabel.setOpaque(false);
        clickLabel.setBackground(Color.red);
        clickLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        clickLabel.addMouseListener(new WebsiteLinkListener(this));
        
        // The layout fixes this label at 1×26 pixels; once populateInfo makes it opaque, it paints
        // a thin strip in its background color.
        pictureLabel = new JLabel(" ");
        pictureLabel.setBackground(new Color(0xEBBF14));
        pictureLabel.setOpaque(false);
        pictureLabel.setVisible(true);
       
        new PositionDragHandler(statusLabel).install();
        new PositionDragHandler(titleLabel).install();
        new PositionDragHandler(versionLabel).install();
        new PositionDragHandler(platformLabel).install();
        new PositionDragHandler(subtitleLabel).install();
        new PositionDragHandler(progressBar).install();
        new PositionDragHandler(clickLabel).install();
        
        // initialize layout
        setLayout(new MigLayout("hidemode 2", "[]", "[]"));
        // versionLabel
        add(versionLabel, "x 311, y 166, w 100");
        // platformLabel
        add(platformLabel, "x 311, y 151, w 164");
        // titleLabel
        add(titleLabel, "x 135, y 151, w 144");
        // subtitleLabel
        add(subtitleLabel, "x 185, y 166, w 94");
        // pictureLabel
        add(pictureLabel, "x 295, y 151, w 1!, h 26!");
        // progress bar
        add(progressBar, "x 198, y 271, w " + progressSize.width + "!, h " + progressSize.height + "!");
        // status label
        add(statusLabel, "x 198, y 251, w 310!, h 21");
        // Covers the lower band of the window, y 294 to 424 and 500 wide; a click anywhere there
        // opens the website.
        add(clickLabel, "x 0, y 294, w 500, h 130");
        
        // Children are positioned before the synchronous paint, so the first paint already shows
        // them in place.
        doLayout();
        repaintSplash();
    }

    private void loadSplashBounds() {
        final SplashScreen splash = SplashScreen.getSplashScreen();
        if (splash != null) {
            bounds = splash.getBounds();
        }
    }

    /**
     * The observer is added before start, so it is in place for any notification the running timer
     * sends. hideSplash then disposes the frame, and finish shows it again later.
     */
    public final void listenForProgress() {
        final StartupTimer timer = StartupTimer.getInstance();
        timer.addObserver(this);
        timer.start();
        hideSplash();
    }

    private void markDone(final int color) {
        state = doneState;
        progressBar.setVisible(false);
        statusLabel.setVisible(false);
        repaintSplash();
    }

    private void repaintSplash() {
        // Paints the frame-sized region at once instead of scheduling a repaint, so each progress
        // step is drawn as it arrives.
        paintImmediately(0, 0, frame.getWidth(), frame.getHeight());
    }

    /**
     * Sets the done state that the click and Escape handlers check, hides the progress widgets and
     * makes the frame visible again after listenForProgress disposed it.
     */
    public final void finish(final boolean ok) {
        state = doneState;
        progressBar.setVisible(false);
        statusLabel.setVisible(false);
        repaintSplash();
        frame.setVisible(true);
    }

    /**
     * Shows the splash as an about box (main menu): the done state, closed by a click or Escape.
     */
    public final void display(final boolean ok) {
        finish(ok);
    }

    private void setTitle(final String title) {
        String res = title.toUpperCase();
        titleLabel.setText(res);
    }

    private void setVersionText() {
        final String version = SystemPreferences.getInstance().getAppVersion();
        // For example, an app version of "2.1" becomes "VERSION 2.1".
        final String res = ("Version " + version).toUpperCase();
        versionLabel.setText(res);
    }

    private void setVersionLabel(final String version) {
        final String res = ("Version " + version).toUpperCase();
        versionLabel.setText(res);
    }

    /**
     * Called on the Integer 0 notification; it fills the labels from system properties, app
     * preferences and the native player, and it throws if the player returns null for the title,
     * subtitle or product name.
     */
    private void populateInfo(final boolean success) {
        // fill Java version
        javaVersionLabel.setText("Java: " + System.getProperty("java.version"));

        // fill Application version
        setVersionText();

        // fill audio engine version
        audioEngineLabel.setText("AudioEngine: " + PlayerManager.getInstance().getModelVersion());

        // fill platform/product name
        setPlatformText();

        // Turned opaque only here, so its strip appears together with the filled labels.
        pictureLabel.setOpaque(true);
        pictureLabel.setVisible(true);

        // fill main title
        setTitle(NativeAudioPlayer.getEngineProperty(LicenceKeyStore.getInstance().decrypt("/Cf8Ad4130x7sHygTXaVZc==")));
        // fill subtitle
        setSubtitle(NativeAudioPlayer.getEngineProperty(LicenceKeyStore.getInstance().decrypt("LHd8pnBHZPA2ObZsT1573P==")));

        // edition checks per operating system; the branches do nothing
        if (OS.isWindows()) {
            if (NativeAudioPlayer.isProfessional()) {
            } else if (NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo()) {
            } else if (NativeAudioPlayer.isBasic() || NativeAudioPlayer.isHome()) {
            }
        } else if (OS.isLinux()) {
            if (NativeAudioPlayer.isProfessional()) {
            } else if (NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo()) {
            } else if (NativeAudioPlayer.isBasic() || NativeAudioPlayer.isHome()) {
            }
        } else if (OS.isMacintosh()) {
            if (NativeAudioPlayer.isProfessional()) {
            } else if (NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo()) {
            } else if (NativeAudioPlayer.isBasic()) {
            } else if (NativeAudioPlayer.isHome()) {
            }
        }
    }

    // fill product name
    private void setPlatformText() {
        // The product name must not be null, because toUpperCase is called on it directly.
        final String productName = NativeAudioPlayer.getProductName().toUpperCase();
        platformLabel.setText(productName);
    }

    /**
     * Writes the same label as setPlatformText, so whichever of the two runs last decides the
     * text.
     */
    private void setOsText(final String osName) {
        final String res = osName.toUpperCase();
        platformLabel.setText(res);
    }

    // fill subtitle
    private void setSubtitle(final String subtitle) {
        // A null subtitle throws a NullPointerException.
        subtitleLabel.setText(subtitle.toUpperCase());
    }

    // load the image and set the preferred size of the splash
    private void loadImage(final URL imageUrl) {
        // The preferred size comes from the image's width and height, so a 500×400 image gives a
        // 500×400 panel.
        final BufferedImage image = ImageUtils.loadBufferedImage(imageUrl);
        backgroundPainter.setImage(image);
        this.setPreferredSize(new Dimension(backgroundPainter.getImage().getWidth(), backgroundPainter.getImage().getHeight()));
        // Centering applies only when no native splash bounds were found: a 500×400 image on a
        // 1920×1080 screen gives x = (1920 − 500) / 2 = 710 and y = (1080 − 400) / 2 = 340.
        if (bounds == null) {
            final Toolkit toolkit = Toolkit.getDefaultToolkit();
            if (toolkit != null) {
                final Dimension dim = toolkit.getScreenSize();
                if (dim != null && dim.width > 0 && dim.height > 0) {
                    bounds = new Rectangle(getPreferredSize());
                    bounds.x = (dim.width - bounds.width) / 2;
                    bounds.y = (dim.height - bounds.height) / 2;
                }
            }
        }
        // Native splash bounds take priority over the image size; if the screen size was unusable,
        // bounds stays null and the frame is centered with setLocationRelativeTo(null).
        if (bounds != null) {
            frame.setBounds(bounds);
        } else {
            frame.setSize(getPreferredSize());
            frame.setLocationRelativeTo(null);
        }
    }

    @Override
    public final void update(final Graphics g) {
        this.paint(g);
    }

    /**
     * Runs on whichever thread the timer notifies from; only CodeMessagePair and Integer 0
     * messages change the contents.
     */
    @Override
    public final void update(final Observable observable, final Object message) {
    	
        if (message instanceof CodeMessagePair) {
            final CodeMessagePair pair = (CodeMessagePair) message;
            progressBar.setValue(pair.code);
            // A code of 0 only sets the value and the text; a positive code also restores the
            // fixed bar size and makes the bar visible.
            if (pair.code > 0) {
                // If layout left the bar at, for example, 200×4, setSize restores it to 278×4; a
                // larger bar is left unchanged.
                if (progressBar.getWidth() < progressSize.width || progressBar.getHeight() < progressSize.height) {
                    progressBar.setSize(progressSize);
                }
                progressBar.setVisible(true);
            }
            statusLabel.setText(pair.message);
        } else if (message instanceof Integer && ((Integer) message).intValue() == 0) {
            // Any other Integer, and any other message type, only leads to the repaint below.
            populateInfo(true);
        }
    	
        // Repaints after every notification, including ones that changed nothing.
        repaintSplash();
    }
    
    private static SplashWindow4 instance;
    /**
     * Fills the panel behind the image wherever the image does not cover it.
     */
    private static final Color backgroundColor = new Color(0xD0A358);
    
    private javax.swing.JProgressBar progressBar;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JLabel clickLabel;
    private javax.swing.JLabel pictureLabel;
    private javax.swing.JLabel versionLabel, subtitleLabel, audioEngineLabel, javaVersionLabel, platformLabel;
    /**
     * The same 278×4 value sets the bar's layout constraint and serves as its minimum size in
     * update.
     */
    private static final Dimension progressSize = new Dimension(278, 4);
    
    private AppIconFrame frame;
    private javax.swing.JLabel titleLabel;
    // The state is checked when we receive a mouse click
    // to determine if we should be closing the splash screen.
    int state = idleState;
    private static final int idleState = 0;
    private static final int doneState = 1;
    /**
     * Null until the native splash or the screen size supplies a value; once set, loadImage
     * applies it as the frame's bounds.
     */
    private Rectangle bounds;
    private ImagePainter backgroundPainter;

}
