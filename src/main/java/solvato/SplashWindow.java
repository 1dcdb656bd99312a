/*
 * Builds and paints an always-on-top splash window whose image and text lines reflect the licence
 * state. The constructor looks for a licence key file in the working directory and, when one
 * exists, validates it through NativeAudioPlayer. The result selects the text lines and an image
 * that depends on the OS and the licence tier. The window is sized to that image and placed
 * relative to the main window. paint draws the image with version, edition, Java and registration
 * text at fixed coordinates, while the two mouse listeners read linkArea to make the bottom-right
 * corner a link.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JWindow;

/**
 * Displays splashscreen.
 */
public final class SplashWindow extends JWindow {
	private static StartupController settings;

	/**
	 * Nominal splash size. Only linkArea uses it; the window itself takes its size from the loaded
	 * image.
	 */
	private static final int WIDTH = 505;
	private static final int HEIGHT = 420;
	
	private String versionText = "corrupt";
	private final String javaVersion = "Java: "
			+ System.getProperty("java.vm.version");
	private String edition;
	private String versionLine = "Version: ?";
	private String registeredLine = "Registered to: unregistered";
	private String purchaseLine = "";

	private int textX, textY;
	private Image splashImage;
	private String message = "";
	private Font titleFont;
	private Font textFont;
	/**
	 * Bottom-right hot spot shared with the click and motion listeners: 505 - 155 = 350 and 420 -
	 * 40 = 380, so it covers x 350 to 505 and y 380 to 420.
	 */
	Rectangle linkArea = new Rectangle(WIDTH - 155, HEIGHT - 40, 155, 40);
	Logger logger;

	public SplashWindow() {
		PlayerManager.getInstance();
		edition = PlayerManager.getModelVersion();
		setAlwaysOnTop(true);
		titleFont = Theme.getInstance().bodyBoldFont;
		textFont = Theme.getInstance().smallFont;
		addMouseListener(new SplashClickListener(this));
		addMouseMotionListener(new SplashMotionListener(this));

		// Get screen size
		final Toolkit toolkit = Toolkit.getDefaultToolkit();
		toolkit.getScreenSize();
		versionText = "V. " + SystemPreferences.getInstance().getAppVersion();
		// A relative path, so the key file is looked up in the current working directory. When it
		// is missing, the labels get no values and the free image for the detected OS is used.
		if (!(new File("solvato.um4key").exists())) {
			versionLine = "Version: ";
			registeredLine = "Registered to: ";
			purchaseLine = "";
			if (OS.isWindows()) {
				splashImage = new ImageIcon(this.getClass().getResource(
						"/res/pics/main/splash_start_win_free.png")).getImage();
			} else if (OS.isLinux()) {
				splashImage = new ImageIcon(this.getClass().getResource(
						"/res/pics/main/splash_start_linux_free.png"))
						.getImage();
			} else if (OS.isMacintosh()) {
				splashImage = new ImageIcon(this.getClass().getResource(
						"/res/pics/main/splash_start_mac_free.png")).getImage();
			}
		} else if (NativeAudioPlayer
				.checkLicence(LicenceKeyStore.getInstance().getLicenceFilePath(), SystemPreferences
						.getInstance().getPurchaseID()) != 1) {
			// Reached when a key file exists but checkLicence returns anything other than 1; the
			// registration and purchase lines are blanked.
			versionLine = "Version is unauthorised!";
			registeredLine = "";
			purchaseLine = "";
		} else {
			versionLine = "Version: "
					+ NativeAudioPlayer.getProductName();
			// Both property keys are obtained by decrypting fixed strings through LicenceKeyStore
			// before they are looked up in the loaded licence properties.
			registeredLine = "Registered to: "
					+ NativeAudioPlayer.loadProperties()
							.getProperty(
									LicenceKeyStore.getInstance().decrypt(
											"/Cs4Va5018a0fLlnQUwBTg=="));
			purchaseLine = "Purchase ID: "
					+ NativeAudioPlayer.loadProperties()
							.getProperty(
									LicenceKeyStore.getInstance().decrypt(
											"LHl1xhBHVHK0DbLrQ0558A=="));

			String licenceType = "";
			// Professional is tested before basic, so a licence reporting both gets the advanced
			// image, and one reporting neither falls back to the free image.
			if (OS.isWindows()) {
				if (NativeAudioPlayer.isProfessional()) {
					licenceType = "/res/pics/main/splash_start_win_adv.png";
				} else if (NativeAudioPlayer.isBasic()) {
					licenceType = "/res/pics/main/splash_start_win_basic.png";
				} else {
					licenceType = "/res/pics/main/splash_start_win_free.png";
				}
			} else if (OS.isLinux()) {
				if (NativeAudioPlayer.isProfessional()) {
					licenceType = "/res/pics/main/splash_start_linux_adv.png";
				} else if (NativeAudioPlayer.isBasic()) {
					licenceType = "/res/pics/main/splash_start_linux_basic.png";
				} else {
					licenceType = "/res/pics/main/splash_start_linux_free.png";
				}
			} else if (OS.isMacintosh()) {
				if (NativeAudioPlayer.isProfessional()) {
					licenceType = "/res/pics/main/splash_start_mac_adv.png";
				} else if (NativeAudioPlayer.isBasic()) {
					licenceType = "/res/pics/main/splash_start_mac_basic.png";
				} else {
					licenceType = "/res/pics/main/splash_start_mac_free.png";
				}
			}
			splashImage = new ImageIcon(this.getClass().getResource(
					licenceType)).getImage();
		}
		// Size comes from the chosen image, not from WIDTH and HEIGHT.
		final int width = splashImage.getWidth(null);
		final int height = splashImage.getHeight(null);
		setSize(width, height);
		setLocationRelativeTo(MainWindow2.getInstance());
		setBackground(Color.gray);
		textX = 25;
		// The message baseline sits 136 px above the image's bottom edge, for example at y 284 for
		// an image 420 px tall.
		textY = height - 136;
	}

	private static void showSplash() {
		SplashWindow splashWindow = new SplashWindow();
		splashWindow.setVisible(true);
	}

	@Override
	public final void paint(Graphics g) {
		final Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// With no image loaded, painting stops here, so none of the text lines are drawn either.
		if (splashImage == null) {
			return;
		}
		g2.drawImage(splashImage, 0, 0, null);
		g2.setColor(Color.white);
		g2.drawString(message, textX, textY);
		int stringLen;
		int start;
		g2.setColor(Color.black);
		g2.setFont(titleFont);
		stringLen = (int) titleFont.getStringBounds(versionText,
				g2.getFontRenderContext()).getWidth();
		// Centres each left-column string on x 103 by subtracting half its measured width; for
		// example, a string 60 px wide starts at x 73.
		start = 103 - stringLen / 2;
		g2.drawString(versionText, start, 324);
		g2.setFont(textFont);
		stringLen = (int) textFont.getStringBounds(edition,
				g2.getFontRenderContext()).getWidth();
		start = 103 - stringLen / 2;
		g2.drawString(edition, start, 339);
		stringLen = (int) textFont.getStringBounds(javaVersion,
				g2.getFontRenderContext()).getWidth();
		start = 103 - stringLen / 2;
		g2.drawString(javaVersion, start, 354);

		// The right column is left-aligned at x 205 and uses the same baselines as the left
		// column, 324, 339 and 354, which are 15 px apart.
		g2.drawString(registeredLine, 205, 324);
		g2.drawString(versionLine, 205, 339);
		g2.drawString(purchaseLine, 205, 354);
	}
}
