/*
 * On a MIDI stroke at or above the mixer's ledOnValue, queues a ThresholdClickTask on the Swing
 * event thread to click the deck's cue button. Lower values do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class ThresholdClickHandler extends MidiStrokeAction {
    final AbstractDeckController mixer;
    
    ThresholdClickHandler(AbstractDeckController mixer) {
        this.mixer = mixer;
    }
    
    @Override
    public final void perform(MidiStroke stroke, final int deck) {
        if (stroke.getData2() >= mixer.ledOnValue) {
            SwingUtilities.invokeLater(new ThresholdClickTask(this, deck));
        }
    }
}
