/*
 * Each action opens a new SheetDialog2 owned by the stored frame, sized to 320 by 200 pixels and
 * shown through showSheet.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SheetButtonListener implements ActionListener
{
	
	private LookAndFeelFrame frame;
	
	SheetButtonListener( LookAndFeelFrame frame )
	{ this.frame = frame; }
	
	public final void actionPerformed( ActionEvent e )
	{
		SheetDialog2 sheet = new SheetDialog2( frame );
		
		sheet.setSize( 320, 200 );
		sheet.showSheet( true );
		
	}
	
}
