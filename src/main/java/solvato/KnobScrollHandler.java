/*
 * Chooses a knob's scroll action from its mode in preferences: file archive scroll for 0, playlist
 * scroll for 1, mixer effect control for 2. It then runs that action with the same stroke and
 * index.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class KnobScrollHandler extends MidiStrokeAction {
    private DenonLightController mixer;

    KnobScrollHandler(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        MidiStrokeAction action = null;
        switch (this.mixer.denonPreferences.getKnobMode(index)) {
            case 0: {
                action = (MidiStrokeAction) this.mixer.getActionMap().get(SoundPlayerAction.ACTION_FA_SCROLL);
                break;
            }
            case 1: {
                action = (MidiStrokeAction) this.mixer.getActionMap().get(ActionIds.ACTION_PL_SCROLL);
                break;
            }
            case 2: {
                action = (MidiStrokeAction) this.mixer.getActionMap().get(ActionIds.ACTION_MIXER_CONTROL_EFFECTS);
                break;
            }
        }
        // Any other mode leaves action null, so the stroke is dropped without error.
        if (action != null) {
            action.perform(stroke, index);
        }
    }
}
