/*
 * Turns a MIDI stroke into a click on a deck's loop range decrease button, performed on the event
 * thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Narrows the loop range of the deck the stroke is for (the deck's loop range down button), on
 * presses only.
 */
final class LoopRangeHandler extends AbstractMidiReceiver {

    final ConsoleMidiController owner;

    LoopRangeHandler(ConsoleMidiController controller) {
        owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, final int deck) {
        // Same press threshold as the other buttons of this controller.
        if (stroke.getData2() > 64) {
            // Only data values above 64 act, so values of 64 and below, such as 0, do nothing; the
            // click itself is queued for the event thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // The deck is looked up when the task runs; an unknown deck number gives null,
                    // and then nothing happens.
                    Deck target = owner.getDeck(deck);
                    if (target != null) {
                        target.getLoopRangeDecreaseButton().doClick();
                    }
                }
            });
        }
    }
}
