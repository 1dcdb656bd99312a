/*
 * Turns a MIDI stroke into one of four deck commands and queues it on the Swing event thread. In
 * waitlist mode the target is the waitlist playlist panel's active deck, looked up when the task
 * runs. Otherwise it is the stroke's own deck, captured now. A second data byte below the mixer's
 * center value picks next or play, and one at or above it picks prev or stop. A held back key
 * selects the next/prev pair.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import javax.swing.SwingUtilities;

final class ChannelSelectHandler2 extends MidiStrokeAction {
    private DenonLightController mixer;

    ChannelSelectHandler2(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        final int value = stroke.getData2();
        final SoundPlayerPanel channel = this.mixer.getDeck(index);
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            // Focus moves synchronously, before the task is queued, so it is in place before the
            // command runs.
            FocusContext.getInstance().focusComponent(PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getActiveDeck());
            if (this.mixer.denonPreferences.isBackKeyPressed(index)) {
                // Example: with a center of 64, value 10 plus back key queues DeckNextTask, and
                // value 64 queues DeckPrevTask.
                if (value < this.mixer.midiCenterValue) {
                    SwingUtilities.invokeLater(new DeckNextTask(this));
                }
                else {
                    SwingUtilities.invokeLater(new DeckPrevTask(this));
                }
            }
            else if (value < this.mixer.midiCenterValue) {
                SwingUtilities.invokeLater(new DeckPlayTask(this));
            }
            else {
                SwingUtilities.invokeLater(new DeckStopTask(this));
            }
        }
        else {
            // Outside waitlist mode the playlist controller of the stroke's deck gets focus
            // instead.
            FocusContext.getInstance().focusComponent(channel.getPlaylistView().getController());
            if (this.mixer.denonPreferences.isBackKeyPressed(index)) {
                if (value < this.mixer.midiCenterValue) {
                    SwingUtilities.invokeLater(new ChannelNextTask(this, channel));
                }
                else {
                    SwingUtilities.invokeLater(new ChannelPrevTask(this, channel));
                }
            }
            else if (value < this.mixer.midiCenterValue) {
                SwingUtilities.invokeLater(new ChannelPlayTask(this, channel));
            }
            else {
                SwingUtilities.invokeLater(new ChannelStopTask(this, channel));
            }
        }
    }
}
