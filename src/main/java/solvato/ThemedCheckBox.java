/*
 * Check box with theme colors for on, off and focus states, read from UIManager keys when an
 * instance is built. It adds helpers for HTML-wrapped text, long tooltips and selection changes
 * that item listeners do not hear. configure makes every instance non-focusable and transparent,
 * with a 5 pixel gap between icon and text. The color getters and setters only store values, and
 * nothing in this class paints with them.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ItemListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class ThemedCheckBox extends JCheckBox {

	/**
	 * Tooltips wider than this many pixels, measured in the check box's font, are wrapped in an
	 * HTML div of this width.
	 */
	private final static int tooltipMaxWidth = 300;

	/**
	 * Read once when the instance is built; later changes to the UIManager keys do not reach
	 * existing check boxes.
	 */
	private Color onBackground = UIManager.getColor("checkbox.bgc.on");
	private Color onForeground = UIManager.getColor("checkbox.fgc.on");
	private Color offForeground = UIManager.getColor("checkbox.fgc");
	private Color offBackground = UIManager.getColor("checkbox.bgc");
	private Color focusForeground = UIManager.getColor("checkbox.fgc.focus");
	/**
	 * Plain text kept beside the displayed text, which setWrappedText wraps in HTML; nothing here
	 * keeps the two in step.
	 */
	private String rawText;

	public ThemedCheckBox() {
		configure();
	}

	private void configure() {

		// Not focusable, so clicking it does not take focus from another component and Tab
		// traversal skips it.
		setFocusable(false);

		setIconTextGap(5);

		// Transparent, so the parent's background shows through.
		setOpaque(false);

	}

	private ThemedCheckBox(Icon icon) {
		super(icon);
		configure();
	}

	private ThemedCheckBox(Action action) {
		super(action);
		configure();
	}

	public ThemedCheckBox(String text) {
		super(text);
		configure();
	}

	private ThemedCheckBox(String text, Icon icon) {
		super(text, icon);
		configure();
	}

	private ThemedCheckBox(Icon icon, boolean selected) {
		super(icon, selected);
		configure();
	}

	private ThemedCheckBox(String text, boolean selected) {
		super(text, selected);
		configure();
	}

	private ThemedCheckBox(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		configure();
	}

	/**
	 * The text without the html wrapping
	 *
	 * @return The stored text without html tags
	 */
	private String getRawText() {
		return rawText;
	}

	/**
	 * Stores the text without html wrapping. This does not change the displayed text.
	 */
	public final void setRawText(String rawText) {
		this.rawText = rawText;
	}

	public final Color getOffBackground() {
		return offBackground;
	}

	public final void setOffBackground(Color offBackground) {
		this.offBackground = offBackground;
	}

	public final Color getOnBackground() {
		return onBackground;
	}

	public final void setOnBackground(Color onBackground) {
		this.onBackground = onBackground;
	}

	public final Color getOffForeground() {
		return offForeground;
	}

	public final void setOffForeground(Color offForeground) {
		this.offForeground = offForeground;
	}

	public final Color getFocusForeground() {
		return focusForeground;
	}

	public final void setFocusForeground(Color focusForeground) {
		this.focusForeground = focusForeground;
	}

	public final Color getOnForeground() {
		return onForeground;
	}

	public final void setOnForeground(Color onForeground) {
		this.onForeground = onForeground;
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		Graphics2D g2 = (Graphics2D) graphics;
		if (UIManager.getBoolean("um.antialiased"))
			g2.addRenderingHints(AppLookAndFeel.renderingHints);
		super.paintComponent(g2);
	}

	@SuppressWarnings("unused")
	private static void getName2() {
	}

	@SuppressWarnings("unused")
	private static void getName1() {
	}

	/**
	 * Makes the component exactly the icon's size with no fill or border; with a 16 by 16 icon,
	 * the size and the preferred, minimum and maximum sizes are all 16 by 16.
	 */
	private void fitToIcon() {

		Icon icon = getIcon();

		/*
			If we don't have an icon then there's not much we can do, the checkbox will
			just have whatever size it would normally have
		*/
		if (icon == null)
			return;

		setContentAreaFilled(false);
		setBorderPainted(false);

		Dimension dimensions = new Dimension(icon.getIconWidth(), icon.getIconHeight());
		setSize(dimensions);
		setPreferredSize(dimensions);
		setMinimumSize(dimensions);
		setMaximumSize(dimensions);

	}

	/**
	 * Call this when changing state to avoid notifying listeners.
	 */
	public final void setSelectedSilently(boolean selected, boolean ignoreRefresh) {
		// The array is a snapshot, so removing listeners inside the loop does not disturb it.
		ItemListener[] listeners = getItemListeners();
		for (int i = 0; i < listeners.length; i++) {
			removeItemListener(listeners[i]);
		}
		// With no item listener registered, the state change reaches no item listener; change
		// listeners are not removed and still see it.
		setSelected(selected);
		/* readd all listeners */
		for (int i = 0; i < listeners.length; i++) {
			// Added back in their original order, so they keep the same relative order.
			addItemListener(listeners[i]);
		}
	}

	/**
	 * Sets the text wrapped in an html div so that it wraps to the component's width.
	 */
	public final void setWrappedText(String formattedText) {
		// For the input Hello, the displayed text becomes Hello inside the div and html tags; HTML
		// in formattedText is rendered, not escaped.
		String text = "<html><div style=\"width:100%;\">" + formattedText
			+ "</div></html>";
		setText(text);
	}

	@Override
	public void setToolTipText(String toolTipText) {
		// Measured on the plain text: a 350 pixel tooltip becomes a div with a 3 pixel margin and
		// a fixed 300 pixel width, while one of 300 or less is set as it is.
		int width = SwingUtilities.computeStringWidth(getFontMetrics(getFont()), toolTipText);
		if (width > tooltipMaxWidth) {
			super.setToolTipText("<html><div style=\"margin:3px;width:" + tooltipMaxWidth + "px;\">" + toolTipText
				+ "</div></html>");
		} else {
			super.setToolTipText(toolTipText);
		}
	}

	/**
	 * Flips the state through setSelected, so item listeners do hear it, then returns the new
	 * state.
	 */
	private boolean toggleSelected() {
		setSelected(!isSelected());
		return isSelected();
	}

}
