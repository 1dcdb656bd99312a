/*
 * Gives AbstractDeckController a second name and forwards both constructors to it unchanged,
 * adding no state.
 */
package solvato;

import javax.sound.midi.Receiver;

/**
 * The name under which StrokeMapper, MixerController2 and MidiDeckController3 know the deck
 * controller base. Everything is in AbstractDeckController.
 */
public abstract class MidiReceiverBase extends AbstractDeckController {

    public MidiReceiverBase() {
        super();
    }

    /**
     * The receiver goes straight to AbstractDeckController, and this class keeps no copy of it.
     */
    public MidiReceiverBase(Receiver receiver) {
        super(receiver);
    }
}
