package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Responds to focus gain and loss events on the file archive tree in order to align some button lights
 */
final class FocusGainLossListener implements FocusListener {

    private HerculesMixerController mixer;

    /**
     * Store a reference to the controller instance that sends the MIDI messages
     *
     * @param mixer the controller used for sending the MIDI messages
     */
    FocusGainLossListener(HerculesMixerController mixer) {
        this.mixer = mixer;
    }

    /**
     * When the tree receives the focus, one button light is switched on and the other off
     *
     * @param e the FocusEvent
     */
    @Override
    public final void focusGained(FocusEvent e) {
        // After each focus event exactly one of stroke18 and stroke22 is lit: stroke18 while the
        // tree has focus, stroke22 otherwise.
        this.mixer.sendButtonState(this.mixer.stroke18, true);
        this.mixer.sendButtonState(this.mixer.stroke22, false);
    }

    /**
     * When the tree loses the focus, the two button lights are swapped back
     *
     * @param e the FocusEvent
     */
    @Override
    public final void focusLost(FocusEvent e) {
        // As in focusGained, the light switched on is sent first.
        this.mixer.sendButtonState(this.mixer.stroke22, true);
        this.mixer.sendButtonState(this.mixer.stroke18, false);
    }
}
