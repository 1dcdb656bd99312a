package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

// ============================================================================
// === If a button was released, the Sampler gets stopped. CHANGES Sampler 1
// === when on Basic Layout and Sampler 5 when on Shift Layout.
// ============================================================================
final class SampleSlot1Or5OffHandler extends AbstractMidiReceiver {
    /**
     * Placeholder to communicate with enclosing class.
     */
    private MixerDeck deckCT;

    /**
     * CTOR Creates a new instance of object <code>SampleSlot1Or5OffHandler</code>.
     *
     * @param ownerCT The owning deck control.
     */
    SampleSlot1Or5OffHandler(final MixerDeck ownerCT) {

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

        // Same choice as the matching press handler: true stops slot 5, false stops slot 1.
        if (/*do we got a saved shift?*/deckCT.setJogState(currentLedMode)) {

            final Action upAction = ActionRegistry.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT5_OFF.id);
            // The action gets a null event, so it must not read from it. A missing registry entry
            // causes a NullPointerException here.
            upAction.actionPerformed(null);
        } else {

            final Action upAction = ActionRegistry.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_OFF.id);
            upAction.actionPerformed(null);
        }
    }
}
