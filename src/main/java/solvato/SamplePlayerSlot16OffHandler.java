/*
 * Forwards every MIDI stroke to the Swing Action stored in ActionRegistry3 under the
 * ACTION_SAMPLEPLAYER_SLOT16_OFF id, so MIDI runs the same Action object the registry holds.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlot16OffHandler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    SamplePlayerSlot16OffHandler(AbstractDeckController pfdc) {}

    @Override
    public final void perform(MidiStroke stroke, int index) {
    	Action action  =(ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT16_OFF.id));
		// The action is looked up on each stroke and receives a null event, so it must not read
		// its ActionEvent.
		action.actionPerformed(null);

    }
}
