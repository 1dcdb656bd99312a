/*
 * Calls configureUi on BoxoutDemo.boxout, which BoxoutDemo assigns before this listener is
 * attached.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveButtonListener2 implements ActionListener
{
	
	public final void actionPerformed( ActionEvent e )
	{
		BoxoutDemo.boxout.configureUi(); 
	}
	
}
