package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

/**
 * Customized border with title field.
 */
public final class TitledPanelBorder extends CompoundBorder
{
	/**
	 * The border title.
	 */
	private String title;

	/**
	 * The border title color.
	 */
	private Color titleColor;

	/**
	 * The height of the title bar (in pixels).
	 */
	private int titleBarHeight = 20;

	/**
	 * Constructor.
	 *
	 * @param title the border title
	 */
	public TitledPanelBorder(final String title) {

		// there is a border within a border ...
		super(BorderFactory.createEmptyBorder (
				10, 10, 10, 10),
				BorderFactory.createEtchedBorder (
						EtchedBorder.LOWERED, ThemeManager.whiteColor,
						ThemeManager.secondaryColor));

		// set the border title
		this.title = title;

		// set the border title color by default
		this.setTitleColor(ThemeManager.whiteColor);
	}

	/**
	 * Title getter.
	 *
	 * @return the undecorated title
	 */
	private String getTitle() {
		return title;
	}

	/**
	 * Title color getter.
	 *
	 * @return the title color
	 */
	private Color getTitleColor() {
		return titleColor;
	}

	/**
	 * Title color setter.
	 *
	 * @param titleColor the title color
	 */
	private void setTitleColor(final Color titleColor) {
		this.titleColor = titleColor;
	}

	/**
	 * Paint the border with a title bar and its title.
	 *
	 * @see javax.swing.border.AbstractBorder#paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int)
	 */
	@Override
	public final void paintBorder (Component c, Graphics g, int x, int y, int width, int height) {

		// paint default border routine
		super.paintBorder (c, g, x, y, width, height);

		// get a graphics2d object to paint on the component
		Graphics2D g2 = (Graphics2D) g;

		// apply the theme rendering hints
		g2.setRenderingHints (ThemeManager.getInstance().renderingHints);

		// fill title bar background
		g2.setColor (ThemeManager.secondaryColor);
		// Coordinates are measured from the component origin, not from the x and y passed in. The
		// bar starts inside the 10-pixel empty border and ends 11 pixels from the right edge. For
		// example, width 300 fills x 10 to 288.
		g2.fillRect (10, 10, width - 21, titleBarHeight);

		// set the border font
		Font titleFont = ThemeManager.getInstance().bodyBoldFont;
		g2.setFont(titleFont);

		// set the color
		g2.setColor(this.getTitleColor());

		// get the height of the title
		Rectangle2D titleBounds = titleFont.getStringBounds(this.getTitle(), g2.getFontRenderContext());
		// Centres the title vertically in the bar. With a 20-pixel bar and a 12-pixel-high title,
		// (20 - 12) / 2 + 12 = 16. That value is then offset by the 10-pixel border, minus 2.
		int height_ = (int) ((titleBarHeight - titleBounds.getHeight()) / 2 + titleBounds.getHeight());

		// draw the title string over the border's top left corner
		g2.drawString (this.getTitle(), 20, height_ + 10 - 2);
	}
}
