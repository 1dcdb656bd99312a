/*
 * Clicks the monitor button of the channel the action is fired for.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * One click of the channel's monitor (pre-fader listen) button.
 */
final class MonitorButtonAction extends SimpleAction {

    private final ActionRegistry owner;

    MonitorButtonAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int channelIndex) {
        // The channel index picks the crossfader section's button. doClick runs its listeners as a
        // user click would.
        MixerPanel2.getInstance().getCrossfaderSection().getBankButton(channelIndex).doClick();
    }
}
