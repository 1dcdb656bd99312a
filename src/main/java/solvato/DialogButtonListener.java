/*
 * On each action, builds a new DemoDialog owned by the stored frame, makes it modeless, sizes it
 * to 320 by 200 pixels and shows it through showDialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogButtonListener implements ActionListener
{
	
	private LookAndFeelFrame frame;
	
	DialogButtonListener( LookAndFeelFrame frame )
	{ this.frame = frame; }
	
	public final void actionPerformed( ActionEvent e )
	{
		OkCancelDialog2 sheet = new DemoDialog( this, frame );
		
		sheet.setModal( false );
		sheet.setSize( 320, 200 );
		sheet.showDialog( true );
		
	}
	
}
