/*
 * Paints an image at the panel's top-left corner over a charcoal fill; with no image it paints
 * nothing, not even the background.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

final class BackgroundImagePanel extends JPanel {

	private Image image;
	private DemoDialog2 owner;
	
	BackgroundImagePanel(DemoDialog2 owner,Image image) {
		super();
		this.owner = owner;
		this.image = image;
	}
	
	@Override
	public final void paintComponent(Graphics g) {

		if(image!=null) {
			  g.setColor(ThemeManager.charcoalColor);
		      g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(image,0,0, null);
		}
	}

}
