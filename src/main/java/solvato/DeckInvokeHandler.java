/*
 * When a stroke's value reaches the sample-player controller's ledOnValue, queues a
 * TempoMessageTask for that channel on the Swing event thread; weaker strokes are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class DeckInvokeHandler extends AbstractMidiReceiver {

    final MidiSamplePlayerController owner;

    DeckInvokeHandler(MidiSamplePlayerController controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (stroke.getData2() >= this.owner.ledOnValue) {
            SwingUtilities.invokeLater(new TempoMessageTask(this, channel));
        }
    }
}
