/*
 * A Swing panel whose background is an image named in the skin configuration and tiled
 * horizontally. The constructor stores the configuration and then applies the image, and Swing's
 * later look-and-feel updates apply it again.
 */
package solvato;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

final class BackgroundPanel extends JXPanel {

	private ResourceManager config;
	private ExpandablePanel owner;

	BackgroundPanel(final ExpandablePanel expandablePanel,
			final ResourceManager config) {
		this.config = config;
		// the superclass constructor ran updateUI before config was set
		updateUI();
	}

	/**
	 * This returns early while config is null, which happens during superclass construction. If
	 * the footer images element is absent, the current background painter stays as it is.
	 */
	@Override
	final public void updateUI() {
		if (this.config == null) {
			return;
		}
		//
		// Load the background image path from layout configuration and apply it
		//
		Element resourcesElement;
		if ((resourcesElement = this.config
				.selectElement("general/widgetchooser/footer/images")) != null) {
			final String backgroundPath = resourcesElement
					.getAttributeValue("background");
			if (resourcesElement != null) {
				final ImagePainter imagePainter = new ImagePainter(
						ImageLoader.loadBufferedImage(this.config
								.buildSkinResourceUrl(backgroundPath)));
				// Tiles the image across the panel's width instead of drawing it once.
				imagePainter.setHorizontalRepeat(true);
				this.setBackgroundPainter(imagePainter);
			}
		}
	}
}
