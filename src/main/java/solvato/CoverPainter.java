/*
 * Image painter used as CoverArtPanel's background; setImage just delegates to ImagePainter.
 */
package solvato;

import java.awt.image.BufferedImage;

import org.jdesktop.swingx.painter.ImagePainter;

final class CoverPainter extends ImagePainter {
	
	private CoverArtPanel owner;
	
	CoverPainter(CoverArtPanel owner) {
	}

	@Override
	public final void setImage(BufferedImage image) {
		super.setImage(image);
	}

}
