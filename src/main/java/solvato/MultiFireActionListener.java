/*
 * Timer listener for MultiFireButton that fires an action event from the button on each tick. The
 * command names the mouse button recorded in rightButtonPressed on press, and the event id is the
 * current time in milliseconds cast to int.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MultiFireActionListener implements ActionListener
{
	private MultiFireButton button;

	MultiFireActionListener( MultiFireButton _button )
    {
		button = _button;
    }

	public final void actionPerformed( ActionEvent e )
    {
		ActionEvent actionEvent;
        if( button.rightButtonPressed )
        {
			ActionEvent actionEvent2 = new ActionEvent( button.getMySelf(), ( int )System.currentTimeMillis(),
                                                        "multifire_right_button" );
            actionEvent = actionEvent2;
        } else
        {
			ActionEvent actionEvent3 = new ActionEvent( button.getMySelf(), ( int )System.currentTimeMillis(),
                                                        "multifire_left_button" );
            actionEvent = actionEvent3;
        }
        button.getMySelf().fireActionPerformed( actionEvent );
    }
}
