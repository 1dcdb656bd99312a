/*
 * Item listener that sends the given NextButton's current selected state to the controller through
 * sendButtonState, using the mixer's syncStroke. It reads isSelected rather than the event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SyncCheckListener
    implements ItemListener {
    private MidiDeckController2 mixer;
    private NextButton          checkBox;

    SyncCheckListener(MidiDeckController2 mixer, NextButton checkBox) {
        this.mixer = mixer;
        this.checkBox = checkBox;
    }

    @Override
    public final void itemStateChanged(ItemEvent ie) {
        this.mixer.sendButtonState(this.mixer.syncStroke, this.checkBox.isSelected());
    }
}
