/*
 * Sets a deck's bar-search slider to plus or minus a send level fixed at construction, picking the
 * sign from the MIDI value and applying it on the Swing event thread through the Positive and
 * Negative runnables.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class MidiSendLevelHandler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    final double sendLevel;
    final AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    MidiSendLevelHandler(AbstractDeckController pfdc, double currentSendLevel) {
        this.deckController = pfdc;
        this.sendLevel = currentSendLevel;
    }

    @Override
    public final void perform(MidiStroke stroke, int index) {

        // The center itself counts as negative: if midiCenterValue were 64, data 65 gives
        // +sendLevel and data 64 gives -sendLevel.
        if (stroke.getData2() > deckController.midiCenterValue) {
            SwingUtilities.invokeLater(new PositiveSendLevelRunnable(this, index));
        } else {
            SwingUtilities.invokeLater(new NegativeSendLevelRunnable(this, index));
        }
    }
}
