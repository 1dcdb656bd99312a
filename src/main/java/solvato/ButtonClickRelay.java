/*
 * Turns a press into a click on the mixer button of the track list belonging to the player that
 * DualSoundPlayer returns for channelId.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ButtonClickRelay extends AbstractMidiReceiver {
    private Synq2000Controller owner;
    ButtonClickRelay(Synq2000Controller x) {
        this.owner = x;
    }
    @Override
    public final void perform(MidiStroke stroke, int channelId) {
        int velocity = stroke.getData2();
        // Values above the owner's midiCenterValue are presses; releases at or below it do
        // nothing.
        if(velocity > this.owner.midiCenterValue) {
            SoundPlayerPanel channel = DualSoundPlayer.getInstance().getPlayer(channelId);
            channel.getTrackList().getMixer().doClick();
        }
    }
}
