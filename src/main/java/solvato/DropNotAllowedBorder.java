/*
 * Paints a fixed "drop not allowed" image at the top-left corner of the component it borders, and
 * takes up no space. The image is loaded once from the classpath in the constructor; if it is
 * missing, the border draws nothing.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.border.Border;

class DropNotAllowedBorder implements Border {

	private Insets insets = new Insets(0, 0, 0, 0);
	private ImageIcon icon;

	private FileArchiveCellRenderer	owner;

	public DropNotAllowedBorder(FileArchiveCellRenderer owner) {
		// getResource returns null when the image is not on the classpath, so icon stays null and
		// paintBorder skips drawing.
		URL iconUrl = DropNotAllowedBorder.class.getResource("/res/pics/drop-not-allowed.png");
		if (iconUrl != null) {
			icon = new ImageIcon(iconUrl);
		}

	}

	@Override
	public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
		if (icon != null) {
			// The icon is drawn unscaled at the border origin, whatever width and height are
			// passed.
			icon.paintIcon(component, g, x, y);
		}
	}

	@Override
	public Insets getBorderInsets(Component c) {
		// Zero insets let the icon overlay the content without shifting the layout.
		return insets;
	}

	@Override
	public boolean isBorderOpaque() {
		return false;
	}

}
