/*
 * The send button's label decides the action: the send text starts sendLogFiles, the cancel text
 * calls cancelRequest, and any other label does nothing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SendButtonListener implements ActionListener
{
	private LogFileSendPanel owner;

	SendButtonListener(LogFileSendPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// pressed while not sending already?
		if (owner.sendButton.getText().equals(LogFileSendPanel.sendText))
		{
			owner.sendLogFiles();
		}

		// pressed while already sending?
		else if (owner.sendButton.getText().equals(LogFileSendPanel.cancelText))
		{
			owner.cancelRequest();
		}
	}
}
