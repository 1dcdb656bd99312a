/*
 * Connects a two-deck MIDI controller to the players and mixer: it holds the note strokes used to
 * light the device's buttons, registers the actions for master volume, EQ kills, effects and
 * pitch, and sends button states back to the device. Construction assigns the light strokes
 * through bindButtonListeners before any light is sent, then refreshes the button lights, the
 * vinyl state and both pitch-time lights. bindActions and the register hooks fill the action map,
 * handing this receiver to each new action. PitchFaderAction2 keeps that reference so its queued
 * updates can reach the decks.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.sound.midi.Receiver;

public final class ReloopJockeyReceiver extends AbstractDeckController implements PlayerStateListener {
    // Lights, controls and settings this controller assigns in its constructor and bind methods.
    MidiStroke cueLeftStroke;
    MidiStroke cueRightStroke;
    MidiStroke loopActivateLeftStroke;
    MidiStroke loopActivateRightStroke;
    MidiStroke loopInLeftStroke;
    MidiStroke loopInRightStroke;
    MidiStroke loopOutLeftStroke;
    MidiStroke loopOutRightStroke;
    MidiStroke monitorLeftStroke;
    MidiStroke monitorRightStroke;
    MidiStroke pauseLeftStroke;
    MidiStroke pauseRightStroke;
    MidiStroke pitchBendDownLeftStroke;
    MidiStroke pitchBendDownRightStroke;
    MidiStroke pitchBendUpLeftStroke;
    MidiStroke pitchBendUpRightStroke;
    MidiStroke pitchTimeAltStroke;
    MidiStroke pitchTimeStroke;
    MidiStroke playLeftStroke;
    MidiStroke playRightStroke;
    MidiStroke syncLeftStroke;
    MidiStroke syncRightStroke;
    MidiStroke vinylModeLeftStroke;
    MidiStroke vinylModeRightStroke;


    private static MidiStroke defaultStrokeA;
    private static MidiStroke defaultStrokeB;
    private static MidiStroke defaultStrokeC;
    private static MidiStroke defaultStrokeD;
    private static MidiStroke defaultStrokeE;
    private static MidiStroke defaultStrokeF;
    private static MidiStroke defaultStrokeG;
    private static MidiStroke defaultStrokeH;

    public ReloopJockeyReceiver(Receiver midiReceiver, int vendor)
    {
        super(midiReceiver);
        // Must come before the light calls below: it assigns pitchTimeStroke, pitchTimeAltStroke
        // and the other stroke fields, which stay null until then and would reach sendButtonState
        // as null.
        bindButtonListeners();

        refreshButtonLights();

        refreshVinylState();

        // The left deck's pitch-time state goes out on note 2 and the right deck's on note 62, the
        // same numbers ReloopMidiMapping binds to the pitch-time switch.
        sendButtonState(pitchTimeStroke, this.getLeftDeck().getPitchTimeButton().isSelected());
        sendButtonState(pitchTimeAltStroke, this.getRightDeck().getPitchTimeButton().isSelected());
    }

    private void readMidiMode()
    {
        // Resends the vinyl state and both pitch-time lights, repeating the tail of the
        // constructor without reassigning any stroke.
        refreshVinylState();

        sendButtonState(pitchTimeStroke, this.getLeftDeck().getPitchTimeButton().isSelected());
        sendButtonState(pitchTimeAltStroke, this.getRightDeck().getPitchTimeButton().isSelected());
    }

    private void updateSwitchesAlt()
    {
        // Resends only the two pitch-time lights from the current button selection of each deck.
        sendButtonState(pitchTimeStroke, this.getLeftDeck().getPitchTimeButton().isSelected());
        sendButtonState(pitchTimeAltStroke, this.getRightDeck().getPitchTimeButton().isSelected());
    }

    @Override
    protected final void bindActions()
    {
        // Master volume goes through bindAction first. The later actionMap.put for the same key
        // writes MasterVolumeDirectAction into actionMap, so at that point the map holds the
        // direct action for this key.
        MasterVolumeAction5 masterVolume = new MasterVolumeAction5(this);
        bindAction(MidiActions.ACTION_MIXER_MASTER_VOLUME, masterVolume);
        bindMixerActions();
        bindPlayerActions();
        bindEffectActions();
        HighKillAction highKill = new HighKillAction(this);
        bindAction(MidiActions.ACTION_MIXER_EQ_HIGH_KILL, highKill);
        MidKillAction midKill = new MidKillAction(this);
        bindAction(MidiActions.ACTION_MIXER_EQ_MID_KILL, midKill);
        LowKillAction lowKill = new LowKillAction(this);
        bindAction(MidiActions.ACTION_MIXER_EQ_LOW_KILL, lowKill);
        MasterVolumeDirectAction masterDirect = new MasterVolumeDirectAction(this);
        actionMap.put(MidiActions.ACTION_MIXER_MASTER_VOLUME, masterDirect);
        // The superclass binding runs last, so any key it binds is written after every entry
        // above.
        super.bindActions();
    }

    @Override
    protected final void bindButtonListeners()
    {
        // Every light stroke uses status 144, which the MIDI standard defines as note-on on the
        // first channel, followed by the button's note number. Most numbers match the mapping's
        // button notes, for example play at 25 on the left and 85 on the right.
        playLeftStroke = new MidiStroke(0, 144, 25);
        playRightStroke = new MidiStroke(0, 144, 85);
        pauseLeftStroke = new MidiStroke(0, 144, 24);
        pauseRightStroke = new MidiStroke(0, 144, 84);
        cueLeftStroke = new MidiStroke(0, 144, 23);
        cueRightStroke = new MidiStroke(0, 144, 83);
        monitorLeftStroke = new MidiStroke(0, 144, 26);
        monitorRightStroke = new MidiStroke(0, 144, 86);
        vinylModeLeftStroke = new MidiStroke(0, 144, 27);
        vinylModeRightStroke = new MidiStroke(0, 144, 87);
        syncLeftStroke = new MidiStroke(0, 144, 1);
        syncRightStroke = new MidiStroke(0, 144, 61);
        pitchTimeStroke = new MidiStroke(0, 144, 2);
        pitchTimeAltStroke = new MidiStroke(0, 144, 62);
        loopInLeftStroke = new MidiStroke(0, 144, 15);
        loopOutLeftStroke = new MidiStroke(0, 144, 16);
        loopActivateLeftStroke = new MidiStroke(0, 144, 17);
        loopInRightStroke = new MidiStroke(0, 144, 75);
        loopOutRightStroke = new MidiStroke(0, 144, 76);
        loopActivateRightStroke = new MidiStroke(0, 144, 7);
        pitchBendUpLeftStroke = new MidiStroke(0, 144, 4);
        pitchBendUpRightStroke = new MidiStroke(0, 144, 64);
        pitchBendDownLeftStroke = new MidiStroke(0, 144, 3);
        pitchBendDownRightStroke = new MidiStroke(0, 144, 63);
        // The superclass part runs only once every stroke field above is set.
        super.bindButtonListeners();
    }

    private void registerMasterVolume()
    {
        MasterVolumeAction5 masterVolume = new MasterVolumeAction5(this);
        bindAction(MidiActions.ACTION_MIXER_MASTER_VOLUME, masterVolume);
    }

    @Override
    protected final void registerCutoff()
    {
        CutoffAction cutoff = new CutoffAction(this);
        // Registered with actionMap.put rather than bindAction, as the flanger and resonance hooks
        // are too; CutoffAction reads the knob as relative steps around 64.
        actionMap.put(MidiActions.ACTION_MIXER_EFFECTS_CUTOFF, cutoff);
    }

    @Override
    protected final void registerFlanger()
    {
        FlangerAction flanger = new FlangerAction(this);
        actionMap.put(MidiActions.ACTION_MIXER_EFFECTS_FLANGER, flanger);
    }

    @Override
    protected final void registerResonance()
    {
        ResonanceAction resonance = new ResonanceAction(this);
        actionMap.put(MidiActions.ACTION_MIXER_EFFECTS_RESONANCE, resonance);
    }

    @Override
    protected final void registerPitchFader()
    {
        PitchFaderAction2 pitchFader = new PitchFaderAction2(this);
        // The PitchFaderAction2 stores this receiver, and PitchFaderUpdate2 later reads that
        // reference to find the deck by channel.
        bindAction(MidiActions.ACTION_SP_PITCH_FADER, pitchFader);
    }

    private void registerEqKills()
    {
        // Makes the same three kill bindings that bindActions makes inline.
        HighKillAction highKill = new HighKillAction(this);
        bindAction(MidiActions.ACTION_MIXER_EQ_HIGH_KILL, highKill);
        MidKillAction midKillAction = new MidKillAction(this);
        bindAction(MidiActions.ACTION_MIXER_EQ_MID_KILL, midKillAction);
        LowKillAction lowKillAction = new LowKillAction(this);
        bindAction(MidiActions.ACTION_MIXER_EQ_LOW_KILL, lowKillAction);
    }

    private void registerMasterVolumeAlt()
    {
        // Writes the same direct master-volume entry into actionMap that bindActions writes.
        MasterVolumeDirectAction masterVolumeAlt = new MasterVolumeDirectAction(this);
        actionMap.put(MidiActions.ACTION_MIXER_MASTER_VOLUME, masterVolumeAlt);
    }

    static
    {
        new MidiStroke(0, 176, 15);
        new MidiStroke(0, 176, 16);
        new MidiStroke(0, 176, 14);
        new MidiStroke(0, 176, 17);
        new MidiStroke(0, 176, 13);
        new MidiStroke(0, 176, 18);
        new MidiStroke(0, 176, 22);
        new MidiStroke(0, 176, 26);
    }

    // A binding group this controller calls whose body exists in no source: it binds nothing.
    private void bindEffectActions() {
    }
}
