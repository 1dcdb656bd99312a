/*
 * Round push switch drawn from two images, pressed and released, rendered once in the constructor.
 * paintComponent picks one by the state field and draws it at (8, 14). The mouse handler changes
 * the package-level state and click count and then asks for a repaint; 0 means pressed and 1
 * released, matching the two constants.
 */
package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public final class ToggleSwitch extends JComponent {
	int state = 1;
	int clickCount = 0;
	private final BufferedImage releasedImage;
	private final BufferedImage pressedImage;
	private static int PRESSED_STATE = 0;
	private static int RELEASED_STATE = 1;

	private void renderFrame(int frameType) {

		Graphics2D g2 = null;

		switch (frameType) {
			case 0:
				g2 = (Graphics2D) this.pressedImage.getGraphics();
				break;
			case 1:
				g2 = (Graphics2D) this.releasedImage.getGraphics();
				break;
			default:
				break;
		}

		g2.setRenderingHints(ThemeManager.getInstance().renderingHints);

		// The outer bezel is the same in both frames: a 36 pixel disc shaded from white at the top
		// left to black.
		GradientPaint paint2 = new GradientPaint(0, 0, Color.white, 30, 30, Color.black);
		g2.setPaint(paint2);
		g2.fillOval(0, 0, 36, 36);
		g2.setColor(Color.black);
		g2.drawOval(0, 0, 36, 36);

		// Only the pressed frame adds the cream ring just outside the inner bulb, and its inner
		// gradient reaches white sooner, at 30 rather than 35.
		if (frameType == PRESSED_STATE) {

			GradientPaint paint = new GradientPaint(5, 5, Color.black, 30, 30, Color.white);
			g2.setColor(Color.black);
			g2.setPaint(paint);
			g2.fillOval(3, 3, 30, 30);
			g2.setColor(Color.black);
			g2.drawOval(3, 3, 30, 30);

			// draw "glassy" bulb effect
			GradientPaint p3 = new GradientPaint(5, 5, Color.white, 15, 15, Color.black);
			g2.setPaint(p3);
			g2.fillOval(7, 7, 23, 23);
			g2.setColor(Color.black);
			g2.drawOval(7, 7, 23, 23);

			g2.setColor(ThemeManager.creamColor);
			g2.drawOval(6, 6, 24, 24);
		} else {

			GradientPaint paint = new GradientPaint(5, 5, Color.black, 35, 35, Color.white);
			g2.setPaint(paint);
			g2.fillOval(3, 3, 30, 30);
			g2.setColor(Color.black);
			g2.drawOval(3, 3, 30, 30);

			// draw "glassy" bulb effect
			GradientPaint p3 = new GradientPaint(8, 8, Color.white, 15, 15, Color.black);
			g2.setPaint(p3);
			g2.fillOval(7, 7, 23, 23);
			g2.setColor(Color.black);
			g2.drawOval(7, 7, 23, 23);
		}
	}

	@Override
	public void paintComponent(Graphics g) {
		Graphics2D h = (Graphics2D) g;
		int posX=8, posY=14;

		// A state other than 0 or 1 draws nothing.
		switch (this.state) {
			case 0:
				h.drawImage(this.pressedImage, posX, posY, null);
				break;
			case 1:
				h.drawImage(this.releasedImage, posX, posY, null);
				break;
		}
	}

	public static void resetState() {
	}

	private int getState() {
		return state;
	}

	public ToggleSwitch() {
		super();
		// Both images must exist before renderFrame, which draws into them.
		this.releasedImage = new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB);
		this.pressedImage = new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB);
		this.renderFrame(PRESSED_STATE);
		this.renderFrame(RELEASED_STATE);

		addMouseListener(new SwitchMouseHandler(this));
	}
}
