/*
 * Button listener that has its SearchPanel4 print the current search field text and then clear it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchClickListener
	implements ActionListener
{

	public final void actionPerformed(ActionEvent e)
	{
		panel.printAndClearSearch();
	}
	
	SearchClickListener(SearchPanel4 searchpanel4)
	{
		panel = searchpanel4;
	}

	private SearchPanel4 panel;
}
