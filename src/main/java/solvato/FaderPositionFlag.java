package solvato;

import com.solvato.midi.MidiStroke;

// ============================================================================
// === Detects if the movable fader was last seen in upper or lower
// === half of the possible range. The investigated value is relative to
// === the center value 64 (0x40).
// ===
// === @param data2 Value of up/down directed move of the fader.
// ============================================================================
final class FaderPositionFlag extends AbstractMidiReceiver {
    /**
     * Placeholder to communicate with enclosing class.
     */
    private MixerDeck deckCT;

    /**
     * CTOR Creates a new instance of object <code>FaderPositionFlag</code>.
     *
     * @param ownerCT The owning deck control.
     */
    FaderPositionFlag(final MixerDeck ownerCT) {

        super();
        deckCT = ownerCT;
    }

    // === UPDATERS =========================================================
    /**
     * Sets the pitchEnabled field depending on the fader position.
     *
     * @param midiStroke     The data around the event.
     * @param currentLedMode The current state of the device leds.
     */
    @Override
    public final void perform(final MidiStroke midiStroke, final int currentLedMode) {

        // The flag is true only in the lower half. For example, 63 (0x3F) gives true, while 64
        // (0x40) and anything above give false.
        deckCT.pitchEnabled = midiStroke.getData2() < 0x40;
    }
}
