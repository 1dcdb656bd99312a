/*
 * Item listener that sends the given AutoMixButton's current selected state to the controller
 * through sendButtonState, using the mixer's autoMixStroke. It reads isSelected rather than the
 * event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class VinylCheckListener
    implements ItemListener {
    private MidiDeckController2 mixer;
    private AutoMixButton       checkBox;

    VinylCheckListener(MidiDeckController2 mixer, AutoMixButton checkBox) {
        this.mixer = mixer;
        this.checkBox = checkBox;
    }

    @Override
    public final void itemStateChanged(ItemEvent ie) {
        this.mixer.sendButtonState(this.mixer.autoMixStroke, this.checkBox.isSelected());
    }
}
