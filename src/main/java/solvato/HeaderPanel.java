/*
 * Builds a themed header bar around a StyledPanelBase. The constructor takes a light or dark
 * gradient background and a matching translucent top border from ThemeUtil, makes FormLayout
 * columns 1 to 3 share one width, and sets the height from the icon size. Components go in through
 * thin delegates to the wrapped panel, and getComponent exposes the Swing component so it can be
 * placed in a window.
 */
package solvato;

import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Header bar with a gradient background and three equally wide column groups.
 *
 */
public final class HeaderPanel {

	private final StyledPanelBase panel;

	/**
	 * Light theme colors; the border white has alpha 100 of 255, so the gradient shows through it.
	 */
	private static final Color LIGHT_TOP = new Color(0xCCCCCC);
	private static final Color LIGHT_BOTTOM = new Color(0xA7A7A7);
	private static final Color MEDIUM_TOP = new Color(0xe9e9e9);
	private static final Color MEDIUM_BOTTOM = new Color(0xd8d8d8);
	private static final Color LIGHT_BORDER = new Color(255, 255, 255, 100);

	/**
	 * Dark theme counterparts; the border white is slightly more opaque, at alpha 110.
	 */
	private static final Color DARK_TOP = new Color(0xBBBBBB);
	private static final Color DARK_BOTTOM = new Color(0x969696);
	private static final Color DARKER_TOP = new Color(0xe3e3e3);
	private static final Color DARKER_BOTTOM = new Color(0xcfcfcf);
	private static final Color DARK_BORDER = new Color(255, 255, 255, 110);


	public HeaderPanel(IconSize size) {
		panel = new StyledPanelBase(5);
		panel.setBackground(ThemeUtil.isDarkTheme() ? createAlternateBackground() : createDefaultBackground());

		// The border is stacked from the outside in: a one-pixel top focus border, a one-pixel
		// translucent white top line, then five pixels of empty space left and right.
		Border bb = new FocusBorder(1, 0, 0, 0, FocusColors.getFocusedColor(), FocusColors.getUnfocusedColor(), panel.component);
		bb = BorderFactory.createCompoundBorder(bb, BorderFactory.createMatteBorder(1, 0, 0, 0, ThemeUtil.isDarkTheme() ? DARK_BORDER : LIGHT_BORDER));
		bb = BorderFactory.createCompoundBorder(bb, BorderFactory.createEmptyBorder(0, 5, 0, 5));
		panel.component.setBorder(bb);

		FormLayout layout = (FormLayout) panel.component.getLayout();
		// Grouping columns 1, 2 and 3 makes FormLayout give all three the width of the widest.
		layout.setColumnGroups(new int[][] { { 1, 2, 3 } });		

		int h = size.getPixels();
		// The height is the icon height plus two pixels, matching the one-pixel tops given to the
		// focus and matte borders above.
		panel.component.setPreferredSize(new Dimension(-1, h + 2));

		FocusUtil.install(panel.component);
	}


	public final void add(JComponent c) {
		panel.add(c);
	}


	public final void addAt(JComponent c, int index) {
		panel.addAt(c, index);
	}


	public final void addFirst(JComponent c) {
		panel.addFirst(c);
	}


	private void addFirstAt(JComponent c, int index) {
		panel.addFirstAt(c, index);
	}


	public final void addLast(JComponent c) {
		panel.addLast(c);
	}


	private void addLastAt(JComponent c, int index) {
		panel.addLastAt(c, index);
	}


	public final void bindWindow(Window w) {
		// The MenuFactory is built with the window and this component and is not kept here.
		new MenuFactory(w, panel.component);
	}


	public final JComponent getComponent() {
		return panel.component;
	}


	/**
	 * Makes the same theme choice as the constructor, applied to the existing panel.
	 */
	private void updateBackground() {
		panel.setBackground(ThemeUtil.isDarkTheme() ? createAlternateBackground() : createDefaultBackground());
	}

	private void updateBorder() {
		Border bb = new FocusBorder(1, 0, 0, 0, FocusColors.getFocusedColor(), FocusColors.getUnfocusedColor(), panel.component);
		bb = BorderFactory.createCompoundBorder(bb, BorderFactory.createMatteBorder(1, 0, 0, 0, ThemeUtil.isDarkTheme() ? DARK_BORDER : LIGHT_BORDER));
		bb = BorderFactory.createCompoundBorder(bb, BorderFactory.createEmptyBorder(0, 5, 0, 5));
		panel.component.setBorder(bb);
	}


	private static Background createDefaultBackground() {
		ColorPair p1 = new ColorPair(LIGHT_TOP, LIGHT_BOTTOM);
		ColorPair p2 = new ColorPair(MEDIUM_TOP, MEDIUM_BOTTOM);
		// The light pair is passed twice and the medium pair last to GradientBackground.
		return new GradientBackground(p1, p1, p2);
	}


	private static Background createAlternateBackground() {
		ColorPair p1 = new ColorPair(DARK_TOP, DARK_BOTTOM);
		ColorPair p2 = new ColorPair(DARKER_TOP, DARKER_BOTTOM);
		return new GradientBackground(p1, p1, p2);
	}


	private static Color getBorderColor() {
		return ThemeUtil.isDarkTheme() ? DARK_BORDER : LIGHT_BORDER;
	}
}
