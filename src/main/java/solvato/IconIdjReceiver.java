package solvato;

import com.solvato.midi.MidiStroke;

import javax.sound.midi.Receiver;

public final class IconIdjReceiver extends AbstractDeckController {
    /** Per deck: true while the deck's jog wheel is touched (the same map as deckFlags, see beginVinylJog). */
    final java.util.HashMap<Integer, Boolean> scratchEnabled = deckFlags;

    public IconIdjReceiver(Receiver controller, int numDecks) {
        super(controller);
    }

    @Override
    protected final void bindActions() {
        // Superclass actions are registered before initControls runs.
        super.bindActions();

        initControls();
    }

    /**
     * Converts the jog wheel value, which is centred on 64, into a signed delta.
     *
     * @param stroke the incoming jog wheel stroke
     */
    static int jogDelta(MidiStroke stroke) {

        int jogState = 0;
        int data2 = stroke.getData2();

        // Worked examples: 70 gives +6, 58 gives -6, and 64 gives 0. The full range 0 to 127 maps
        // to -64 to +63.
        if (data2 != 64) {
            jogState = data2 - 64;
        }

        return jogState;
    }

    @Override
    protected final void bindJogWheel() {
        this.registerAction(MidiActions.ACTION_SP_JOGWHEEL, new JogWheelNormalListener(this));
    }

    /**
     * Scratch strokes get their own listener, which skips the mode checks made for normal jog
     * strokes.
     */
    @Override
    protected final void bindScratch() {
        this.registerAction(MidiActions.ACTION_SP_JOGWHEEL_SCRATCHING, new JogWheelScratchListener(this));
    }

    /** Puts the device's controls in their start state: see onInitialise. */
    private void initControls() {
        onInitialise();
    }
}
