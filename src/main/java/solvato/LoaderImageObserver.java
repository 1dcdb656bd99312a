/*
 * Repaints the renderer's table animation whenever a frame or the full image arrives, and asks for
 * more updates until the image is complete or aborted.
 */
package solvato;

import java.awt.Image;
import java.awt.image.ImageObserver;

final class LoaderImageObserver implements ImageObserver {

	private BaseCellRenderer renderer;

	LoaderImageObserver(BaseCellRenderer baseCellRenderer) {
		this.renderer = baseCellRenderer;
	}

	@Override
	public final boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
		if ((infoflags & (FRAMEBITS | ALLBITS)) != 0) {
			renderer.table.repaintAnimation();
		}

		if ((infoflags & (ALLBITS | ABORT)) == 0) {
			return true;
		}
		return false;
	}
}
