package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

// ============================================================================
// === If a button was pressed, the Sampler gets activated. CHANGES Sampler 2
// === when on Basic Layout and Sampler 6 when on Shift Layout.
// ============================================================================
final class SampleSlot2Or6OnHandler extends AbstractMidiReceiver {
    /**
     * Placeholder to communicate with enclosing class.
     */
    private MixerDeck deckCT;

    /**
     * CTOR Creates a new instance of object <code>SampleSlot2Or6OnHandler</code>.
     *
     * @param ownerCT The owning deck control.
     */
    SampleSlot2Or6OnHandler(final MixerDeck ownerCT) {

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

        // The boolean result of setJogState chooses the slot: true goes to slot 6, false to slot
        // 2.
        if (deckCT.setJogState(currentLedMode)) { // do we got a saved shift?

            final Action downAction = ActionRegistry.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_ON.id);
            // The action gets a null event, so it must not read from it. A missing registry entry
            // causes a NullPointerException here.
            downAction.actionPerformed(null);
        } else {

            final Action downAction = ActionRegistry.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_ON.id);
            downAction.actionPerformed(null);
        }
    }
}
