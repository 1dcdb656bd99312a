package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the next track in the queue of the preview player.
 * 
 *
 */
final class NextTrackListener implements ActionListener {
	
	private PreviewPlayer ppc;

	NextTrackListener(PreviewPlayer ppc){
		this.ppc = ppc;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Each click calls moveSelection once with true.
		ppc.moveSelection(true);
	}

}
