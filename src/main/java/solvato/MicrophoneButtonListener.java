/*
 * Switches the owning talk-over panel to its microphone card on each click; load builds
 * layoutPanel before the button is clicked.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MicrophoneButtonListener implements ActionListener {
    private TalkOverSettingsPanel owner;

    MicrophoneButtonListener(TalkOverSettingsPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    	this.owner.setContentPanel(this.owner.layoutPanel);
    }
}
