package solvato;

import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public final class LogReporterPanel extends JPanel {

	/** The wrapping frame. */
	private DialogFrame reporter;

	/** The title used for this send request. */
	private String title;

	/**
	 * Instantiate the log reporter and panels.
	 *
	 * @param title the title used with this child
	 */
	private LogReporterPanel(final String title) {
		this.title = title;
		reporter = new DialogFrame("LogReporter");
		reporter.setSize(800, 600);
		// Closing this window ends the application.
		reporter.setDefaultCloseOperation(DialogFrame.EXIT_ON_CLOSE);
		layoutPanel();
		reporter.add(this);
		// pack() resizes to the preferred size, replacing the 800 x 600 set above.
		reporter.pack();
		// A null reference centres the window on the screen.
		reporter.setLocationRelativeTo(null);
		reporter.setVisible(true);
	}

	private void layoutPanel() {
		// This client property only has an effect on Mac.
		reporter.getRootPane().putClientProperty("apple.awt.brushMetalLook", true);
		if (OperatingSystem.isMac()) {
			this.setBorder(BorderFactory2.createTitledBorderFor("", this));
		}
		LogfileSendPanel cont = new LogfileSendPanel(title);
		cont.setOpaque(false);
		setLayout(new MigLayout("insets 0", "[fill,grow]", "[fill,grow]"));
		add(cont, "grow, h :300:, w :450:");
		// Pressing Enter triggers the send button.
		this.reporter.getRootPane().setDefaultButton(cont.getSendButton());
	}

	/**
	 * Exit app.
	 */
	private static void exitApp() {
		System.exit(0);
	}

	/**
	 * Show test Window.
	 */
	private static void showTestWindow() {
		try {
			// Set System L&F
			if (OperatingSystem.isMac()) {
				// Reads the aqua variant from the current look and feel. Values put here override
				// those of the look and feel installed next.
				UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));
			}
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

		} catch (Exception e) {
			// On failure the window still opens with the current look and feel.
			e.printStackTrace();
		}
		new LogReporterPanel("Test");
	}
}
