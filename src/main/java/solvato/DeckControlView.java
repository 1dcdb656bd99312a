/*
 * Mixer panel for a deck, built entirely by the MixerPanel constructor.
 */
package solvato;

public final class DeckControlView extends MixerPanel {

    public DeckControlView(MixerPanel2 mixerPanel2, SoundPlayerPanel soundPlayer) {
        super(mixerPanel2, soundPlayer);
    }
}
