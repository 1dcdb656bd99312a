/*
 * Layer UI that paints a logo image from the classpath, shrunk to 80% and at 60% opacity, over the
 * bottom-right corner of the layer after the layer's normal painting.
 */
package solvato;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;
import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.RectanglePainter;
import org.jdesktop.swingx.painter.TextPainter;

public final class WatermarkLayerUI extends AbstractLayerUI {

	private Image logo;

	private AlphaPainter alphaPainter = new AlphaPainter();

	private TextPainter textPainter;

	private ImagePainter logoPainter;

	private RectanglePainter borderPainter;

	private Track3 track;

	/**
	 * The alpha painter wraps logoPainter, so whatever image logoPainter holds is drawn at 0.6
	 * opacity.
	 */
	public WatermarkLayerUI() {
		alphaPainter.setAlpha(0.6f);
		logoPainter = new ImagePainter();
		alphaPainter.setPainters(new Painter[] { logoPainter });
	}

	@Override
	protected final void paintLayer(Graphics2D g2, JXLayer l) {
		super.paintLayer(g2, l);

		// The logo is read and rescaled again on every paint.
		try {
			logo = ImageIO
					.read(this
							.getClass()
							.getResource(
									"/res/pics/um_logo.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		int h = (int) (logo.getHeight(null) * 0.8);
		int w = (int) (logo.getWidth(null) * 0.8);

		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D temp = (Graphics2D) img.getGraphics();
		temp.drawImage(logo, 0, 0, w, h, null);

		logoPainter.setImage(img);

		// A 200 by 100 logo becomes 160 by 80, and on an 800 by 600 layer it is drawn at 602, 500,
		// leaving 38 pixels to the right and 20 below.
		g2.translate(l.getWidth() - w - 38, l.getHeight() - h - 20);
		alphaPainter.paint(g2, null, w, h);

	}

	private void markDirty() {
		setDirty(true);
	}

	private static void noOp(){}
}
