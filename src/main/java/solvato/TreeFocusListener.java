/*
 * Focus listener that, on gain and on loss, logs the event, writes red or green into the global
 * "Tree.selectionBackground" default and repaints its TreePanel so renderers read the new value.
 */
package solvato;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.UIManager;

final class TreeFocusListener
	implements FocusListener
{
	
	public final void focusGained(FocusEvent e)
	{
		System.out.println("e = " + e);
		UIManager.put("Tree.selectionBackground", Color.red);
		owner.repaint();
	}

	public final void focusLost(FocusEvent e)
	{
		System.out.println("e = " + e);
		UIManager.put("Tree.selectionBackground", Color.green);
		owner.repaint();
	}

	TreeFocusListener(TreePanel panel)
	{
		owner = panel;
	}

	private TreePanel owner;
}
