/*
 * Timer task that KnobButtonHandler schedules on a knob press. When it fires outside tree mode, it
 * marks the knob's LED state and runs the mixer's load-selected-playlist-file action with the
 * original stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.TimerTask;

final class DelayedLoadTask extends TimerTask {
    private KnobButtonHandler owner;
    private int knobIndex;
    private MidiStroke stroke;

    DelayedLoadTask(final KnobButtonHandler owner, final int knobIndex, final MidiStroke stroke) {
        super();
        this.owner = owner;
        this.knobIndex = knobIndex;
        this.stroke = stroke;
    }

    @Override
    public final void run() {
        if (!this.owner.mixer.denonPreferences.isEnableFATreeMode()) {
            // The flag tells the later release that the hold already acted, so the release skips
            // its own action. knobIndex starts at 1, hence the minus one.
            this.owner.mixer.knobLedStates[this.knobIndex - 1] = true;
            final MidiStrokeAction action = (MidiStrokeAction) this.owner.mixer.getActionMap().get(SoundPlayerAction.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE);
            action.perform(this.stroke, this.knobIndex);
        }
    }
}
