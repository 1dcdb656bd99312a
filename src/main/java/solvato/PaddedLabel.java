package solvato;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * The Class PaddedLabel.
 * Opaque, left-aligned extension of the {@link HeaderLabel} having left padding.
 */
public final class PaddedLabel extends HeaderLabel {
	
	/**
	 * Instantiates a new padded label.
	 */
	public PaddedLabel() {
		initialize();
	}
	
	/**
	 * Instantiates a new padded label.
	 *
	 * @param image the image
	 */
	private PaddedLabel(Icon image) {
		super(image);
		initialize();
	}
	
	/**
	 * Instantiates a new padded label.
	 *
	 * @param text the text
	 */
	private PaddedLabel(String text) {
		super(text);
		initialize();
	}
	
	/**
	 * Instantiates a new padded label.
	 *
	 * @param image the image
	 * @param horizontalAlignment the horizontal alignment
	 */
	private PaddedLabel(Icon image, int horizontalAlignment) {
		// initialize() runs after super(), so the alignment passed in here is always replaced by
		// LEFT.
		super(image, horizontalAlignment);
		initialize();
	}
	
	/**
	 * Instantiates a new padded label.
	 *
	 * @param text the text
	 * @param horizontalAlignment the horizontal alignment
	 */
	private PaddedLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		initialize();
	}
	
	/**
	 * Instantiates a new padded label.
	 *
	 * @param text the text
	 * @param icon the icon
	 * @param horizontalAlignment the horizontal alignment
	 */
	private PaddedLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		initialize();
	}
	
	/**
	 * Left-aligns the label, adds the left padding and makes it opaque.
	 */
	private void initialize()
	{
		// Called last in every constructor, so these settings override whatever HeaderLabel or the
		// constructor arguments set.
		setHorizontalAlignment(JLabel.LEFT);
		// Adds 10 pixels of left padding only and replaces any border HeaderLabel had set.
		setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		// Opaque, so the label fills its own background.
		setOpaque(true);
	}
}
