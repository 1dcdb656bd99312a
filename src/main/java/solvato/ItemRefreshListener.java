/*
 * An item listener that asks the shared video mix renderer to refresh its crossfade lock on every
 * item state change.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemRefreshListener implements ItemListener {
    @Override
	public final void itemStateChanged(final ItemEvent e) {
        VideoMixRenderer.getInstance().updateCrossfadeLock();
    }
}
