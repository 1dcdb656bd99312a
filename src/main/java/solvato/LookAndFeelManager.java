/*
 * Sets the Swing look and feel for the running operating system, and wraps HTML bodies in a page
 * styled by a bundled stylesheet. getInstance creates a single instance lazily under a class lock.
 * setupLookAndFeel installs Quaqua with a restricted set of UIs on Mac, and the platform's system
 * look and feel everywhere else.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.awt.RenderingHints;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

/**
 * Diese Klasse kuemmert sich um das "look and feel".
 */
public final class LookAndFeelManager {

	/**
	 * The LookAndFeelManager instance.
	 */
	private static LookAndFeelManager instance;

	private RenderingHints renderingHints;
	

        private String title;
        
        private Logger logger;

	protected LookAndFeelManager() {
		new RenderingHints(null);
                this.logger = Logger.getLogger(getClass().getName());
                this.logger = Logger.getLogger(getClass().getName());
		System.setProperty("sun.swing.enableImprovedDragGesture", "true");
		String upath = FileUtils4.resourcePath("/res"); 
	}

	/**
	 * Returns the LookAndFeelManager singleton.
	 * 
	 * @return Returns the instance.
	 */
	private synchronized static LookAndFeelManager getInstance() {
		// The class lock keeps two concurrent first calls from each creating an instance.
		if (instance == null) {
			instance = new LookAndFeelManager();
		}
		return instance;
	}

	/**
	 * Konfiguriert das look and feel
	 */
	private void setupLookAndFeel() {
		UIManager.getLookAndFeel() ;

		try {
			if (OperatingSystem.isMac()) {
				
					
				// --------------- definiere exception fuer die ui's etc [START]
				Set v = new HashSet();
				v.add("ColorChooser");
				v.add("FileChooser");
				v.add("Browser");
				v.add("SplitPane");
				v.add("RootPane");
				v.add("Sheet");
				Set s = new HashSet();
				s.add("Table");
				s.add("TableHeader");
				s.add("RootPane");
				// Only the UI names collected in v are handed to Quaqua, before the Quaqua look
				// and feel is installed below.
				QuaquaManager.setIncludedUIs(v);
				// --------------- definiere exception fuer die ui's etc [END]

				// tabpane mit scrollbutton ausrichten
				System.setProperty("Quaqua.tabLayoutPolicy",
						"auto");

				// rand des tabpanes maskieren
				System.setProperty("Quaqua.TabbedPane.contentBorderPainted", "false");
				System.setProperty("Quaqua.TabbedPane.shortenTabs", "false");
				// Copies the aqua variant of the titled border into the TitledBorder.border
				// default before switching the look and feel.
				UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));
				UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");

				// ---------------- SETUP LOOK AND FEEL [MAC]
			} else if (OperatingSystem.isWindows()) {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                        
			} else {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			}
		} catch (Exception e) {
			// A failure to load or install a look and feel is logged and not rethrown.
			logger.log(Level.WARNING, "", e);
		}

		OperatingSystem.isMac();

	}


	/**
	 * The stylesheet text goes into the style element and body goes into the body element through
	 * String.format. For example, body "<p>Hi</p>" ends the page with
	 * "<body><p>Hi</p></body></html>". Percent signs in body or in the CSS are inserted as they
	 * are, because they are arguments and not part of the pattern.
	 */
	private String buildHtml(String body) {
		String values = FileUtils3.readStream(getClass().getResourceAsStream("/res/tpl/app.css"));
		final String pattern = "<html><head><style>%s</style></head><body>%s</body></html>";
		final String html = String.format(pattern, values, body);
		return html;
	}
}
