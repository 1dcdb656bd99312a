/*
 * An OkCancelDialog2 whose ok and cancel actions do nothing; its constructor only passes the frame
 * to the superclass as owner.
 */
package solvato;

import java.awt.Frame;

final class DemoDialog extends OkCancelDialog2
{
	
	private DialogButtonListener listener;
	
	DemoDialog( DialogButtonListener listener, Frame frame )
	{
		super( frame );
	}
	
	
	@Override
	public final void cancel()
	{
	}
	
	
	@Override
	public final void ok()
	{
	}
	
}
