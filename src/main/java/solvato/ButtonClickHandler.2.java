package solvato;

import com.solvato.midi.MidiStroke;

// ============================================================================
// === Simulates a click on the record button when data2 is below the
// === center value.
// ============================================================================
final class ButtonClickHandler extends AbstractMidiReceiver {
    /**
     * Placeholder to communicate with enclosing class.
     */
    private MixerDeck deckCT;

    /**
     * CTOR Creates a new instance of object <code>ButtonClickHandler</code>.
     *
     * @param ownerCT The owning deck control.
     */
    ButtonClickHandler(final MixerDeck ownerCT) {

        super();
        deckCT = ownerCT;
    }

    // === UPDATERS =========================================================
    /**
     * MIDI-Event has arrived, now handle it.
     *
     * @param midiStroke     The data around the event.
     * @param currentLedMode The current state of the device leds.
     */
    @Override
    public final void perform(final MidiStroke midiStroke, final int currentLedMode) {

        // Only values below the center trigger a click. The center value and everything above it
        // are ignored.
        if (midiStroke.getData2() < deckCT.midiCenterValue) {
            // The browser panel is activated first, before the record button is clicked.
            BrowserPanel.getInstance().activate();

            final RecordButton recordButtonRB = MasterEffectsPanel.getInstance().getRecordPanel().getRecordButton();

            recordButtonRB.doClick();
        }
    }
}
