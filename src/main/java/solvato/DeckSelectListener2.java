package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Deselects the play button of the left deck on the event dispatch thread.
 **/
final class DeckSelectListener2 implements ActionListener {
	
	final HerculesMixerController owner;
	
	/**
	 * Constructor.
	 **/
	DeckSelectListener2(final HerculesMixerController o) {
		owner = o;
	}
	
	/**
	 * Schedules the deselection of the left deck's play button.
	 **/
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Swing components are changed on the event dispatch thread, so the deselect is queued and
		// runs after this returns.
		SwingUtilities.invokeLater(new DeckSelectTask2(this));
		return;
	}
	
}
