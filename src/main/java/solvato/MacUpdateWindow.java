package solvato;

import com.solvato.jnative.mac.JNativeMac;
import com.solvato.jsparkle.JMacSparkle;

import javax.swing.JFrame;
import javax.swing.JLabel;

public final class MacUpdateWindow {

	private JFrame frame = new JFrame("Test JSparkle");

	/**
	 * Create the GUI and show it.
	 */
	private static void main() {

		new MacUpdateWindow();
	}

	public MacUpdateWindow() {
		frame.setSize(800, 600);
		// Closing this window ends the VM.
		frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);

		//...Create a JLabel
        JLabel label = new JLabel(String.format("CFBundleVersion: %s", JNativeMac.GetCFBundleVersion()));
        //...Add it to the content pane
        frame.add(label);
        //Display the window.
        frame.setLocationRelativeTo(null);
		frame.setVisible(true);

		// The updater starts only after the frame is visible. A failure to start is printed and
		// leaves the window open.
		JMacSparkle sparkle = new JMacSparkle();
		try {
			sparkle.start();
	    } catch (Exception e) {
			e.printStackTrace();
	    }
	}
	
}
