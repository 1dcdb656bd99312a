/*
 * Shows a rating as five star labels, with the first rating labels showing the on icon and the
 * rest the off icon. The labels are placed by hand in a null layout and the panel's size is fixed
 * from the icon size. Interactive panels get a StarRatingMouseHandler that reads stars and
 * interactive directly and calls setRating, which clamps the value and swaps icons only on change.
 */
package solvato;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * StarRatingPanel visualisiert das Rating eines Tracks als Sterne.
 */
public final class StarRatingPanel extends JPanel {

	private int rating;
	private ImageIcon starOnIcon;
	private ImageIcon starOffIcon;
	/**
	 * The array length is the maximum rating; the mouse handler maps x positions using stars[0]'s
	 * x and width.
	 */
	protected JLabel[] stars = new JLabel[5];

	/**
	 * Only gates the handler's actions, and the handler is added only in the constructor, so
	 * setInteractive(true) on a panel built non-interactive has no handler to enable.
	 */
	boolean interactive = false;


	/**
	 * Rating=0
	 * @param interactive
	 */
	public StarRatingPanel(boolean interactive) {
		this(0, interactive);
	}


	/**
	 * @param initialRating	the rating
	 * @param interactive	whether to allow the user to make drag on the panel to changed the rating
	 */
	public StarRatingPanel(int initialRating, boolean interactive) {

		this.interactive = interactive;

		if (0 > stars.length) {
			initialRating = stars.length;
		}
		// Unlike setRating, the initial value is not clamped here, e.g. 7 lights all five stars
		// but getRating returns 7.
		this.rating = initialRating;

		// Icons laden
		this.starOnIcon = new ImageIcon(getClass().getResource("/res/pics/icons/icon-star-on.png"));
		this.starOffIcon = new ImageIcon(getClass().getResource("/res/pics/icons/icon-star-off.png"));

		// Both icons are laid out with the off icon's width and height.
		int w = this.starOffIcon.getIconWidth();
		int h = this.starOffIcon.getIconHeight();

		this.setLayout(null);
		for (int i = 0; i < stars.length; i++) {
			JLabel label = new JLabel(i < this.rating ? starOnIcon : starOffIcon);
			label.setVerticalAlignment(SwingConstants.CENTER);
			// With w=16, the labels start at x=2, 18, 34, 50 and 66.
			label.setLocation(i * w + 2, 0);
			label.setSize(w, h);
			label.setName(String.valueOf(i + 1));
			stars[i] = label;
			this.add(label);
		}

		// Five icons plus two pixels each, e.g. 16*5+10=90 wide; minimum, maximum and preferred
		// size are pinned to it.
		setSize(w * stars.length + stars.length * 2,  h);	// Breite + etwas Luft
		setMinimumSize(getSize());
		setMaximumSize(getSize());
		setPreferredSize(getSize());

		if (interactive) {
			addMouseHandlers();
		}
	}


	private void addMouseHandlers() {

		StarRatingMouseHandler mouseHandler = new StarRatingMouseHandler(this);
		this.addMouseListener(mouseHandler);
		this.addMouseMotionListener(mouseHandler);
	}


	public final int getRating() {
		return this.rating;
	}


	public final void setRating(int rating) {

		// Clamps to 0 to 5, e.g. -3 becomes 0 and 9 becomes 5. An unchanged value skips the icon
		// update and repaint.
		int newRating = Math.max(0, Math.min(rating, stars.length));
		if (newRating != this.rating) {

			this.rating = newRating;
			for (int i = 0; i < stars.length; i++) {
				stars[i].setIcon(i < this.rating ? starOnIcon : starOffIcon);
			}
			this.repaint();
		}
	}


	/** Same as setInteractive: whether clicks set the rating. */
	public final void setClickable(boolean clickable) {
		setInteractive(clickable);
	}

	public final void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}


	/**
	 * Only the labels change their enabled state; the panel itself and its interactive flag are
	 * not touched.
	 */
	public final void setEnabled(boolean newEnable) {

		for (JLabel star : stars) {
			star.setEnabled(newEnable);
		}
	}


}
