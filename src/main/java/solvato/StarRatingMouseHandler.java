package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse-Handler fuer die {@link StarRatingPanel}s.
 */
final class StarRatingMouseHandler extends MouseAdapter {

	/**
	 * whether user presses mousebutton
	 */
	private boolean dragging;

	/**
	 * the RatingPanel
	 */
	private StarRatingPanel ratingPanel;


	/**
	 * Create a new handler for component.
	 *
	 * @param component rating component
	 */
	StarRatingMouseHandler(StarRatingPanel component) {
		super();
		ratingPanel = component;
	}


	/**
	 * Begin changing the rating by user.
	 */
	public final void mousePressed(MouseEvent e) {

		if (ratingPanel.interactive) {

			// Only a single non-right press starts dragging. A double-click or right-click clears
			// the rating to 0.
			dragging = (e.getClickCount() <= 1 && !SwingUtilities.isRightMouseButton(e));

			if (!dragging) {
				ratingPanel.setRating(0);
			} else {
				mouseDragged(e);
			}

		} else {

			super.mousePressed(e);
		}
	}


	/**
	 * Change the rating according to x-coordinate of mouse.
	 */
	public final void mouseDragged(final MouseEvent e) {

		if (ratingPanel.interactive && dragging) {
			final int xPos = e.getX();
			// Gives the 1-based star under the pointer. With the first star at x=2 and 16px wide,
			// x=20 gives 18/16 + 1 = 2.
			int newRating =
					(xPos - ratingPanel.stars[0].getX())
					/ ratingPanel.stars[0].getWidth() + 1;

			// Integer division truncates toward zero, so x=1 gives (1-2)/16 + 1 = 1. Only x <= 0
			// yields 0.
			if (e.getX() <= 0) {
				newRating = 0;
			}

			ratingPanel.setRating(newRating);

		} else {

			super.mouseDragged(e);
		}
	}


	/**
	 * End changing the rating.
	 */
	public final void mouseReleased(final MouseEvent e) {

		// Reset on every release, even when the panel is not interactive.
		dragging = false;
		super.mouseReleased(e);
	}
}
