/*
 * Builds the table that maps each incoming controller message to a named MIDI action:
 * buildMappings starts a fresh HashMap and fills it with bind calls. Per-deck controls come in
 * left/right pairs, with 1 or 2 as the leading argument. Controls shared by both decks use the
 * three-argument form without that argument. Buttons are note-on strokes and knobs or faders are
 * control-change strokes, except the two pitch faders, which are pitch-bend strokes told apart by
 * their player ID.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

public final class ReloopMidiMapping extends MidiKeymap {

    public ReloopMidiMapping(String name)
    {
        // The name goes to MidiKeymap unchanged; ReloopReceiver passes a fixed lowercase name.
        super(name);
    }

    @Override
    protected final void buildMappings()
    {
        // Replacing mappings first means a repeated call to buildMappings starts from an empty
        // table instead of adding to the old one.
        mappings = new HashMap();
        // Most right-deck numbers are the left-deck number plus 60, as with pause at 24 and 84
        // here; the effect bindings at the end do not follow that rule.
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 24), MidiActions.ACTION_SP_PAUSE);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 84), MidiActions.ACTION_SP_PAUSE);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 25), MidiActions.ACTION_SP_PLAY);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 85), MidiActions.ACTION_SP_PLAY);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 23), MidiActions.ACTION_SP_CUE);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 83), MidiActions.ACTION_SP_CUE);
        MidiStroke volumeLeftStroke = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 6);
        MidiStroke volumeRightStroke = new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 66);
        bind(volumeLeftStroke, MidiActions.ACTION_MIXER_VOLUME);
        bind(volumeRightStroke, MidiActions.ACTION_MIXER_VOLUME);
        // Crossfader, PFL mix, master volume, browse row and focus-next belong to neither deck, so
        // they take the three-argument form without the leading 1 or 2.
        bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 18), MidiActions.ACTION_MIXER_CROSSFADER);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 26), MidiActions.ACTION_MIXER_MONITOR_ONOFF);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 86), MidiActions.ACTION_MIXER_MONITOR_ONOFF);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 27), MidiActions.ACTION_SP_SWITCH_VINYL_CD_MODE);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 87), MidiActions.ACTION_SP_SWITCH_VINYL_CD_MODE);
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 11), MidiActions.ACTION_SP_JOGWHEEL);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 71), MidiActions.ACTION_SP_JOGWHEEL);
        bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 16), MidiActions.ACTION_MIXER_PFL_MIX);
        // Control change 15 feeds the master-volume key, which ReloopJockeyReceiver ties to an
        // action that copies the second data byte into the volume level.
        bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 15), MidiActions.ACTION_MIXER_MASTER_VOLUME);
        MidiStroke gainLeftStroke = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 2);
        MidiStroke gainRightStroke = new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 62);
        bind(gainLeftStroke, MidiActions.ACTION_MIXER_GAIN);
        bind(gainRightStroke, MidiActions.ACTION_MIXER_GAIN);
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 3), MidiActions.ACTION_MIXER_EQ_HIGH);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 63), MidiActions.ACTION_MIXER_EQ_HIGH);
        // Kill strokes carry a fifth argument of 127 that plain button strokes lack; the kill
        // actions themselves toggle only when the second data byte is above 64.
        MidiStroke eqHighLeftStroke = new MidiStroke(1, 0, STATUS_NOTE_ON, 20, 127);
        MidiStroke eqHighRightStroke = new MidiStroke(2, 0, STATUS_NOTE_ON, 80, 127);
        bind(eqHighLeftStroke, MidiActions.ACTION_MIXER_EQ_HIGH_KILL);
        bind(eqHighRightStroke, MidiActions.ACTION_MIXER_EQ_HIGH_KILL);
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 4), MidiActions.ACTION_MIXER_EQ_MID);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 64), MidiActions.ACTION_MIXER_EQ_MID);
        MidiStroke eqMidLeftStroke = new MidiStroke(1, 0, STATUS_NOTE_ON, 21, 127);
        MidiStroke eqMidRightStroke = new MidiStroke(2, 0, STATUS_NOTE_ON, 81, 127);
        bind(eqMidLeftStroke, MidiActions.ACTION_MIXER_EQ_MID_KILL);
        bind(eqMidRightStroke, MidiActions.ACTION_MIXER_EQ_MID_KILL);
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 5), MidiActions.ACTION_MIXER_EQ_LOW);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 65), MidiActions.ACTION_MIXER_EQ_LOW);
        MidiStroke eqLowLeftStroke = new MidiStroke(1, 0, STATUS_NOTE_ON, 22, 127);
        MidiStroke eqLowRightStroke = new MidiStroke(2, 0, STATUS_NOTE_ON, 82, 127);
        bind(eqLowLeftStroke, MidiActions.ACTION_MIXER_EQ_LOW_KILL);
        bind(eqLowRightStroke, MidiActions.ACTION_MIXER_EQ_LOW_KILL);
        MidiStroke selectedFileLeftStroke = new MidiStroke(1, 0, STATUS_NOTE_ON, 19);
        MidiStroke selectedFileRightStroke = new MidiStroke(2, 0, STATUS_NOTE_ON, 79);
        bind(selectedFileLeftStroke, MidiActions.ACTION_SP_LOAD_SELECTED_FILE);
        bind(selectedFileRightStroke, MidiActions.ACTION_SP_LOAD_SELECTED_FILE);
        // Control change 19 moves the row in the focused component, and note 30 moves focus on, so
        // the controller can browse without a deck.
        bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 19), MidiActions.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
        bind(new MidiStroke(0, STATUS_NOTE_ON, 30), MidiActions.ACTION_FOCUS_NEXT);
        // Each pitch-bend button is bound on both note-on and note-off to the same action, so that
        // action is reached by the press and by the release.
        MidiStroke pitchBendFwd1Stroke = new MidiStroke(1, 0, STATUS_NOTE_ON, 4);
        MidiStroke pitchBendFwd1ReleasedStroke = new MidiStroke(1, 0, STATUS_NOTE_OFF, 4);
        MidiStroke pitchBendRwd1Stroke = new MidiStroke(1, 0, STATUS_NOTE_ON, 3);
        MidiStroke pitchBendRwd1ReleasedStroke = new MidiStroke(1, 0, STATUS_NOTE_OFF, 3);
        bind(pitchBendFwd1Stroke, MidiActions.ACTION_SP_PITCH_BEND_UP);
        bind(pitchBendFwd1ReleasedStroke, MidiActions.ACTION_SP_PITCH_BEND_UP);
        bind(pitchBendRwd1Stroke, MidiActions.ACTION_SP_PITCH_BEND_DOWN);
        bind(pitchBendRwd1ReleasedStroke, MidiActions.ACTION_SP_PITCH_BEND_DOWN);
        MidiStroke pitchBendFwd2Stroke = new MidiStroke(2, 0, STATUS_NOTE_ON, 64);
        MidiStroke pitchBendFwd2ReleasedStroke = new MidiStroke(2, 0, STATUS_NOTE_OFF, 64);
        MidiStroke pitchBendRwd2Stroke = new MidiStroke(2, 0, STATUS_NOTE_ON, 63);
        MidiStroke pitchBendRwd2ReleasedStroke = new MidiStroke(2, 0, STATUS_NOTE_OFF, 63);
        bind(pitchBendFwd2Stroke, MidiActions.ACTION_SP_PITCH_BEND_UP);
        bind(pitchBendFwd2ReleasedStroke, MidiActions.ACTION_SP_PITCH_BEND_UP);
        bind(pitchBendRwd2Stroke, MidiActions.ACTION_SP_PITCH_BEND_DOWN);
        bind(pitchBendRwd2ReleasedStroke, MidiActions.ACTION_SP_PITCH_BEND_DOWN);
        // The fader strokes differ by their first argument, 0 and 1, and are given players 1 and 2
        // explicitly. PitchFaderAction2 then folds both data bytes of each message into one value.
        MidiStroke pitchMidi1Stroke = new MidiStroke(0, STATUS_PITCH_BEND);
        pitchMidi1Stroke.setPlayerID(1);
        bind(pitchMidi1Stroke, MidiActions.ACTION_SP_PITCH_FADER);
        MidiStroke pitchMidi2Stroke = new MidiStroke(1, STATUS_PITCH_BEND);
        pitchMidi2Stroke.setPlayerID(2);
        bind(pitchMidi2Stroke, MidiActions.ACTION_SP_PITCH_FADER);
        MidiStroke pitchTimeLeftStroke = new MidiStroke(1, 0, STATUS_NOTE_ON, 2);
        MidiStroke pitchTimeRightStroke = new MidiStroke(2, 0, STATUS_NOTE_ON, 62);
        // Notes 2 and 62 are also the strokes ReloopJockeyReceiver uses to light the pitch-time
        // state.
        bind(pitchTimeLeftStroke, MidiActions.ACTION_SP_SWITCH_PITCH_TIME);
        bind(pitchTimeRightStroke, MidiActions.ACTION_SP_SWITCH_PITCH_TIME);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 1), MidiActions.ACTION_SP_SYNC_BPM);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 61), MidiActions.ACTION_SP_SYNC_BPM);
        MidiStroke setLoopInLeftStroke = new MidiStroke(1, 0, STATUS_NOTE_ON, 15);
        MidiStroke setLoopInRightStroke = new MidiStroke(2, 0, STATUS_NOTE_ON, 75);
        bind(setLoopInLeftStroke, MidiActions.ACTION_SP_SET_LOOP_IN);
        bind(setLoopInRightStroke, MidiActions.ACTION_SP_SET_LOOP_IN);
        MidiStroke setLoopOutLeftStroke = new MidiStroke(1, 0, STATUS_NOTE_ON, 16);
        MidiStroke setLoopOutRightStroke = new MidiStroke(2, 0, STATUS_NOTE_ON, 76);
        bind(setLoopOutLeftStroke, MidiActions.ACTION_SP_SET_LOOP_OUT);
        bind(setLoopOutRightStroke, MidiActions.ACTION_SP_SET_LOOP_OUT);
        MidiStroke loopActivateLeftStroke = new MidiStroke(1, 0, STATUS_NOTE_ON, 17);
        MidiStroke loopActivateRightStroke = new MidiStroke(2, 0, STATUS_NOTE_ON, 77);
        bind(loopActivateLeftStroke, MidiActions.ACTION_SP_SET_LOOP_ACTIVATE);
        bind(loopActivateRightStroke, MidiActions.ACTION_SP_SET_LOOP_ACTIVATE);
        // Effect bindings break the plus-60 pairing: the left flanger switch is note 6 and its
        // knob control 7, while the right ones are note 71 and control 68.
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 6, 127), MidiActions.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 71, 127), MidiActions.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 11, 127), MidiActions.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 66, 127), MidiActions.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 8, 127), MidiActions.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 73, 127), MidiActions.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        // These knob values reach FlangerAction, CutoffAction and ResonanceAction, which step by
        // five up or down depending on whether the value is above or below 64.
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 7), MidiActions.ACTION_MIXER_EFFECTS_FLANGER);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 68), MidiActions.ACTION_MIXER_EFFECTS_FLANGER);
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 8), MidiActions.ACTION_MIXER_EFFECTS_CUTOFF);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 67), MidiActions.ACTION_MIXER_EFFECTS_CUTOFF);
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 9), MidiActions.ACTION_MIXER_EFFECTS_RESONANCE);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 70), MidiActions.ACTION_MIXER_EFFECTS_RESONANCE);
    }
}
