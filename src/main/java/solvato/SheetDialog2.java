/*
 * Quaqua JSheet subclass that adds one way to show the sheet.
 */
package solvato;

import ch.randelshofer.quaqua.JSheet;

import java.awt.Dialog;
import java.awt.Frame;

public class SheetDialog2 extends JSheet
{
	/**
	 * @param owner
	 */
	private SheetDialog2(Dialog owner)
	{
		super(owner);
	}

	/**
	 * @param owner
	 */
	public SheetDialog2(Frame owner)
	{
		super(owner);
	}

	/**
	 * doSelect is never read; the sheet is always shown through show().
	 */
	public final void showSheet(boolean doSelect)
	{
		show();
	}
}
