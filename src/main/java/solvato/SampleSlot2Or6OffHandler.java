package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

// ============================================================================
// === If a button was released, the Sampler gets stopped. CHANGES Sampler 2
// === when on Basic Layout and Sampler 6 when on Shift Layout.
// ============================================================================
final class SampleSlot2Or6OffHandler extends AbstractMidiReceiver {
    /**
     * Placeholder to communicate with enclosing class.
     */
    private MixerDeck deckCT;

    /**
     * CTOR Creates a new instance of object <code>SampleSlot2Or6OffHandler</code>.
     *
     * @param ownerCT The owning deck control.
     */
    SampleSlot2Or6OffHandler(final MixerDeck ownerCT) {

        super();
        deckCT = ownerCT;
    }

    // === UPDATERS =========================================================
    /**
     * If statechange occurred on this button, now handle it.
     *
     * @param midiStroke     The data around the event.
     * @param currentLedMode The current state of the device leds.
     */
    @Override
    public final void perform(final MidiStroke midiStroke, final int currentLedMode) {

        // Same choice as the matching press handler: true stops slot 6, false stops slot 2.
        if (/*do we got a saved shift?*/deckCT.setJogState(currentLedMode)) {

            final Action upAction = ActionRegistry.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_OFF.id);
            // The action gets a null event, so it must not read from it. A missing registry entry
            // causes a NullPointerException here.
            upAction.actionPerformed(null);
        } else {

            final Action upAction = ActionRegistry.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_OFF.id);
            upAction.actionPerformed(null);
        }
    }
}
