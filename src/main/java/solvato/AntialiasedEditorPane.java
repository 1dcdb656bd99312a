package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.UIManager;

import org.jdesktop.swingx.JXEditorPane;

/**
 * Editor pane that adds the application's rendering hints when antialiasing is enabled.
 */
public final class AntialiasedEditorPane extends JXEditorPane {

	@Override
	protected final void paintComponent(Graphics graphics) {
		// Hints apply only when um.antialiased is true, and are added before the superclass draws
		// the text.
		Graphics2D g2 = (Graphics2D) graphics;
		if (UIManager.getBoolean("um.antialiased")) {
			g2.addRenderingHints(AppLookAndFeel.renderingHints);
		}
		super.paintComponent(g2);
	}
}
