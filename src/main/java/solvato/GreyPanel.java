/*
 * Styled panel in fixed greys: shadow, face and the fourth colour share one grey, with a lighter
 * highlight.
 */
package solvato;

import java.awt.Color;

public final class GreyPanel extends StyledPanelBase
{
	private static final Color shadowColor = new Color(212, 212, 212);
	private static final Color highlightColor = new Color(248, 248, 248);
	private static final Color faceColor = new Color(212, 212, 212);

	GreyPanel() {
		setColors(new PanelColors(shadowColor, faceColor, highlightColor, faceColor));
	}
}
