/*
 * Turns one stroke into a row move in the focused component. A data2 below midiCenterValue selects
 * the next row, and any other value selects the previous row.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class RowNavHandler
    extends MidiStrokeAction {
    private MidiDeckController2 mixer;

    RowNavHandler(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke epdms, int deck) {
        // In both branches, data2 is first overwritten with ledMaxValue. The forwarded action
        // therefore sees that value, not the incoming one.
        if (epdms.getData2() < this.mixer.midiCenterValue) {
            epdms.setData2(this.mixer.ledMaxValue);

            // The row action is looked up by its id in the mixer's actionMap on every stroke, then
            // cast to MidiStrokeAction and run with the same deck.
            MidiStrokeAction action = (MidiStrokeAction)this.mixer.actionMap
                                                                  .get(ActionIds
                                                                           .ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT);
            action.perform(epdms, deck);
        } else {
            epdms.setData2(this.mixer.ledMaxValue);

            MidiStrokeAction action = (MidiStrokeAction)this.mixer.actionMap
                                                                  .get(ActionIds
                                                                           .ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT);
            action.perform(epdms, deck);
        }
    }
}
