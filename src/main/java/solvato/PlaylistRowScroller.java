package solvato;

import com.solvato.midi.MidiStroke;

// ============================================================================
// === Handles rotating of the knob for scrolling up and down in a table.
// === A data2 value below the center value selects the next row, any other
// === value selects the previous row. Makes use of
// === ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT
// === and
// === ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT.
// ============================================================================
final class PlaylistRowScroller extends AbstractMidiReceiver {
    /**
     * Placeholder to communicate with enclosing class.
     */
    private MixerDeck deckCT;

    /**
     * CTOR Creates a new instance of object <code>PlaylistRowScroller</code>.
     *
     * @param ownerCT The owning deck control.
     */
    PlaylistRowScroller(final MixerDeck ownerCT) {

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

        // Values below the center select the next row. The center value itself and everything
        // above it select the previous row.
        if (midiStroke.getData2() < deckCT.midiCenterValue) {

            /* Set the value for the next move */
            midiStroke.setData2(deckCT.ledMaxValue);

            // The cast requires the registered entry to be an AbstractMidiReceiver. A missing
            // entry makes the call on the next line throw a NullPointerException.
            final AbstractMidiReceiver action = (AbstractMidiReceiver) deckCT.actionMap.get(ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT);
            action.perform(midiStroke, currentLedMode);
        } else {

            /* Set the value for the next move */
            midiStroke.setData2(deckCT.ledMaxValue);

            final AbstractMidiReceiver action = (AbstractMidiReceiver) deckCT.actionMap.get(ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT);
            action.perform(midiStroke, currentLedMode);
        }
    }
}
