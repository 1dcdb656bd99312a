/*
 * An AWT ActionListener bound to one strip index at construction. Each event nudges that deck's
 * fader by the negated ActionRegistry.defaultFactor; the event itself is not read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NudgeStripListener implements ActionListener {

    private int stripIndex;
    private ActionRegistry mixer;
    
    NudgeStripListener(ActionRegistry mixer, int stripIndex) {
        this.mixer = mixer;
        this.stripIndex = stripIndex;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        mixer.getDeck(stripIndex).getFader().nudge(-ActionRegistry.defaultFactor);
    }

    
}
