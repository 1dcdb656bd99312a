/*
 * Dispatches a knob's button stroke by the knob mode set in preferences, then runs the chosen
 * action from the mixer's action map with the same stroke. Mode 0 splits press and release. A
 * press schedules a DelayedLoadTask on a new Timer stored in the mixer. A release cancels that
 * timer and picks tree toggle or add-to-playlist, unless the delayed task already fired. Mode 1
 * loads or moves playlist files on press, and mode 2 toggles mixer effects on press.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.Timer;

final class KnobButtonHandler extends MidiStrokeAction {
    /**
     * Package-visible because DelayedLoadTask reads the mixer through its owner.
     */
    final DenonLightController mixer;

    KnobButtonHandler(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        MidiStrokeAction action = null;
        switch (this.mixer.denonPreferences.getKnobMode(index)) {
            case 0: {
                // a press held for 500 ms is handled by the delayed task; a shorter one on release
                if (stroke.getComand() == MidiKeymap.STATUS_NOTE_ON) {
                    final DelayedLoadTask loadTask = new DelayedLoadTask(this, index, stroke);
                    (this.mixer.knobTimer = new Timer()).schedule(loadTask, 500L);
                }
                else if (stroke.getComand() == MidiKeymap.STATUS_NOTE_OFF) {
                    // knobLedStates is indexed from 0 while index starts at 1, so knob 1 uses slot
                    // 0.
                    if (!this.mixer.knobLedStates[index - 1]) {
                        this.mixer.knobTimer.cancel();
                        this.mixer.knobTimer.purge();
                        if (this.mixer.denonPreferences.isEnableFATreeMode()) {
                            action = (MidiStrokeAction) this.mixer.getActionMap().get(ActionIds.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP);
                        }
                        else {
                            action = (MidiStrokeAction) this.mixer.getActionMap().get(ActionIds.ACTION_FA_ADD_TO_PLAYLIST);
                        }
                    }
                    // The flag is cleared on every release, so the next press starts fresh.
                    this.mixer.knobLedStates[index - 1] = false;
                    break;
                }
                break;
            }
            case 1: {
                if (stroke.getComand() == MidiKeymap.STATUS_NOTE_ON) {
                    // A held back key turns the press from loading into moving the selected files
                    // to the other playlist.
                    if (this.mixer.denonPreferences.isBackKeyPressed(index)) {
                        action = (MidiStrokeAction) this.mixer.getActionMap().get(ActionIds.ACTION_PL_MOVE_SELECTED_FILES_TO_OTHER_PLAYLIST);
                        break;
                    }
                    action = (MidiStrokeAction) this.mixer.getActionMap().get(ActionIds.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
                    break;
                }
                break;
            }
            case 2: {
                if (stroke.getComand() == MidiKeymap.STATUS_NOTE_ON) {
                    action = (MidiStrokeAction) this.mixer.getActionMap().get(ActionIds.ACTION_MIXER_EFFECTS_ONOFF);
                    break;
                }
                break;
            }
        }
        // Unknown modes, and strokes that match no branch, leave action null, so nothing runs.
        if (action != null) {
            action.perform(stroke, index);
        }
    }
}
