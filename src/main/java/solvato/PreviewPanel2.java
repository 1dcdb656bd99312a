/*
 * A blank panel that creates and shows its own 800 by 600 frame, centred on screen, as soon as it
 * is constructed.
 */
package solvato;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Empty panel shown in its own test frame.
 */
public final class PreviewPanel2 extends JPanel {
	private JFrame frame;

	public PreviewPanel2() {
		this.frame = new JFrame("Test");
		this.frame.setSize(800, 600);
		// Closing this frame exits the whole JVM.
		this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.frame.add(this);
		this.frame.setLocationRelativeTo(null);
		this.frame.setVisible(true);
	}

	private static void main() {
		new PreviewPanel2();
	}

}
