/*
 * Opens a small frame with a single check-for-updates button and starts the WinSparkle updater.
 * The sparkle field is shared with CheckUpdatesListener and UpdateWindowCloseListener, which call
 * its library on click and on window close.
 */
package solvato;

import com.sun.jna.WString;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JFrame;

public final class UpdateWindow {

	private JFrame frame = new JFrame("Test JSparkle");

	/**
	 * Create the GUI and show it.
	 */
	private static void main() {

		new UpdateWindow();
	}

	public UpdateWindow() {
		frame.setSize(800, 600);
		frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        // Add a window listener for close button
		frame.addWindowListener(new UpdateWindowCloseListener(this));

		JButton button = new JButton("Check for Updates");
		button.addActionListener(new CheckUpdatesListener(this));
		button.setMaximumSize(new Dimension(100, 40));
		frame.add(button);
		
        //Display the window.
        frame.setLocationRelativeTo(null);
		frame.setVisible(true);

		// The listeners attached above read sparkle only when an event fires, and it is assigned
		// here after the frame is shown.
		sparkle = new WinSparkleUpdater();
		try {
			new WString("Sample Vendor Ltd.");
			new WString("JWinSparkleTest");
			new WString("1.0.0");
			// initialize runs before the appcast URL is set and auto-checking starts, and any
			// exception is printed while the window stays open.
			sparkle.library.initialize();
			sparkle.library.set_appcast_url();
			sparkle.library.start_auto_check();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	WinSparkleUpdater sparkle;
	
}
