/*
 * Sits on FadingDisplay's primary line view and passes clicks, releases, enters and exits on to
 * the secondary view. A press is forwarded only when it lands off the primary line, in which case
 * the display's dragging flag is also set; a press on the line stays with the primary view.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FadingDisplayMouseListener extends MouseAdapter {
	private FadingDisplay panel;

	FadingDisplayMouseListener(FadingDisplay display) {
		super();
		panel = display;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		panel.secondarySlider.dispatchMouseEvent(event);
	}

	@Override
	public final void mousePressed(MouseEvent event) {
		// Cleared on every press, so the flag describes only the latest press.
		panel.dragging = false;
		LeftFadingLineView leftLine = panel.primarySlider;
		if (!LeftFadingLineView.isOnLine(event.getX(), event.getY())) {
			panel.dragging = true;
			panel.secondarySlider.dispatchMouseEvent(event);
		}
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		panel.secondarySlider.dispatchMouseEvent(event);
	}

	@Override
	public final void mouseEntered(MouseEvent event) {
		panel.secondarySlider.dispatchMouseEvent(event);
	}

	@Override
	public final void mouseExited(MouseEvent event) {
		panel.secondarySlider.dispatchMouseEvent(event);
	}
}
