/*
 * Swing listener bound to one deck number; each event asks the registry to select a track on that
 * deck.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChannelActionListener implements ActionListener
{
	private ActionRegistry controller;
	private int channel;

	ChannelActionListener(ActionRegistry controller, int deckNum)
	{
		this.controller=controller;
		this.channel=deckNum;
	}

	public final void actionPerformed(ActionEvent e)
	{
		controller.selectTrackOnDeck(channel);
	}
}
