/*
 * Handles the clear-cache button: it empties the waveform cache through WaveformCache, then starts
 * a fresh background scan so the panel's label shows the new file count and size.
 */
package solvato;

import com.solvato.waveformcontrol.WaveformCache;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearCacheListener implements ActionListener {
	
	// enclosing instance
	private ExtrasPanel owner;

	// -------------------------------------------------------------------
	ClearCacheListener(ExtrasPanel owner) {
		this.owner = owner;
	}
	
	// -------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e) {
		WaveformCache.clearCache();
		owner.refreshCacheInfo();
	}
}
