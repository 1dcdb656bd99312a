/*
 * Builds the binding table for a second controller. Unlike the console mapping, it uses note-on
 * messages for buttons and control-change messages for wheels, faders and knobs. buildMappings
 * replaces the inherited map and binds every stroke from a fixed list, with no
 * preference-dependent branch and no rebuild trigger.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

public final class IconIdjMapping extends MidiKeymap {

    /**
     * controller is passed to MidiKeymap unchanged.
     */
    public IconIdjMapping(String controller) {
        super(controller);
    }

    /**
     * Uses a raw HashMap again, hence the unchecked suppression. Each call discards earlier
     * bindings.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    protected final void buildMappings() {

        mappings = new HashMap();

        // Deck buttons use the leading 1 or 2 with unrelated note numbers per side, for example
        // play at 0x46 and 0x37, so no offset rule applies.
        this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x46), MidiActions.ACTION_SP_PLAY);
        this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x37), MidiActions.ACTION_SP_PLAY);

        this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x33), MidiActions.ACTION_SP_CUE);
        this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x47), MidiActions.ACTION_SP_CUE);

        this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x34), MidiActions.ACTION_SP_SET_LOOP_IN);
        this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x36), MidiActions.ACTION_SP_SET_LOOP_IN);

        this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x32), MidiActions.ACTION_SP_SET_LOOP_OUT);
        this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x38), MidiActions.ACTION_SP_SET_LOOP_OUT);

        this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x65), MidiActions.ACTION_SP_SYNC_BPM);
        this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x67), MidiActions.ACTION_SP_SYNC_BPM);

        // Loop range increase is 0x42 and 0x43, while decrease is 0x66 and 0x68, near the sync
        // notes 0x65 and 0x67.
        this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x42), MidiActions.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x43), MidiActions.ACTION_SP_SET_LOOP_RANGE_INCREASE);

        this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x66), MidiActions.ACTION_SP_SET_LOOP_RANGE_DECREASE);
        this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x68), MidiActions.ACTION_SP_SET_LOOP_RANGE_DECREASE);

        // Plain movement uses controllers 0x10 and 0x11 and scratching uses 0x12 and 0x13.
        // IconIdjReceiver gives the two actions separate listeners.
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x10), MidiActions.ACTION_SP_JOGWHEEL);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x11), MidiActions.ACTION_SP_JOGWHEEL);

        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x12), MidiActions.ACTION_SP_JOGWHEEL_SCRATCHING);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x13), MidiActions.ACTION_SP_JOGWHEEL_SCRATCHING);

        // Both decks' touch sensors send note 0x2F and differ only in the leading argument. Value
        // 127 selects TOUCH_ON and 0 selects TOUCH_OFF, and no value-less binding exists for that
        // note.
        this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x2F, 127), MidiActions.ACTION_SP_JOGWHEEL_TOUCH_ON);
        this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x2F, 127), MidiActions.ACTION_SP_JOGWHEEL_TOUCH_ON);

        this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x2F, 0), MidiActions.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x2F, 0), MidiActions.ACTION_SP_JOGWHEEL_TOUCH_OFF);

        // The crossfader and the sample pads use -1 where deck controls use 1 or 2.
        this.bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 0x08), MidiActions.ACTION_MIXER_CROSSFADER);

        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0c), MidiActions.ACTION_MIXER_VOLUME);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x0d), MidiActions.ACTION_MIXER_VOLUME);

        // The first deck's knobs are 0x14, 0x15, 0x17, 0x1e and 0x1c. The second deck's 0x1B,
        // 0x19, 0x18, 0x1f and 0x1d follow no fixed offset, so each side must be edited on its
        // own.
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x14), MidiActions.ACTION_MIXER_EQ_HIGH);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x15), MidiActions.ACTION_MIXER_EQ_MID);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x17), MidiActions.ACTION_MIXER_EQ_LOW);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x1e), MidiActions.ACTION_MIXER_PAN);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x1c), MidiActions.ACTION_MIXER_GAIN);

        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x1B), MidiActions.ACTION_MIXER_EQ_HIGH);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x19), MidiActions.ACTION_MIXER_EQ_MID);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x18), MidiActions.ACTION_MIXER_EQ_LOW);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x1f), MidiActions.ACTION_MIXER_PAN);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x1d), MidiActions.ACTION_MIXER_GAIN);

        // The pitch faders are adjacent controllers, 0x0e and 0x0f.
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0e), MidiActions.ACTION_SP_PITCH_FADER);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x0f), MidiActions.ACTION_SP_PITCH_FADER);

        // SAMPLES ON GROUP 1
        this.bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x55, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT1_ON);
        this.bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x55, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT1_OFF);
        this.bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x58, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT2_ON);
        this.bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x58, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT2_OFF);
        this.bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x5b, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT3_ON);
        this.bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x5b, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT3_OFF);
        this.bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x4C, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT4_ON);
        this.bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x4C, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT4_OFF);

        // SAMPLES ON GROUP 2
        this.bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 0x4E, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT5_ON);
        this.bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 0x4E, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT5_OFF);
        this.bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 0x4F, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT6_ON);
        this.bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 0x4F, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT6_OFF);
        this.bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 0x52, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT7_ON);
        this.bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 0x52, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT7_OFF);
        this.bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 0x53, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT8_ON);
        this.bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 0x53, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT8_OFF);

    }
}
