/*
 * Fills the whole panel with the theme's white colour, then draws the image unscaled at the
 * top-left corner when one was given. It passes no image observer.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

final class ImagePanel extends JPanel {
		private Image image;
		private ActivationDialog2 owner;
		ImagePanel(ActivationDialog2 owner, Image icon){
			super();
			this.image=icon;
		}
		public final void paintComponent(Graphics g){
			g.setColor(ThemeManager.whiteColor);
			g.fillRect(0,0,this.getWidth(),this.getHeight());
			if(this.image!=null){g.drawImage(image,0,0,null);}
		}
	}
