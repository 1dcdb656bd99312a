/*
 * Turns a MIDI stroke into a click on the matching mute button, found through the mixer singleton
 * at each stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The mute button of the deck's channel (in the crossfader section): a press flips it. */
final class ChannelSelectHandler extends MidiStrokeAction {

    private final MixerControlMapping controller;

    ChannelSelectHandler(final MixerControlMapping controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deck) {
        // Second data byte below ledOnValue is ignored; only values at or above it click.
        if (stroke.getData2() < controller.ledOnValue) {
            return;
        }
        final CrossfaderPanel section = MixerPanel2.getInstance().getCrossfaderSection();
        // Deck 1 picks player 1's mute; any other deck number picks player 2's.
        final MuteButton2 mute = (deck == 1) ? section.getMuteButtonPlayer1() : section.getMuteButtonPlayer2();
        if (mute != null) {
            mute.doClick(0);
        }
    }
}
