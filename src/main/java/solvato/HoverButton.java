package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * This is the button-component that you can
 * use when building a button bar.
 */
public final class HoverButton extends ColoredCheckBox implements MouseListener
{
	private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
	
	public HoverButton(String text, String action)
	{
		// The leading space pads the label text, while the action command keeps the bare text.
		super(" "+text);
		// The name carries the action string, while the action command carries the label text.
		setName(action);
		setActionCommand(text);
		init();
	}

	private void init()
	{
		setOpaque(false);
		setIconTextGap(10);
		// The bevel button style is requested only on Mac.
		if (OperatingSystem.isMac())
			putClientProperty("JButton.buttonType", "bevel");
	}

	/**
	 * Changes cursor when hovering over host.
	 */
	public final void mouseEntered(MouseEvent arg0)
	{
		setCursor(handCursor);
	}

	/**
	 * Changes cursor when hovering over host.
	 */
	public final void mouseExited(MouseEvent arg0)
	{
		setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * Not used...
	 */
	public final void mouseClicked(MouseEvent arg0)
	{
	}

	/**
	 * Not used...
	 */
	public final void mousePressed(MouseEvent arg0)
	{
	}

	/**
	 * Not used...
	 */
	public final void mouseReleased(MouseEvent arg0)
	{
	}
}
