/*
 * Striped tree whose UI refresh turns stripes on and sets white text and a selected-text color
 * before the standard update.
 */
package solvato;

import java.awt.Color;

final class HighlightTree extends StripedTree
{

	HighlightTree(TreePanel panel)
	{
	}

	@Override
	public final void updateUI()
	{
		enableStripes(true);
		setForeground(Color.white);
		Color color = new Color(0x660000);
		selectedForeground = color;
		super.updateUI();
	}

	private TreePanel owner;
}
