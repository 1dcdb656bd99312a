/*
 * Binds the jog-wheel deck's MIDI messages to player 1 actions, all with second argument 7, the
 * value setJogState gives deck 1. Notes 0x40 and 0x41 play and cue, controller 45 drives the pitch
 * fader, matching what the pitch slider listeners send, and controller 118 drives the jog wheel.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

public final class StantonJogWheelMidiMap extends MidiKeymap
{
    /*------------------------------------------------------------------------*/
    public StantonJogWheelMidiMap(final String preName)
    {
        super(preName);
    } // End of constructor.
    // --------------------------------------------------------------------

    @Override
    protected final void buildMappings()
    {
        mappings = new HashMap();

        bind(new MidiStroke(1, 7, STATUS_NOTE_ON, 0x41), ActionIds.ACTION_SP_CUE);
        bind(new MidiStroke(1, 7, STATUS_NOTE_ON, 0x40), ActionIds.ACTION_SP_PLAY);
        bind(new MidiStroke(1, 7, STATUS_CONTROL_CHANGE, 0x2d),
            ActionIds.ACTION_SP_PITCH_FADER); // 45
        bind(new MidiStroke(1, 7, STATUS_CONTROL_CHANGE, 0x76),
            ActionIds.ACTION_SP_JOGWHEEL); // 118
        // Touch on and touch off share note 0x77 and differ only in status, note-on versus
        // note-off.
        final MidiStroke touchOnStroke = new MidiStroke(1, 7, STATUS_NOTE_ON, 0x77);
        final MidiStroke touchOffStroke = new MidiStroke(1, 7, STATUS_NOTE_OFF, 0x77);
        bind(touchOnStroke, ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
        bind(touchOffStroke, ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
    } // End of method
    // --------------------------------------------------------------------
} // End of class

/*@(#)StantonJogWheelMidiMap.java*/
