/*
 * Keeps the preview toggle's observable state in step with its selection, and hides the preview
 * player when the toggle is turned off while that player is switching.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PreviewItemListener implements ItemListener {
    private SamplerWidget owner;

    PreviewItemListener(SamplerWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        // A state change of 1 is ItemEvent.SELECTED, which maps to STATE_ON; any other change maps
        // to STATE_OFF.
        owner.previewToggle.setObservableButtonState((itemEvent.getStateChange() == 1) ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
        if (!owner.previewToggle.isSelected() && PreviewPlayer.getInstance().isSwitching()) {
            PreviewPlayer.getInstance().hidePlayer();
        }
    }
}
