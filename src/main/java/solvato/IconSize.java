/*
 * Three icon sizes, each carrying the pixel value getPixels returns: 14, 22 or 32.
 */
package solvato;

public enum IconSize {
	EXTRA_SMALL(14), SMALL(22), LARGE(32);

	private int pixels;


	IconSize(int pixels) {
		this.pixels = pixels;
	}

	public final int getPixels() {
		return pixels;
	}
}
