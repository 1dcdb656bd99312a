/*
 * Focus listener that mirrors focus onto two LEDs of a DeckMidiController2: gaining focus turns
 * leftFocusState on and rightFocusState off, and losing focus does the reverse.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusStateListener implements FocusListener
{
    private DeckMidiController2 mixer;
    
    FocusStateListener(DeckMidiController2 mixer)
    {
        this.mixer = mixer;
    }
    
    @Override
    public final void focusGained(FocusEvent e)
    {
        mixer.updateLed(mixer.leftFocusState, true);
        mixer.updateLed(mixer.rightFocusState, false);
    }
    
    @Override
    public final void focusLost(FocusEvent e)
    {
        mixer.updateLed(mixer.rightFocusState, true);
        mixer.updateLed(mixer.leftFocusState, false);
    }
}
