/*
 * Binds one deck's buttons to listeners and sends on/off messages for that deck to every MIDI
 * controller in ListenerRegistry. The constructor does all binding work: it registers the binder
 * with the player-state broadcaster and the preference store, attaches a listener to each button,
 * and records a ColorPair of button and listener under each on and off message name in
 * listenerMap. Player 1 additionally binds the controls shared by both decks. Later,
 * playerStateChanged and preferenceChange turn deck events and pitch-range changes into cue point,
 * loop range and pitch range messages, all sent through the static dispatchMessage. The private
 * bind methods repeat single blocks of the constructor.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.Timer;

/**
 * Both listener interfaces end in this class, and both callbacks discard input that belongs to
 * another player, so one binder exists per deck and the two binders never send messages for each
 * other's deck.
 */
public final class OutputButtonBinder implements PreferenceChangeListener, PlayerStateListener {

    /**
     * Selects the deck, the mixer section, the special FX buttons, the preference key and the
     * dispatch target. Value 1 also triggers the shared bindings; a value other than 1 or 2 still
     * gets the first deck from getDeck but no monitor or mute button.
     */
    int playerIndex;
    /**
     * Raw map from a message name to the ColorPair holding the button and its listener. Each
     * control is stored twice, under its on name and its off name, and a later put under the same
     * name replaces the earlier pair.
     */
    private HashMap listenerMap;
    /**
     * Created at most once by startLevelTimer(). Later calls only restart the same timer.
     */
    private Timer timer;
    /**
     * Cache filled lazily by getDeck. sendLoopRangeStates reads this field directly instead of
     * calling getDeck, which works because the constructor calls getDeck before any event can
     * reach that method.
     */
    private SoundPlayerPanel deck;

    /**
     * Order matters: the broadcaster and the preference store receive this first, and the bindings
     * follow. A callback arriving during construction therefore sees only the entries added so
     * far. Each block creates a fresh listener that receives this binder, attaches it to the
     * button and then records the pair under both names.
     */
    public OutputButtonBinder(int playerIndex) {
        this.listenerMap = new HashMap();
        this.playerIndex = playerIndex;
        try {
            // The second argument is offset by the player index, so player 1 registers with 779
            // and player 2 with 780, keeping the two binders apart at the broadcaster.
            PlayerStateBroadcaster.getInstance().addListener(this, 778 + playerIndex);
        } catch (PrioException e) {
            // A failed registration only prints the stack trace; construction continues and every
            // button is still bound, but this binder then lacks that registration.
            e.printStackTrace();
        }
        // The preference store delivers every changed key to this binder; preferenceChange itself
        // filters for this player's pitch-range key.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        // First call to getDeck, which fills the deck field for the rest of the object's life.
        PlayButton playBtn = getDeck().getPlayButton();
        PlayPauseLedListener playPauseLedListener = new PlayPauseLedListener(this);
        playBtn.addObservableButtonListener(playPauseLedListener);
        // The play button is stored under four names, play on/off and pause on/off. These are four
        // separate ColorPair objects, but all hold the same button and the same listener, so a
        // lookup by any of the four names reaches one listener.
        listenerMap.put(ControlOutput.OUT_SP_PLAY_ON.oscName, new ColorPair(playBtn, playPauseLedListener));
        listenerMap.put(ControlOutput.OUT_SP_PLAY_OFF.oscName, new ColorPair(playBtn, playPauseLedListener));
        listenerMap.put(ControlOutput.OUT_SP_PAUSE_ON.oscName, new ColorPair(playBtn, playPauseLedListener));
        listenerMap.put(ControlOutput.OUT_SP_PAUSE_OFF.oscName, new ColorPair(playBtn, playPauseLedListener));

        // The cue button follows the pattern used for every button below: one listener attached to
        // the button and one pair stored under the on name and again under the off name.
        CueButton cueButton = getDeck().getCueButton();
        CueLedListener cueLedListener = new CueLedListener(this);
        cueButton.addObservableButtonListener(cueLedListener);
        listenerMap.put(ControlOutput.OUT_SP_CUE_ON.oscName, new ColorPair(cueButton, cueLedListener));
        listenerMap.put(ControlOutput.OUT_SP_CUE_OFF.oscName, new ColorPair(cueButton, cueLedListener));

        // Cue-play uses the deck's cue start button, which is a separate control from the plain
        // cue button bound just above.
        CueStartButton cueStartButton = getDeck().getCueStartButton();
        CuePlayListener cuePlayListener = new CuePlayListener(this);
        cueStartButton.addObservableButtonListener(cuePlayListener);
        listenerMap.put(ControlOutput.OUT_SP_CUEPLAY_ON.oscName, new ColorPair(cueStartButton, cuePlayListener));
        listenerMap.put(ControlOutput.OUT_SP_CUEPLAY_OFF.oscName, new ColorPair(cueStartButton, cuePlayListener));

        // Loop in, loop out and loop activate come from the same deck and are bound one after
        // another; the activate control is the deck's loop beat button.
        LoopInButton loopInStartButton = getDeck().getLoopInButton();
        SetLoopInListener setLoopInListener = new SetLoopInListener(this);
        loopInStartButton.addObservableButtonListener(setLoopInListener);
        listenerMap.put(ControlOutput.OUT_SP_SET_LOOP_IN_ON.oscName, new ColorPair(loopInStartButton, setLoopInListener));
        listenerMap.put(ControlOutput.OUT_SP_SET_LOOP_IN_OFF.oscName, new ColorPair(loopInStartButton, setLoopInListener));

        LoopOutButton loopOutButton = getDeck().getLoopOutButton();
        SetLoopOutListener setLoopOutListener = new SetLoopOutListener(this);
        loopOutButton.addObservableButtonListener(setLoopOutListener);
        listenerMap.put(ControlOutput.OUT_SP_SET_LOOP_OUT_ON.oscName, new ColorPair(loopOutButton, setLoopOutListener));
        listenerMap.put(ControlOutput.OUT_SP_SET_LOOP_OUT_OFF.oscName, new ColorPair(loopOutButton, setLoopOutListener));

        LoopBeatButton setLoopActivateButton = getDeck().getLoopBeatButton();
        SetLoopActivateListener setLoopActivateListener = new SetLoopActivateListener(this);
        setLoopActivateButton.addObservableButtonListener(setLoopActivateListener);
        listenerMap.put(ControlOutput.OUT_SP_SET_LOOP_ACTIVATE_ON.oscName, new ColorPair(setLoopActivateButton, setLoopActivateListener));
        listenerMap.put(ControlOutput.OUT_SP_SET_LOOP_ACTIVATE_OFF.oscName, new ColorPair(setLoopActivateButton, setLoopActivateListener));

        // The pitch bend up and down buttons are bound here; the pitch value buttons below are
        // separate controls with their own message names.
        PitchBendUpButton pittchBendUpButton = getDeck().getPitchBendUpButton();
        PitchBendUpListener pitchBendUpListener = new PitchBendUpListener(this);
        pittchBendUpButton.addObservableButtonListener(pitchBendUpListener);
        listenerMap.put(ControlOutput.OUT_SP_PITCHBEND_UP_ON.oscName, new ColorPair(pittchBendUpButton, pitchBendUpListener));
        listenerMap.put(ControlOutput.OUT_SP_PITCHBEND_UP_OFF.oscName, new ColorPair(pittchBendUpButton, pitchBendUpListener));

        PitchBendDownButton pittchBendDownButton = getDeck().getPitchBendDownButton();
        PitchBendDownListener pitchBendDownListener = new PitchBendDownListener(this);
        pittchBendDownButton.addObservableButtonListener(pitchBendDownListener);
        listenerMap.put(ControlOutput.OUT_SP_PITCHBEND_DOWN_ON.oscName, new ColorPair(pittchBendDownButton, pitchBendDownListener));
        listenerMap.put(ControlOutput.OUT_SP_PITCHBEND_DOWN_OFF.oscName, new ColorPair(pittchBendDownButton, pitchBendDownListener));

        // The pitch value buttons: the down button comes from getPitchValueDownButton while the up
        // button comes from getPitchUpButton.
        PitchUpButton pitchUpButton = getDeck().getPitchUpButton();
        PitchUpListener pitchUpListener = new PitchUpListener(this);
        pitchUpButton.addObservableButtonListener(pitchUpListener);
        listenerMap.put(ControlOutput.OUT_SP_PITCHVALUE_UP_ON.oscName, new ColorPair(pitchUpButton, pitchUpListener));
        listenerMap.put(ControlOutput.OUT_SP_PITCHVALUE_UP_OFF.oscName, new ColorPair(pitchUpButton, pitchUpListener));

        PitchValueDownButton pitchValueDownButton = getDeck().getPitchValueDownButton();
        PitchDownListener pitchDownListener = new PitchDownListener(this);
        pitchValueDownButton.addObservableButtonListener(pitchDownListener);
        listenerMap.put(ControlOutput.OUT_SP_PITCHVALUE_DOWN_ON.oscName, new ColorPair(pitchValueDownButton, pitchDownListener));
        listenerMap.put(ControlOutput.OUT_SP_PITCHVALUE_DOWN_OFF.oscName, new ColorPair(pitchValueDownButton, pitchDownListener));

        // The pitch switch button is stored under the SWITCH_PITCH_TIME message names.
        PitchSwitchButton switchPitchTimeButton = getDeck().getPitchSwitchButton();
        SwitchPitchTimeListener switchPitchTimeListener = new SwitchPitchTimeListener(this);
        switchPitchTimeButton.addObservableButtonListener(switchPitchTimeListener);
        listenerMap.put(ControlOutput.OUT_SP_SWITCH_PITCH_TIME_ON.oscName, new ColorPair(switchPitchTimeButton, switchPitchTimeListener));
        listenerMap.put(ControlOutput.OUT_SP_SWITCH_PITCH_TIME_OFF.oscName, new ColorPair(switchPitchTimeButton, switchPitchTimeListener));

        // The single tracks control comes from the deck's playlist view and is handled through its
        // ControlItemBase type, which is enough to attach a listener.
        ControlItemBase singleTracks = getDeck().getPlaylistView().getSingleTracksButton();
        SingleTracksListener singleTracksListener = new SingleTracksListener(this);
        singleTracks.addObservableButtonListener(singleTracksListener);

        listenerMap.put(ControlOutput.OUT_TABLES_SWITCH_SINGLE_TRACKS_ON.oscName, new ColorPair(singleTracks, singleTracksListener));
        listenerMap.put(ControlOutput.OUT_TABLES_SWITCH_SINGLE_TRACKS_OFF.oscName, new ColorPair(singleTracks, singleTracksListener));

        // The party DJ mode button lives in the shared waitlist panel, not in a deck, yet it sits
        // outside the player 1 block, so each binder attaches its own listener to it and keeps its
        // own pair.
        DjPartyModeButton partyDjMode = PanelRegistry.getInstance().waitlistPanel.getPartyDjModeButton();
        PartyDjModeListener partyDjModeListener = new PartyDjModeListener(this);
        partyDjMode.addObservableButtonListener(partyDjModeListener);

        listenerMap.put(ControlOutput.OUT_TABLES_SWITCH_PARTY_DJ_MODE_ON.oscName, new ColorPair(partyDjMode, partyDjModeListener));
        listenerMap.put(ControlOutput.OUT_TABLES_SWITCH_PARTY_DJ_MODE_OFF.oscName, new ColorPair(partyDjMode, partyDjModeListener));

        // getSection(playerIndex) picks this player's mixer strip; the three EQ kill buttons and
        // the three FX buttons below all come from that strip.
        EqKillButton highKill = MixerPanel2.getInstance().getSection(playerIndex).getEqHighButton();
        EqHighKillLedListener eqHighKillLedListener = new EqHighKillLedListener(this);
        highKill.addObservableButtonListener(eqHighKillLedListener);

        listenerMap.put(ControlOutput.OUT_MIXER_EQ_HIGH_PLAYER_KILL_ON.oscName, new ColorPair(highKill, eqHighKillLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_EQ_HIGH_PLAYER_KILL_OFF.oscName, new ColorPair(highKill, eqHighKillLedListener));

        EqKillButton midKill = MixerPanel2.getInstance().getSection(playerIndex).getEqMidButton();
        EqMidKillLedListener eqMidKillLedListener = new EqMidKillLedListener(this);
        midKill.addObservableButtonListener(eqMidKillLedListener);
        listenerMap.put(ControlOutput.OUT_MIXER_EQ_MID_PLAYER_KILL_ON.oscName, new ColorPair(midKill, eqMidKillLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_EQ_MID_PLAYER_KILL_OFF.oscName, new ColorPair(midKill, eqMidKillLedListener));

        EqKillButton lowKill = MixerPanel2.getInstance().getSection(playerIndex).getEqLowButton();
        EqLowKillLedListener eqLowKillLedListener = new EqLowKillLedListener(this);
        lowKill.addObservableButtonListener(eqLowKillLedListener);

        listenerMap.put(ControlOutput.OUT_MIXER_EQ_LOW_PLAYER_KILL_ON.oscName, new ColorPair(lowKill, eqLowKillLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_EQ_LOW_PLAYER_KILL_OFF.oscName, new ColorPair(lowKill, eqLowKillLedListener));

        FlangerButton flangerButton = MixerPanel2.getInstance().getSection(playerIndex).getFlangerButton();
        FlangerOnOffLedListener flangerLedListener = new FlangerOnOffLedListener(this);
        flangerButton.addObservableButtonListener(flangerLedListener);

        listenerMap.put(ControlOutput.OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_ON.oscName, new ColorPair(flangerButton, flangerLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_OFF.oscName, new ColorPair(flangerButton, flangerLedListener));

        // The cutoff button has type CueOffButton, but its pair is stored under the FX CUTOFF
        // names, not under any cue name.
        CueOffButton cutoffButton = MixerPanel2.getInstance().getSection(playerIndex).getCutoffButton();
        CutoffOnOffLedListener cutoffOnOffLedListener = new CutoffOnOffLedListener(this);
        cutoffButton.addObservableButtonListener(cutoffOnOffLedListener);

        listenerMap.put(ControlOutput.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_ON.oscName, new ColorPair(cutoffButton, cutoffOnOffLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_OFF.oscName, new ColorPair(cutoffButton, cutoffOnOffLedListener));

        // The resonance control is a toggle type, but it is bound through the same
        // addObservableButtonListener call as the plain buttons.
        ResonanceToggle resonanceToggleButton = MixerPanel2.getInstance().getSection(playerIndex).getResonanceButton();
        ResonanceOnOffLedListener resonanceLedListener = new ResonanceOnOffLedListener(this);
        resonanceToggleButton.addObservableButtonListener(resonanceLedListener);

        listenerMap.put(ControlOutput.OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_ON.oscName, new ColorPair(resonanceToggleButton, resonanceLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_OFF.oscName, new ColorPair(resonanceToggleButton, resonanceLedListener));

        // Only players 1 and 2 have a monitor button in the crossfader section; for any other
        // index the variable stays null and no monitor names are stored.
        MonitorButton monitorButton = null;
        if (playerIndex == 1) {
            monitorButton = MixerPanel2.getInstance().getCrossfaderSection().getMonitorButtonPlayer1();
        } else if (playerIndex == 2) {
            monitorButton = MixerPanel2.getInstance().getCrossfaderSection().getMonitorButtonPlayer2();
        }

        if (monitorButton != null) {
            MonitorButtonLedListener monitorButtonLedListener = new MonitorButtonLedListener(this);
            monitorButton.addObservableButtonListener(monitorButtonLedListener);

            listenerMap.put(ControlOutput.OUT_MIXER_MONITORBUTTON_PLAYER_ON.oscName, new ColorPair(monitorButton, monitorButtonLedListener));
            listenerMap.put(ControlOutput.OUT_MIXER_MONITORBUTTON_PLAYER_OFF.oscName, new ColorPair(monitorButton, monitorButtonLedListener));
        }
        // Mute follows the same rule as monitor: only index 1 or 2 gets a button, so other indices
        // leave the MUTEBUTTON names out of the map.
        MuteButton2 muteButton = null;
        if (playerIndex == 1) {
            muteButton = MixerPanel2.getInstance().getCrossfaderSection().getMuteButtonPlayer1();
        } else if (playerIndex == 2) {
            muteButton = MixerPanel2.getInstance().getCrossfaderSection().getMuteButtonPlayer2();
        }

        if (muteButton != null) {
            MuteButtonLedListener muteButtonLedListener = new MuteButtonLedListener(this);
            muteButton.addObservableButtonListener(muteButtonLedListener);

            listenerMap.put(ControlOutput.OUT_MIXER_MUTEBUTTON_PLAYER_ON.oscName, new ColorPair(muteButton, muteButtonLedListener));
            listenerMap.put(ControlOutput.OUT_MIXER_MUTEBUTTON_PLAYER_OFF.oscName, new ColorPair(muteButton, muteButtonLedListener));
        }

        // controls shared by both players are bound only once, by player 1
        if (playerIndex == 1) {
            // The three crossfader buttons come from the fading panel in PanelRegistry, not from
            // the mixer; left, right and center each get their own listener and names.
            CrossfaderRightButton crossfaderRightButton = PanelRegistry.getInstance().fadingPanel.getCrossfaderButtons().getRightButton();
            CrossfaderRightLedListener rightLedListener = new CrossfaderRightLedListener(this);
            crossfaderRightButton.addObservableButtonListener(rightLedListener);

            listenerMap.put(ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_RIGHT_ON.oscName, new ColorPair(crossfaderRightButton, rightLedListener));
            listenerMap.put(ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_RIGHT_OFF.oscName, new ColorPair(crossfaderRightButton, rightLedListener));

            CrossfadeLeftButton crossfaderLeftButton = PanelRegistry.getInstance().fadingPanel.getCrossfaderButtons().getLeftButton();
            CrossfaderLeftLedListener leftLedListener = new CrossfaderLeftLedListener(this);
            crossfaderLeftButton.addObservableButtonListener(leftLedListener);

            listenerMap.put(ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_LEFT_ON.oscName, new ColorPair(crossfaderLeftButton, leftLedListener));
            listenerMap.put(ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_LEFT_OFF.oscName, new ColorPair(crossfaderLeftButton, leftLedListener));

            CrossfaderResetButton crossfaderCenterButton = PanelRegistry.getInstance().fadingPanel.getCrossfaderButtons().getCenterButton();
            CrossfaderCenterLedListener centerLedListener = new CrossfaderCenterLedListener(this);
            crossfaderCenterButton.addObservableButtonListener(centerLedListener);

            listenerMap.put(ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_CENTER_ON.oscName, new ColorPair(crossfaderCenterButton, centerLedListener));
            listenerMap.put(ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_CENTER_OFF.oscName, new ColorPair(crossfaderCenterButton, centerLedListener));

            // The talk-over button sits in the auto-DJ section of the crossfader.
            // bindTalkOverButton repeats this block.
            TovButton tovButton = MixerPanel2.getInstance().getCrossfaderSection().getAutoDjSection().getTalkOverButton();
            TalkOverLedListener talkOverLedListener = new TalkOverLedListener(this);
            tovButton.addObservableButtonListener(talkOverLedListener);

            listenerMap.put(ControlOutput.OUT_MIXER_TALK_OVER_ON.oscName, new ColorPair(tovButton, talkOverLedListener));
            listenerMap.put(ControlOutput.OUT_MIXER_TALK_OVER_OFF.oscName, new ColorPair(tovButton, talkOverLedListener));

            // The preview button and the sixteen slot buttons below come from the shared sampler
            // panel.
            SkinnedButton2 previewButton = PanelRegistry.getInstance().samplerPanel.getPreviewButton();
            SamplePlayerPreviewListener stayInSlotListener = new SamplePlayerPreviewListener(this);
            previewButton.addObservableButtonListener(stayInSlotListener);

            listenerMap.put(ControlOutput.OUT_SAMPLEPLAYER_PREVIEWBUTTON_ON.oscName, new ColorPair(previewButton, stayInSlotListener));
            listenerMap.put(ControlOutput.OUT_SAMPLEPLAYER_PREVIEWBUTTON_OFF.oscName, new ColorPair(previewButton, stayInSlotListener));


            // The constructor indexes slots 0 to 15 directly. An array shorter than sixteen throws
            // ArrayIndexOutOfBoundsException, which aborts the constructor and leaves the bindings
            // after that slot undone.
            SkinnedButton2[] sampleSlotBtns = PanelRegistry.getInstance().samplerPanel.getSlotGrid().getSlotButtons();

            SkinnedButton2 sampleSlot1Btn = sampleSlotBtns[0];

            SamplePlayerSlot1Listener sampleSlot1Listener = new SamplePlayerSlot1Listener(this);
            sampleSlot1Btn.addObservableButtonListener(sampleSlot1Listener);

            // Slot 1 alone is keyed by ControlOutput names; slots 2 to 16 use MidiAction4 action
            // ids, so code that looks up slots must use the matching source for each slot.
            listenerMap.put(ControlOutput.OUT_SAMPLEPLAYER_SLOT1_ON.oscName, new ColorPair(sampleSlot1Btn, sampleSlot1Listener));
            listenerMap.put(ControlOutput.OUT_SAMPLEPLAYER_SLOT1_OFF.oscName, new ColorPair(sampleSlot1Btn, sampleSlot1Listener));

            SkinnedButton2 sampleSlot2Btn = sampleSlotBtns[1];
            SamplePlayerSlot2Listener sampleSlot2Listener = new SamplePlayerSlot2Listener(this);
            sampleSlot2Btn.addObservableButtonListener(sampleSlot2Listener);

            // From here on the keys come from MidiAction4.actionId. The raw map accepts any key
            // type, so these entries live beside the ControlOutput name keys without conflict as
            // long as the values differ.
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT2_ON.actionId, new ColorPair(sampleSlot2Btn, sampleSlot2Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionId, new ColorPair(sampleSlot2Btn, sampleSlot2Listener));

            SkinnedButton2 sampleSlot3Btn = sampleSlotBtns[2];
            SamplePlayerSlot3Listener sampleSlot3Listener = new SamplePlayerSlot3Listener(this);
            sampleSlot3Btn.addObservableButtonListener(sampleSlot3Listener);

            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT3_ON.actionId, new ColorPair(sampleSlot3Btn, sampleSlot3Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionId, new ColorPair(sampleSlot3Btn, sampleSlot3Listener));

            SkinnedButton2 sampleSlot4Btn = sampleSlotBtns[3];
            SamplePlayerSlot4Listener sampleSlot4Listener = new SamplePlayerSlot4Listener(this);
            sampleSlot4Btn.addObservableButtonListener(sampleSlot4Listener);

            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT4_ON.actionId, new ColorPair(sampleSlot4Btn, sampleSlot4Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionId, new ColorPair(sampleSlot4Btn, sampleSlot4Listener));

            SkinnedButton2 sampleSlot5Btn = sampleSlotBtns[4];
            SamplePlayerSlot5Listener sampleSlot5Listener = new SamplePlayerSlot5Listener(this);
            sampleSlot5Btn.addObservableButtonListener(sampleSlot5Listener);

            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT5_ON.actionId, new ColorPair(sampleSlot5Btn, sampleSlot5Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionId, new ColorPair(sampleSlot5Btn, sampleSlot5Listener));

            SkinnedButton2 sampleSlot6Btn = sampleSlotBtns[5];
            SamplePlayerSlot6Listener sampleSlot6Listener = new SamplePlayerSlot6Listener(this);
            sampleSlot6Btn.addObservableButtonListener(sampleSlot6Listener);

            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT6_ON.actionId, new ColorPair(sampleSlot6Btn, sampleSlot6Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionId, new ColorPair(sampleSlot6Btn, sampleSlot6Listener));

            SkinnedButton2 sampleSlot7Btn = sampleSlotBtns[6];
            SamplePlayerSlot7Listener sampleSlot7Listener = new SamplePlayerSlot7Listener(this);
            sampleSlot7Btn.addObservableButtonListener(sampleSlot7Listener);

            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT7_ON.actionId, new ColorPair(sampleSlot7Btn, sampleSlot7Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionId, new ColorPair(sampleSlot7Btn, sampleSlot7Listener));

            SkinnedButton2 sampleSlot8Btn = sampleSlotBtns[7];
            SamplePlayerSlot8Listener sampleSlot8Listener = new SamplePlayerSlot8Listener(this);
            sampleSlot8Btn.addObservableButtonListener(sampleSlot8Listener);

            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT8_ON.actionId, new ColorPair(sampleSlot8Btn, sampleSlot8Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionId, new ColorPair(sampleSlot8Btn, sampleSlot8Listener));

            SkinnedButton2 sampleSlot9Btn = sampleSlotBtns[8];
            SamplePlayerSlot9Listener sampleSlot9Listener = new SamplePlayerSlot9Listener(this);
            sampleSlot9Btn.addObservableButtonListener(sampleSlot9Listener);

            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT9_ON.actionId, new ColorPair(sampleSlot9Btn, sampleSlot9Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionId, new ColorPair(sampleSlot9Btn, sampleSlot9Listener));

            SkinnedButton2 sampleSlot10Btn = sampleSlotBtns[9];
            SamplePlayerSlot10Listener sampleSlot10Listener = new SamplePlayerSlot10Listener(this);
            sampleSlot10Btn.addObservableButtonListener(sampleSlot10Listener);

            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT10_ON.actionId, new ColorPair(sampleSlot10Btn, sampleSlot10Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionId, new ColorPair(sampleSlot10Btn, sampleSlot10Listener));

            SkinnedButton2 sampleSlot11Btn = sampleSlotBtns[10];
            SamplePlayerSlot11Listener sampleSlot11Listener = new SamplePlayerSlot11Listener(this);
            sampleSlot11Btn.addObservableButtonListener(sampleSlot11Listener);

            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT11_ON.actionId, new ColorPair(sampleSlot11Btn, sampleSlot11Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionId, new ColorPair(sampleSlot11Btn, sampleSlot11Listener));

            SkinnedButton2 sampleSlot12Btn = sampleSlotBtns[11];
            SamplePlayerSlot12Listener sampleSlot12Listener = new SamplePlayerSlot12Listener(this);
            sampleSlot12Btn.addObservableButtonListener(sampleSlot12Listener);

            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT12_ON.actionId, new ColorPair(sampleSlot12Btn, sampleSlot12Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionId, new ColorPair(sampleSlot12Btn, sampleSlot12Listener));

            // Slots 13 to 16 use SamplerSlotNLedListener classes instead of the
            // SamplePlayerSlotNListener classes of slots 1 to 12; the binding steps are otherwise
            // the same.
            SkinnedButton2 sampleSlot13Btn = sampleSlotBtns[12];
            SamplerSlot13LedListener sampleSlot13Listener = new SamplerSlot13LedListener(this);
            sampleSlot13Btn.addObservableButtonListener(sampleSlot13Listener);

            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT13_ON.actionId, new ColorPair(sampleSlot13Btn, sampleSlot13Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionId, new ColorPair(sampleSlot13Btn, sampleSlot13Listener));

            SkinnedButton2 sampleSlot14Btn = sampleSlotBtns[13];
            SamplerSlot14LedListener sampleSlot14Listener = new SamplerSlot14LedListener(this);
            sampleSlot14Btn.addObservableButtonListener(sampleSlot14Listener);

            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT14_ON.actionId, new ColorPair(sampleSlot14Btn, sampleSlot14Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionId, new ColorPair(sampleSlot14Btn, sampleSlot14Listener));

            SkinnedButton2 sampleSlot15Btn = sampleSlotBtns[14];
            SamplerSlot15LedListener sampleSlot15Listener = new SamplerSlot15LedListener(this);
            sampleSlot15Btn.addObservableButtonListener(sampleSlot15Listener);

            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT15_ON.actionId, new ColorPair(sampleSlot15Btn, sampleSlot15Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionId, new ColorPair(sampleSlot15Btn, sampleSlot15Listener));

            SkinnedButton2 sampleSlot16Btn = sampleSlotBtns[15];
            SamplerSlot16LedListener sampleSlot16Listener = new SamplerSlot16LedListener(this);
            sampleSlot16Btn.addObservableButtonListener(sampleSlot16Listener);

            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT16_ON.actionId, new ColorPair(sampleSlot16Btn, sampleSlot16Listener));
            listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionId, new ColorPair(sampleSlot16Btn, sampleSlot16Listener));

            // The auto-mix button and the next button below both come from the auto-DJ section and
            // are stored under the AUTODJ and FADE_TO_NEXT names.
            AutoMixButton automixButton = MixerPanel2.getInstance().getCrossfaderSection().getAutoDjSection().getAutoMixButton();
            AutoDjListener autoDjListener = new AutoDjListener(this);
            automixButton.addObservableButtonListener(autoDjListener);

            listenerMap.put(ControlOutput.OUT_AUTODJ_ON.oscName, new ColorPair(automixButton, autoDjListener));
            listenerMap.put(ControlOutput.OUT_AUTODJ_OFF.oscName, new ColorPair(automixButton, autoDjListener));

            NextButton nextButton = MixerPanel2.getInstance().getCrossfaderSection().getAutoDjSection().getNextButton();
            FadeToNextListener fadeToNextListener = new FadeToNextListener(this);
            nextButton.addObservableButtonListener(fadeToNextListener);

            listenerMap.put(ControlOutput.OUT_FADE_TO_NEXT_ON.oscName, new ColorPair(nextButton, fadeToNextListener));
            listenerMap.put(ControlOutput.OUT_FADE_TO_NEXT_OFF.oscName, new ColorPair(nextButton, fadeToNextListener));


            // The master controls (EQ on/off, mute, AGC, recording) come from MasterEffectsPanel,
            // so they exist once for the whole mixer and are bound only by player 1.
            SkinnedButton2 masterEqOnOffButton = MasterEffectsPanel.getInstance().getEqPanel().getEqOnOffButton();
            MasterEqOnOffListener masterEqOnOffListener = new MasterEqOnOffListener(this);
            masterEqOnOffButton.addObservableButtonListener(masterEqOnOffListener);

            listenerMap.put(ControlOutput.OUT_MASTER_EQ_ON_OFF_ON.oscName, new ColorPair(masterEqOnOffButton, masterEqOnOffListener));
            listenerMap.put(ControlOutput.OUT_MASTER_EQ_ON_OFF_OFF.oscName, new ColorPair(masterEqOnOffButton, masterEqOnOffListener));

            SkinnedButton2 masterMuteButton = MasterEffectsPanel.getInstance().getVolumeGainPanel().getMuteButton();
            MasterMuteListener masterMuteListener = new MasterMuteListener(this);
            masterMuteButton.addObservableButtonListener(masterMuteListener);

            listenerMap.put(ControlOutput.OUT_MASTER_MUTE_ON.oscName, new ColorPair(masterMuteButton, masterMuteListener));
            listenerMap.put(ControlOutput.OUT_MASTER_MUTE_OFF.oscName, new ColorPair(masterMuteButton, masterMuteListener));


            SkinnedButton2 masterAgcOnOffButton = MasterEffectsPanel.getInstance().getAgcPanel().getAgcOnOffButton();
            MasterAgcOnOffListener masterAgcOnOffListener = new MasterAgcOnOffListener(this);
            masterAgcOnOffButton.addObservableButtonListener(masterAgcOnOffListener);

            listenerMap.put(ControlOutput.OUT_MASTER_AGC_ON_OFF_ON.oscName, new ColorPair(masterAgcOnOffButton, masterAgcOnOffListener));
            listenerMap.put(ControlOutput.OUT_MASTER_AGC_ON_OFF_OFF.oscName, new ColorPair(masterAgcOnOffButton, masterAgcOnOffListener));


            // bindMasterRecordingButton repeats this recording block.
            SkinnedButton2 masterRecordingButton = MasterEffectsPanel.getInstance().getRecordPanel().getRecordButton();
            MasterRecordingListener masterRecordingListener = new MasterRecordingListener(this);
            masterRecordingButton.addObservableButtonListener(masterRecordingListener);

            listenerMap.put(ControlOutput.OUT_MASTER_RECORDING_ON_OFF_ON.oscName, new ColorPair(masterRecordingButton, masterRecordingListener));
            listenerMap.put(ControlOutput.OUT_MASTER_RECORDING_ON_OFF_OFF.oscName, new ColorPair(masterRecordingButton, masterRecordingListener));
            // The waitlist and playlist view buttons take their listener through addListener, not
            // addObservableButtonListener, and get no listenerMap entry, so they cannot be found
            // by message name.
            WaitlistViewLedListener waitlistViewLedListener = new WaitlistViewLedListener(this);
            BrowserPanel.getInstance().getWaitlistViewButton().addListener(waitlistViewLedListener);

            PlaylistViewLedListener playlistViewLedListener = new PlaylistViewLedListener(this);
            BrowserPanel.getInstance().getPlaylistsViewButton().addListener(playlistViewLedListener);

            // Runs inside the player 1 block, so the four view-mode listeners are attached once
            // even when two binders exist.
            bindViewModeButtons();
        }

        // The special FX controls are per player. Their listeners register with SpecialFxEngine,
        // not with the button, and the button is kept only inside the stored pair, so its own
        // clicks never reach this listener.
        MultiFireButton spinforward = PanelRegistry.getInstance().specialFxPanel.getSpecialFxPanel().getSpinForwardButton(
                playerIndex);

        // Each binder registers its own five listeners with the shared SpecialFxEngine, so the
        // engine ends up holding one set per deck.
        SpinForwardListener listener = new SpinForwardListener(this);
        SpecialFxEngine.getInstance().addListener(listener);
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_SPIN_FORWARD_ON.oscName,
                new ColorPair(spinforward, listener));
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_SPIN_FORWARD_OFF.oscName,
                new ColorPair(spinforward, listener));


        MultiFireButton spinbackward = PanelRegistry.getInstance().specialFxPanel.getSpecialFxPanel().getSpinBackwardButton(
                playerIndex);

        SpinBackwardListener spinbackwardlistener = new SpinBackwardListener(this);
        SpecialFxEngine.getInstance().addListener(spinbackwardlistener);
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_SPIN_BACKWARD_ON.oscName,
                new ColorPair(spinbackward, spinbackwardlistener));
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_SPIN_BACKWARD_OFF.oscName,
                new ColorPair(spinbackward, spinbackwardlistener));

        // Brake and reverse are check boxes rather than buttons; they are stored in ColorPair
        // objects the same way.
        ColoredCheckBox brakebutton = PanelRegistry.getInstance().specialFxPanel.getSpecialFxPanel().getBrakeButton(
                playerIndex);

        BrakeFxListener brakelistener = new BrakeFxListener(this);
        SpecialFxEngine.getInstance().addListener(brakelistener);
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_BRAKE_ON.oscName,
                new ColorPair(brakebutton, brakelistener));
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_BRAKE_OFF.oscName,
                new ColorPair(brakebutton, brakelistener));

        ColoredCheckBox reversebutton = PanelRegistry.getInstance().specialFxPanel.getSpecialFxPanel().getReverseButton(
                playerIndex);

        ReverseFxListener reverselistener = new ReverseFxListener(this);
        SpecialFxEngine.getInstance().addListener(reverselistener);
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_REVERSE_ON.oscName,
                new ColorPair(reversebutton, reverselistener));
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_REVERSE_OFF.oscName,
                new ColorPair(reversebutton, reverselistener));

        // Beatgrid is the last special FX control; the constructor ends after storing its pair.
        MultiFireButton beatgridbutton = PanelRegistry.getInstance().specialFxPanel.getSpecialFxPanel().getBeatgridButton(
                playerIndex);

        BeatgridFxListener beatgridListener = new BeatgridFxListener(this);
        SpecialFxEngine.getInstance().addListener(beatgridListener);
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_BEATGRID_ON.oscName,
                new ColorPair(beatgridbutton, beatgridListener));
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_BEATGRID_OFF.oscName,
                new ColorPair(beatgridbutton, beatgridListener));

    }

    /**
     * Attaches listeners to the archive, mixer, master and inputs view buttons through
     * addListener. None of them get a listenerMap entry, so these four listeners are reachable
     * only through the buttons' own listener lists.
     */
    private void bindViewModeButtons() {
        ArchiveModeListener archiveModeListener = new ArchiveModeListener(this);
        BrowserPanel.getInstance().getArchiveViewButton().addListener(archiveModeListener);

        MixerModeListener mixerModeListener = new MixerModeListener(this);
        BrowserPanel.getInstance().getMixerViewButton().addListener(mixerModeListener);

        GeneralModeMasterListener generalModeMasterListener = new GeneralModeMasterListener(this);
        BrowserPanel.getInstance().getMasterViewButton().addListener(generalModeMasterListener);

        GeneralModeInputsListener generalModeInputsListener = new GeneralModeInputsListener(this);
        BrowserPanel.getInstance().getInputsViewButton().addListener(generalModeInputsListener);
    }

    /**
     * Repeats the constructor's waitlist and playlist view binding. Calling it after the
     * constructor ran for player 1 attaches a second listener to each button, because addListener
     * is called again with a new object.
     */
    private void bindListViewButtons() {
        WaitlistViewLedListener waitlistViewLedListener = new WaitlistViewLedListener(this);
        BrowserPanel.getInstance().getWaitlistViewButton().addListener(waitlistViewLedListener);

        PlaylistViewLedListener playlistViewLedListener = new PlaylistViewLedListener(this);
        BrowserPanel.getInstance().getPlaylistsViewButton().addListener(playlistViewLedListener);
    }

    /**
     * Binds the talk-over button under the talk-over names. Any pair already stored under
     * those names is replaced.
     */
    private void bindTalkOverButton() {
        // For player 1 the constructor already attached a TalkOverLedListener, so calling this
        // method leaves the button with two listeners while the map holds only the new pair.
        TovButton tovButton = MixerPanel2.getInstance().getCrossfaderSection().getAutoDjSection().getTalkOverButton();
        TalkOverLedListener talkOverLedListener = new TalkOverLedListener(this);
        tovButton.addObservableButtonListener(talkOverLedListener);

        listenerMap.put(ControlOutput.OUT_MIXER_TALK_OVER_ON.oscName, new ColorPair(tovButton, talkOverLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_TALK_OVER_OFF.oscName, new ColorPair(tovButton, talkOverLedListener));
    }

    /**
     * Hooks this binder into the beat watcher of its player's waveform view, creating the shared
     * cache, its map and the watcher when any of them is missing.
     */
    private void addBeatBlinkTask() {
        // WaveformViewCache.instance is a shared static slot, so the first caller creates it and
        // every later binder reuses it.
        if (WaveformViewCache.instance == null) {
            WaveformViewCache.instance = new WaveformViewCache();
        }

        WaveformViewCache waveformViewCache = WaveformViewCache.instance;
        // A local copy that shadows the field; the value is the same and only serves as the map
        // key below.
        int playerIndex = this.playerIndex;

        if (waveformViewCache.views == null) {
            waveformViewCache.views = new HashMap();
        }

        // The int key autoboxes to Integer, so watchers are stored per player number. An entry of
        // any other type under that key makes the cast throw ClassCastException.
        BeatWatcher beatWatcher = (BeatWatcher) waveformViewCache.views.get(playerIndex);
        if (beatWatcher == null) {
            // The watcher is created only once per player index, for that player's view in the
            // waveform panel, and then kept in the cache for every later call.
            beatWatcher = new BeatWatcher(WaveformPanel.getInstance().getView().getPlayerViews().getForPlayer(playerIndex));
            waveformViewCache.views.put(playerIndex, beatWatcher);
        }

        // Each call adds another BeatTickBlinkTask to the watcher, so calling this twice for the
        // same player gives two tasks on the same watcher.
        beatWatcher.addListener(new BeatTickBlinkTask(this));
    }

    /**
     * Repeats the constructor's special FX block. A second call registers five more listeners with
     * SpecialFxEngine while the map keeps only the newest pairs.
     */
    private void bindSpecialFxButtons() {
        MultiFireButton spinforward = PanelRegistry.getInstance().specialFxPanel.getSpecialFxPanel().getSpinForwardButton(
                playerIndex);

        SpinForwardListener listener = new SpinForwardListener(this);
        SpecialFxEngine.getInstance().addListener(listener);
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_SPIN_FORWARD_ON.oscName,
                new ColorPair(spinforward, listener));
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_SPIN_FORWARD_OFF.oscName,
                new ColorPair(spinforward, listener));


        MultiFireButton spinbackward = PanelRegistry.getInstance().specialFxPanel.getSpecialFxPanel().getSpinBackwardButton(
                playerIndex);

        SpinBackwardListener spinbackwardlistener = new SpinBackwardListener(this);
        SpecialFxEngine.getInstance().addListener(spinbackwardlistener);
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_SPIN_BACKWARD_ON.oscName,
                new ColorPair(spinbackward, spinbackwardlistener));
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_SPIN_BACKWARD_OFF.oscName,
                new ColorPair(spinbackward, spinbackwardlistener));

        ColoredCheckBox brakebutton = PanelRegistry.getInstance().specialFxPanel.getSpecialFxPanel().getBrakeButton(
                playerIndex);

        BrakeFxListener brakelistener = new BrakeFxListener(this);
        SpecialFxEngine.getInstance().addListener(brakelistener);
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_BRAKE_ON.oscName,
                new ColorPair(brakebutton, brakelistener));
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_BRAKE_OFF.oscName,
                new ColorPair(brakebutton, brakelistener));

        ColoredCheckBox reversebutton = PanelRegistry.getInstance().specialFxPanel.getSpecialFxPanel().getReverseButton(
                playerIndex);

        ReverseFxListener reverselistener = new ReverseFxListener(this);
        SpecialFxEngine.getInstance().addListener(reverselistener);
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_REVERSE_ON.oscName,
                new ColorPair(reversebutton, reverselistener));
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_REVERSE_OFF.oscName,
                new ColorPair(reversebutton, reverselistener));

        MultiFireButton beatgridbutton = PanelRegistry.getInstance().specialFxPanel.getSpecialFxPanel().getBeatgridButton(
                playerIndex);

        BeatgridFxListener beatgridListener = new BeatgridFxListener(this);
        SpecialFxEngine.getInstance().addListener(beatgridListener);
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_BEATGRID_ON.oscName,
                new ColorPair(beatgridbutton, beatgridListener));
        listenerMap.put(ControlOutput.OUT_SPECIAL_FX_BEATGRID_OFF.oscName,
                new ColorPair(beatgridbutton, beatgridListener));
    }

    /**
     * Starts periodic level reporting for this player through a javax.swing.Timer, whose ticks
     * arrive on the Swing event dispatch thread.
     */
    private void startLevelTimer() {
        // The audio player is looked up on every call but only used when the timer is first
        // created; later calls restart the existing timer with the player captured at creation.
        AudioData player = DualSoundPlayer.getInstance().getPlayer(playerIndex).getAudioPlayer();
        if (timer == null) {
            // A delay of 99 milliseconds gives roughly ten SoundPlayerLevelListener ticks per
            // second.
            timer = new Timer(99, new SoundPlayerLevelListener(this, player));
        }
        timer.start();
    }

    /**
     * Repeats the constructor's party DJ mode binding, replacing both map entries and adding one
     * more listener to the shared waitlist button.
     */
    private void bindPartyDjModeButton() {
        DjPartyModeButton partyDjMode = PanelRegistry.getInstance().waitlistPanel.getPartyDjModeButton();
        PartyDjModeListener partyDjModeListener = new PartyDjModeListener(this);
        partyDjMode.addObservableButtonListener(partyDjModeListener);

        listenerMap.put(ControlOutput.OUT_TABLES_SWITCH_PARTY_DJ_MODE_ON.oscName, new ColorPair(partyDjMode, partyDjModeListener));
        listenerMap.put(ControlOutput.OUT_TABLES_SWITCH_PARTY_DJ_MODE_OFF.oscName, new ColorPair(partyDjMode, partyDjModeListener));
    }

    /**
     * Repeats the single tracks binding for this deck's playlist view; the map pair is replaced
     * and the button gains another listener.
     */
    private void bindSingleTracksButton() {
        ControlItemBase singleTracks = getDeck().getPlaylistView().getSingleTracksButton();
        SingleTracksListener singleTracksListener = new SingleTracksListener(this);
        singleTracks.addObservableButtonListener(singleTracksListener);

        listenerMap.put(ControlOutput.OUT_TABLES_SWITCH_SINGLE_TRACKS_ON.oscName, new ColorPair(singleTracks, singleTracksListener));
        listenerMap.put(ControlOutput.OUT_TABLES_SWITCH_SINGLE_TRACKS_OFF.oscName, new ColorPair(singleTracks, singleTracksListener));
    }

    /**
     * Repeats the cue-play binding. The null assignment is overwritten on the next line, so a null
     * from getCueStartButton would surface as a NullPointerException on
     * addObservableButtonListener.
     */
    private void bindCuePlayButton() {
        CueStartButton cueStartButton = null;
        cueStartButton = getDeck().getCueStartButton();
        CuePlayListener cuePlayListener = new CuePlayListener(this);
        cueStartButton.addObservableButtonListener(cuePlayListener);

        listenerMap.put(ControlOutput.OUT_SP_CUEPLAY_ON.oscName, new ColorPair(cueStartButton, cuePlayListener));
        listenerMap.put(ControlOutput.OUT_SP_CUEPLAY_OFF.oscName, new ColorPair(cueStartButton, cuePlayListener));
    }

    /**
     * Repeats the master recording binding, which the constructor performs only for player 1; this
     * method has no such check.
     */
    private void bindMasterRecordingButton() {
        SkinnedButton2 masterRecordingButton = MasterEffectsPanel.getInstance().getRecordPanel().getRecordButton();
        MasterRecordingListener masterRecordingListener = new MasterRecordingListener(this);
        masterRecordingButton.addObservableButtonListener(masterRecordingListener);

        listenerMap.put(ControlOutput.OUT_MASTER_RECORDING_ON_OFF_ON.oscName, new ColorPair(masterRecordingButton, masterRecordingListener));
        listenerMap.put(ControlOutput.OUT_MASTER_RECORDING_ON_OFF_OFF.oscName, new ColorPair(masterRecordingButton, masterRecordingListener));
    }

    /**
     * Repeats the four pitch button bindings from the constructor in the same order, bend up, bend
     * down, value up, value down, each replacing its two map entries.
     */
    private void bindPitchButtons() {
        PitchBendUpButton pittchBendUpButton;
        pittchBendUpButton = getDeck().getPitchBendUpButton();
        PitchBendUpListener pitchBendUpListener = new PitchBendUpListener(this);
        pittchBendUpButton.addObservableButtonListener(pitchBendUpListener);

        listenerMap.put(ControlOutput.OUT_SP_PITCHBEND_UP_ON.oscName, new ColorPair(pittchBendUpButton, pitchBendUpListener));
        listenerMap.put(ControlOutput.OUT_SP_PITCHBEND_UP_OFF.oscName, new ColorPair(pittchBendUpButton, pitchBendUpListener));

        PitchBendDownButton pittchBendDownButton;
        pittchBendDownButton = getDeck().getPitchBendDownButton();
        PitchBendDownListener pitchBendDownListener = new PitchBendDownListener(this);
        pittchBendDownButton.addObservableButtonListener(pitchBendDownListener);

        listenerMap.put(ControlOutput.OUT_SP_PITCHBEND_DOWN_ON.oscName, new ColorPair(pittchBendDownButton, pitchBendDownListener));
        listenerMap.put(ControlOutput.OUT_SP_PITCHBEND_DOWN_OFF.oscName, new ColorPair(pittchBendDownButton, pitchBendDownListener));

        PitchUpButton pitchUpButton = null;
        pitchUpButton = getDeck().getPitchUpButton();
        PitchUpListener pitchUpListener = new PitchUpListener(this);
        pitchUpButton.addObservableButtonListener(pitchUpListener);

        listenerMap.put(ControlOutput.OUT_SP_PITCHVALUE_UP_ON.oscName, new ColorPair(pitchUpButton, pitchUpListener));
        listenerMap.put(ControlOutput.OUT_SP_PITCHVALUE_UP_OFF.oscName, new ColorPair(pitchUpButton, pitchUpListener));

        PitchValueDownButton pitchValueDownButton = null;
        pitchValueDownButton = getDeck().getPitchValueDownButton();
        PitchDownListener pitchDownListener = new PitchDownListener(this);
        pitchValueDownButton.addObservableButtonListener(pitchDownListener);

        listenerMap.put(ControlOutput.OUT_SP_PITCHVALUE_DOWN_ON.oscName, new ColorPair(pitchValueDownButton, pitchDownListener));
        listenerMap.put(ControlOutput.OUT_SP_PITCHVALUE_DOWN_OFF.oscName, new ColorPair(pitchValueDownButton, pitchDownListener));
    }

    /**
     * Repeats the loop in, loop out and loop activate bindings for this deck.
     */
    private void bindLoopButtons() {
        LoopInButton loopInStartButton = null;
        loopInStartButton = getDeck().getLoopInButton();
        SetLoopInListener setLoopInListener = new SetLoopInListener(this);
        loopInStartButton.addObservableButtonListener(setLoopInListener);

        listenerMap.put(ControlOutput.OUT_SP_SET_LOOP_IN_ON.oscName, new ColorPair(loopInStartButton, setLoopInListener));
        listenerMap.put(ControlOutput.OUT_SP_SET_LOOP_IN_OFF.oscName, new ColorPair(loopInStartButton, setLoopInListener));

        LoopOutButton loopOutButton = null;
        loopOutButton = getDeck().getLoopOutButton();
        SetLoopOutListener setLoopOutListener = new SetLoopOutListener(this);
        loopOutButton.addObservableButtonListener(setLoopOutListener);

        listenerMap.put(ControlOutput.OUT_SP_SET_LOOP_OUT_ON.oscName, new ColorPair(loopOutButton, setLoopOutListener));
        listenerMap.put(ControlOutput.OUT_SP_SET_LOOP_OUT_OFF.oscName, new ColorPair(loopOutButton, setLoopOutListener));

        LoopBeatButton setLoopActivateButton = null;
        setLoopActivateButton = getDeck().getLoopBeatButton();
        SetLoopActivateListener setLoopActivateListener = new SetLoopActivateListener(this);
        setLoopActivateButton.addObservableButtonListener(setLoopActivateListener);
        listenerMap.put(ControlOutput.OUT_SP_SET_LOOP_ACTIVATE_ON.oscName, new ColorPair(setLoopActivateButton, setLoopActivateListener));
        listenerMap.put(ControlOutput.OUT_SP_SET_LOOP_ACTIVATE_OFF.oscName, new ColorPair(setLoopActivateButton, setLoopActivateListener));
    }

    /**
     * Repeats the master EQ, mute and AGC bindings without the player 1 check that guards them in
     * the constructor.
     */
    private void bindMasterButtons() {
        SkinnedButton2 masterEqOnOffButton = MasterEffectsPanel.getInstance().getEqPanel().getEqOnOffButton();
        MasterEqOnOffListener masterEqOnOffListener = new MasterEqOnOffListener(this);
        masterEqOnOffButton.addObservableButtonListener(masterEqOnOffListener);

        listenerMap.put(ControlOutput.OUT_MASTER_EQ_ON_OFF_ON.oscName, new ColorPair(masterEqOnOffButton, masterEqOnOffListener));
        listenerMap.put(ControlOutput.OUT_MASTER_EQ_ON_OFF_OFF.oscName, new ColorPair(masterEqOnOffButton, masterEqOnOffListener));

        SkinnedButton2 masterMuteButton = MasterEffectsPanel.getInstance().getVolumeGainPanel().getMuteButton();
        MasterMuteListener masterMuteListener = new MasterMuteListener(this);
        masterMuteButton.addObservableButtonListener(masterMuteListener);

        listenerMap.put(ControlOutput.OUT_MASTER_MUTE_ON.oscName, new ColorPair(masterMuteButton, masterMuteListener));
        listenerMap.put(ControlOutput.OUT_MASTER_MUTE_OFF.oscName, new ColorPair(masterMuteButton, masterMuteListener));

        SkinnedButton2 masterAgcOnOffButton = MasterEffectsPanel.getInstance().getAgcPanel().getAgcOnOffButton();
        MasterAgcOnOffListener masterAgcOnOffListener = new MasterAgcOnOffListener(this);
        masterAgcOnOffButton.addObservableButtonListener(masterAgcOnOffListener);

        listenerMap.put(ControlOutput.OUT_MASTER_AGC_ON_OFF_ON.oscName, new ColorPair(masterAgcOnOffButton, masterAgcOnOffListener));
        listenerMap.put(ControlOutput.OUT_MASTER_AGC_ON_OFF_OFF.oscName, new ColorPair(masterAgcOnOffButton, masterAgcOnOffListener));
    }

    /**
     * Repeats the pitch switch binding under the SWITCH_PITCH_TIME names.
     */
    private void bindPitchTimeSwitch() {
        PitchSwitchButton switchPitchTimeButton = null;
        switchPitchTimeButton = getDeck().getPitchSwitchButton();
        SwitchPitchTimeListener switchPitchTimeListener = new SwitchPitchTimeListener(this);
        switchPitchTimeButton.addObservableButtonListener(switchPitchTimeListener);

        listenerMap.put(ControlOutput.OUT_SP_SWITCH_PITCH_TIME_ON.oscName, new ColorPair(switchPitchTimeButton, switchPitchTimeListener));
        listenerMap.put(ControlOutput.OUT_SP_SWITCH_PITCH_TIME_OFF.oscName, new ColorPair(switchPitchTimeButton, switchPitchTimeListener));
    }

    /**
     * Repeats the auto-mix and next bindings from the auto-DJ section.
     */
    private void bindAutoDjButtons() {
        AutoMixButton automixButton = MixerPanel2.getInstance().getCrossfaderSection().getAutoDjSection().getAutoMixButton();
        AutoDjListener autoDjListener = new AutoDjListener(this);
        automixButton.addObservableButtonListener(autoDjListener);

        listenerMap.put(ControlOutput.OUT_AUTODJ_ON.oscName, new ColorPair(automixButton, autoDjListener));
        listenerMap.put(ControlOutput.OUT_AUTODJ_OFF.oscName, new ColorPair(automixButton, autoDjListener));

        NextButton nextButton = MixerPanel2.getInstance().getCrossfaderSection().getAutoDjSection().getNextButton();
        FadeToNextListener fadeToNextListener = new FadeToNextListener(this);
        nextButton.addObservableButtonListener(fadeToNextListener);

        listenerMap.put(ControlOutput.OUT_FADE_TO_NEXT_ON.oscName, new ColorPair(nextButton, fadeToNextListener));
        listenerMap.put(ControlOutput.OUT_FADE_TO_NEXT_OFF.oscName, new ColorPair(nextButton, fadeToNextListener));
    }

    /**
     * Repeats the preview and sixteen slot bindings, including the split between ControlOutput
     * keys for slot 1 and MidiAction4 keys for slots 2 to 16 and the sixteen-slot array
     * requirement.
     */
    private void bindSamplerButtons() {
        SkinnedButton2 previewButton = PanelRegistry.getInstance().samplerPanel.getPreviewButton();
        SamplePlayerPreviewListener stayInSlotListener = new SamplePlayerPreviewListener(this);
        previewButton.addObservableButtonListener(stayInSlotListener);

        listenerMap.put(ControlOutput.OUT_SAMPLEPLAYER_PREVIEWBUTTON_ON.oscName, new ColorPair(previewButton, stayInSlotListener));
        listenerMap.put(ControlOutput.OUT_SAMPLEPLAYER_PREVIEWBUTTON_OFF.oscName, new ColorPair(previewButton, stayInSlotListener));


        SkinnedButton2[] sampleSlotBtns = PanelRegistry.getInstance().samplerPanel.getSlotGrid().getSlotButtons();

        SkinnedButton2 sampleSlot1Btn = sampleSlotBtns[0];

        SamplePlayerSlot1Listener sampleSlot1Listener = new SamplePlayerSlot1Listener(this);
        sampleSlot1Btn.addObservableButtonListener(sampleSlot1Listener);

        listenerMap.put(ControlOutput.OUT_SAMPLEPLAYER_SLOT1_ON.oscName, new ColorPair(sampleSlot1Btn, sampleSlot1Listener));
        listenerMap.put(ControlOutput.OUT_SAMPLEPLAYER_SLOT1_OFF.oscName, new ColorPair(sampleSlot1Btn, sampleSlot1Listener));

        SkinnedButton2 sampleSlot2Btn = sampleSlotBtns[1];
        SamplePlayerSlot2Listener sampleSlot2Listener = new SamplePlayerSlot2Listener(this);
        sampleSlot2Btn.addObservableButtonListener(sampleSlot2Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT2_ON.actionId, new ColorPair(sampleSlot2Btn, sampleSlot2Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionId, new ColorPair(sampleSlot2Btn, sampleSlot2Listener));

        SkinnedButton2 sampleSlot3Btn = sampleSlotBtns[2];
        SamplePlayerSlot3Listener sampleSlot3Listener = new SamplePlayerSlot3Listener(this);
        sampleSlot3Btn.addObservableButtonListener(sampleSlot3Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT3_ON.actionId, new ColorPair(sampleSlot3Btn, sampleSlot3Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionId, new ColorPair(sampleSlot3Btn, sampleSlot3Listener));

        SkinnedButton2 sampleSlot4Btn = sampleSlotBtns[3];
        SamplePlayerSlot4Listener sampleSlot4Listener = new SamplePlayerSlot4Listener(this);
        sampleSlot4Btn.addObservableButtonListener(sampleSlot4Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT4_ON.actionId, new ColorPair(sampleSlot4Btn, sampleSlot4Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionId, new ColorPair(sampleSlot4Btn, sampleSlot4Listener));

        SkinnedButton2 sampleSlot5Btn = sampleSlotBtns[4];
        SamplePlayerSlot5Listener sampleSlot5Listener = new SamplePlayerSlot5Listener(this);
        sampleSlot5Btn.addObservableButtonListener(sampleSlot5Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT5_ON.actionId, new ColorPair(sampleSlot5Btn, sampleSlot5Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionId, new ColorPair(sampleSlot5Btn, sampleSlot5Listener));

        SkinnedButton2 sampleSlot6Btn = sampleSlotBtns[5];
        SamplePlayerSlot6Listener sampleSlot6Listener = new SamplePlayerSlot6Listener(this);
        sampleSlot6Btn.addObservableButtonListener(sampleSlot6Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT6_ON.actionId, new ColorPair(sampleSlot6Btn, sampleSlot6Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionId, new ColorPair(sampleSlot6Btn, sampleSlot6Listener));

        SkinnedButton2 sampleSlot7Btn = sampleSlotBtns[6];
        SamplePlayerSlot7Listener sampleSlot7Listener = new SamplePlayerSlot7Listener(this);
        sampleSlot7Btn.addObservableButtonListener(sampleSlot7Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT7_ON.actionId, new ColorPair(sampleSlot7Btn, sampleSlot7Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionId, new ColorPair(sampleSlot7Btn, sampleSlot7Listener));

        SkinnedButton2 sampleSlot8Btn = sampleSlotBtns[7];
        SamplePlayerSlot8Listener sampleSlot8Listener = new SamplePlayerSlot8Listener(this);
        sampleSlot8Btn.addObservableButtonListener(sampleSlot8Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT8_ON.actionId, new ColorPair(sampleSlot8Btn, sampleSlot8Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionId, new ColorPair(sampleSlot8Btn, sampleSlot8Listener));

        SkinnedButton2 sampleSlot9Btn = sampleSlotBtns[8];
        SamplePlayerSlot9Listener sampleSlot9Listener = new SamplePlayerSlot9Listener(this);
        sampleSlot9Btn.addObservableButtonListener(sampleSlot9Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT9_ON.actionId, new ColorPair(sampleSlot9Btn, sampleSlot9Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionId, new ColorPair(sampleSlot9Btn, sampleSlot9Listener));

        SkinnedButton2 sampleSlot10Btn = sampleSlotBtns[9];
        SamplePlayerSlot10Listener sampleSlot10Listener = new SamplePlayerSlot10Listener(this);
        sampleSlot10Btn.addObservableButtonListener(sampleSlot10Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT10_ON.actionId, new ColorPair(sampleSlot10Btn, sampleSlot10Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionId, new ColorPair(sampleSlot10Btn, sampleSlot10Listener));

        SkinnedButton2 sampleSlot11Btn = sampleSlotBtns[10];
        SamplePlayerSlot11Listener sampleSlot11Listener = new SamplePlayerSlot11Listener(this);
        sampleSlot11Btn.addObservableButtonListener(sampleSlot11Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT11_ON.actionId, new ColorPair(sampleSlot11Btn, sampleSlot11Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionId, new ColorPair(sampleSlot11Btn, sampleSlot11Listener));

        SkinnedButton2 sampleSlot12Btn = sampleSlotBtns[11];
        SamplePlayerSlot12Listener sampleSlot12Listener = new SamplePlayerSlot12Listener(this);
        sampleSlot12Btn.addObservableButtonListener(sampleSlot12Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT12_ON.actionId, new ColorPair(sampleSlot12Btn, sampleSlot12Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionId, new ColorPair(sampleSlot12Btn, sampleSlot12Listener));

        SkinnedButton2 sampleSlot13Btn = sampleSlotBtns[12];
        SamplerSlot13LedListener sampleSlot13Listener = new SamplerSlot13LedListener(this);
        sampleSlot13Btn.addObservableButtonListener(sampleSlot13Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT13_ON.actionId, new ColorPair(sampleSlot13Btn, sampleSlot13Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionId, new ColorPair(sampleSlot13Btn, sampleSlot13Listener));

        SkinnedButton2 sampleSlot14Btn = sampleSlotBtns[13];
        SamplerSlot14LedListener sampleSlot14Listener = new SamplerSlot14LedListener(this);
        sampleSlot14Btn.addObservableButtonListener(sampleSlot14Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT14_ON.actionId, new ColorPair(sampleSlot14Btn, sampleSlot14Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionId, new ColorPair(sampleSlot14Btn, sampleSlot14Listener));

        SkinnedButton2 sampleSlot15Btn = sampleSlotBtns[14];
        SamplerSlot15LedListener sampleSlot15Listener = new SamplerSlot15LedListener(this);
        sampleSlot15Btn.addObservableButtonListener(sampleSlot15Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT15_ON.actionId, new ColorPair(sampleSlot15Btn, sampleSlot15Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionId, new ColorPair(sampleSlot15Btn, sampleSlot15Listener));

        SkinnedButton2 sampleSlot16Btn = sampleSlotBtns[15];
        SamplerSlot16LedListener sampleSlot16Listener = new SamplerSlot16LedListener(this);
        sampleSlot16Btn.addObservableButtonListener(sampleSlot16Listener);

        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT16_ON.actionId, new ColorPair(sampleSlot16Btn, sampleSlot16Listener));
        listenerMap.put(MidiAction4.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionId, new ColorPair(sampleSlot16Btn, sampleSlot16Listener));
    }

    /**
     * Repeats the left, right and center crossfader bindings from the fading panel.
     */
    private void bindCrossfaderButtons() {
        CrossfaderRightButton crossfaderRightButton = PanelRegistry.getInstance().fadingPanel.getCrossfaderButtons().getRightButton();
        CrossfaderRightLedListener rightLedListener = new CrossfaderRightLedListener(this);
        crossfaderRightButton.addObservableButtonListener(rightLedListener);

        listenerMap.put(ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_RIGHT_ON.oscName, new ColorPair(crossfaderRightButton,
                rightLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_RIGHT_OFF.oscName, new ColorPair(crossfaderRightButton,
                rightLedListener));

        CrossfadeLeftButton crossfaderLeftButton = PanelRegistry.getInstance().fadingPanel.getCrossfaderButtons().getLeftButton();
        CrossfaderLeftLedListener leftLedListener = new CrossfaderLeftLedListener(this);
        crossfaderLeftButton.addObservableButtonListener(leftLedListener);

        listenerMap.put(ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_LEFT_ON.oscName, new ColorPair(crossfaderLeftButton,
                leftLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_LEFT_OFF.oscName, new ColorPair(crossfaderLeftButton,
                leftLedListener));

        CrossfaderResetButton crossfaderCenterButton = PanelRegistry.getInstance().fadingPanel.getCrossfaderButtons().getCenterButton();
        CrossfaderCenterLedListener centerLedListener = new CrossfaderCenterLedListener(this);
        crossfaderCenterButton.addObservableButtonListener(centerLedListener);

        listenerMap.put(ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_CENTER_ON.oscName, new ColorPair(crossfaderCenterButton,
                centerLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_CENTER_OFF.oscName, new ColorPair(crossfaderCenterButton,
                centerLedListener));
    }

    /**
     * Repeats the monitor and mute binding, with the same rule that only player indices 1 and 2
     * find a button.
     */
    private void bindMonitorAndMuteButtons() {
        MonitorButton monitorButton = null;
        if (playerIndex == 1) {
            monitorButton = MixerPanel2.getInstance().getCrossfaderSection().getMonitorButtonPlayer1();

        } else if (playerIndex == 2) {
            monitorButton = MixerPanel2.getInstance().getCrossfaderSection().getMonitorButtonPlayer2();
        }

        if (monitorButton != null) {

            MonitorButtonLedListener monitorButtonLedListener = new MonitorButtonLedListener(this);

            monitorButton.addObservableButtonListener(monitorButtonLedListener);

            listenerMap.put(ControlOutput.OUT_MIXER_MONITORBUTTON_PLAYER_ON.oscName, new ColorPair(monitorButton,
                    monitorButtonLedListener));
            listenerMap.put(ControlOutput.OUT_MIXER_MONITORBUTTON_PLAYER_OFF.oscName, new ColorPair(monitorButton,
                    monitorButtonLedListener));
        }
        MuteButton2 muteButton = null;
        if (playerIndex == 1) {
            muteButton = MixerPanel2.getInstance().getCrossfaderSection().getMuteButtonPlayer1();

        } else if (playerIndex == 2) {
            muteButton = MixerPanel2.getInstance().getCrossfaderSection().getMuteButtonPlayer2();
        }

        if (muteButton != null) {

            MuteButtonLedListener muteButtonLedListener = new MuteButtonLedListener(this);

            muteButton.addObservableButtonListener(muteButtonLedListener);

            listenerMap.put(ControlOutput.OUT_MIXER_MUTEBUTTON_PLAYER_ON.oscName, new ColorPair(muteButton, muteButtonLedListener));
            listenerMap.put(ControlOutput.OUT_MIXER_MUTEBUTTON_PLAYER_OFF.oscName, new ColorPair(muteButton, muteButtonLedListener));
        }
    }

    /**
     * Repeats the flanger, cutoff and resonance bindings for this player's mixer strip.
     */
    private void bindMixerFxButtons() {
        FlangerButton flangerButton = MixerPanel2.getInstance().getSection(playerIndex).getFlangerButton();
        FlangerOnOffLedListener flangerLedListener = new FlangerOnOffLedListener(this);
        flangerButton.addObservableButtonListener(flangerLedListener);

        listenerMap.put(ControlOutput.OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_ON.oscName, new ColorPair(flangerButton, flangerLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_OFF.oscName, new ColorPair(flangerButton, flangerLedListener));

        CueOffButton cutoffButton = MixerPanel2.getInstance().getSection(playerIndex).getCutoffButton();
        CutoffOnOffLedListener cutoffOnOffLedListener = new CutoffOnOffLedListener(this);
        cutoffButton.addObservableButtonListener(cutoffOnOffLedListener);

        listenerMap.put(ControlOutput.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_ON.oscName, new ColorPair(cutoffButton, cutoffOnOffLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_OFF.oscName, new ColorPair(cutoffButton, cutoffOnOffLedListener));

        ResonanceToggle resonanceToggleButton = MixerPanel2.getInstance().getSection(playerIndex).getResonanceButton();
        ResonanceOnOffLedListener resonanceLedListener = new ResonanceOnOffLedListener(this);
        resonanceToggleButton.addObservableButtonListener(resonanceLedListener);

        listenerMap.put(ControlOutput.OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_ON.oscName, new ColorPair(resonanceToggleButton,
                resonanceLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_OFF.oscName, new ColorPair(resonanceToggleButton,
                resonanceLedListener));
    }

    /**
     * Repeats the high, mid and low EQ kill bindings for this player's mixer strip.
     */
    private void bindKillButtons() {
        EqKillButton highKill = MixerPanel2.getInstance().getSection(playerIndex).getEqHighButton();
        EqHighKillLedListener eqHighKillLedListener = new EqHighKillLedListener(this);
        highKill.addObservableButtonListener(eqHighKillLedListener);

        listenerMap.put(ControlOutput.OUT_MIXER_EQ_HIGH_PLAYER_KILL_ON.oscName, new ColorPair(highKill, eqHighKillLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_EQ_HIGH_PLAYER_KILL_OFF.oscName, new ColorPair(highKill, eqHighKillLedListener));

        EqKillButton midKill = MixerPanel2.getInstance().getSection(playerIndex).getEqMidButton();
        EqMidKillLedListener eqMidKillLedListener = new EqMidKillLedListener(this);
        midKill.addObservableButtonListener(eqMidKillLedListener);
        listenerMap.put(ControlOutput.OUT_MIXER_EQ_MID_PLAYER_KILL_ON.oscName, new ColorPair(midKill, eqMidKillLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_EQ_MID_PLAYER_KILL_OFF.oscName, new ColorPair(midKill, eqMidKillLedListener));

        EqKillButton lowKill = MixerPanel2.getInstance().getSection(playerIndex).getEqLowButton();
        EqLowKillLedListener eqLowKillLedListener = new EqLowKillLedListener(this);
        lowKill.addObservableButtonListener(eqLowKillLedListener);

        listenerMap.put(ControlOutput.OUT_MIXER_EQ_LOW_PLAYER_KILL_ON.oscName, new ColorPair(lowKill, eqLowKillLedListener));
        listenerMap.put(ControlOutput.OUT_MIXER_EQ_LOW_PLAYER_KILL_OFF.oscName, new ColorPair(lowKill, eqLowKillLedListener));
    }

    /**
     * Repeats the cue button binding under the CUE on and off names.
     */
    private void bindCueButton() {
        CueButton cueButton = getDeck().getCueButton();
        CueLedListener cueLedListener = new CueLedListener(this);
        cueButton.addObservableButtonListener(cueLedListener);
        listenerMap.put(ControlOutput.OUT_SP_CUE_ON.oscName, new ColorPair(cueButton, cueLedListener));
        listenerMap.put(ControlOutput.OUT_SP_CUE_OFF.oscName, new ColorPair(cueButton, cueLedListener));
    }

    /**
     * Repeats the play button binding under the four play and pause names.
     */
    private void bindPlayButton() {
        PlayButton playBtn = getDeck().getPlayButton();
        PlayPauseLedListener playPauseLedListener = new PlayPauseLedListener(this);
        playBtn.addObservableButtonListener(playPauseLedListener);
        listenerMap.put(ControlOutput.OUT_SP_PLAY_ON.oscName, new ColorPair(playBtn, playPauseLedListener));
        listenerMap.put(ControlOutput.OUT_SP_PLAY_OFF.oscName, new ColorPair(playBtn, playPauseLedListener));
        listenerMap.put(ControlOutput.OUT_SP_PAUSE_ON.oscName, new ColorPair(playBtn, playPauseLedListener));
        listenerMap.put(ControlOutput.OUT_SP_PAUSE_OFF.oscName, new ColorPair(playBtn, playPauseLedListener));
    }

    /**
     * Maps a zero-based cue index to the one-based message names and sends the on or off variant;
     * for example, cuePoint 2 with isOn true sends OUT_SP_CUEPOINT_3_ON to the given player.
     */
    private void sendCuePointMessage(int cuePoint, int playerIndex, boolean isOn) {
        String message = null;
        switch (cuePoint) {
            case 0:
                message = isOn ? ControlOutput.OUT_SP_CUEPOINT_1_ON.oscName : ControlOutput.OUT_SP_CUEPOINT_1_OFF.oscName;
                dispatchMessage(message, playerIndex);
                return;
            case 1:
                message = isOn ? ControlOutput.OUT_SP_CUEPOINT_2_ON.oscName : ControlOutput.OUT_SP_CUEPOINT_2_OFF.oscName;
                dispatchMessage(message, playerIndex);
                return;
            case 2:
                message = isOn ? ControlOutput.OUT_SP_CUEPOINT_3_ON.oscName : ControlOutput.OUT_SP_CUEPOINT_3_OFF.oscName;
                dispatchMessage(message, playerIndex);
                return;
            case 3:
                message = isOn ? ControlOutput.OUT_SP_CUEPOINT_4_ON.oscName : ControlOutput.OUT_SP_CUEPOINT_4_OFF.oscName;
                dispatchMessage(message, playerIndex);
                return;
            case 4:
                message = isOn ? ControlOutput.OUT_SP_CUEPOINT_5_ON.oscName : ControlOutput.OUT_SP_CUEPOINT_5_OFF.oscName;
                dispatchMessage(message, playerIndex);
                return;
            case 5:
                message = isOn ? ControlOutput.OUT_SP_CUEPOINT_6_ON.oscName : ControlOutput.OUT_SP_CUEPOINT_6_OFF.oscName;
                dispatchMessage(message, playerIndex);
                return;

            // Indices outside 0 to 5 send nothing; callers only pass 0 to 5.
            default:
                return;
        }
    }

    /**
     * Sends one loop range message per slot 0 to 5. A null track sends nothing at all, so
     * controller lights keep their previous state rather than being switched off.
     */
    private void sendLoopRangeStates(int playerIndex, Track3 track) {
        if (track != null) {
            for (int slot = 0; slot < 6; slot++) {
                boolean isOn = false;
                // The ranges are read for the track held by the cached deck field, not for the
                // track argument, which here serves only as the null check. The map is fetched
                // anew on each pass of the loop.
                HashMap loopSlots = FileArchive.getInstance().getLoopRanges(
                        deck.getTrack());
                // The int slot autoboxes to an Integer key; a missing entry yields null, which
                // counts as off.
                long[] slotLong = (long[]) loopSlots.get(slot);

                // A slot is on only when both stored values are above zero. For example, {1000,
                // 5000} is on, while {0, 5000} and a missing entry are off. A stored array needs
                // at least two elements, or the index read throws.
                isOn = slotLong != null && slotLong[0] > 0
                        && slotLong[1] > 0;
                // Every case forwards the slot unchanged to sendLoopRangeMessage, and the loop
                // bound of 6 keeps the default from being reached.
                switch (slot) {
                    case 0:
                        sendLoopRangeMessage(slot, playerIndex, isOn);
                        break;
                    case 1:
                        sendLoopRangeMessage(slot, playerIndex, isOn);
                        break;
                    case 2:
                        sendLoopRangeMessage(slot, playerIndex, isOn);
                        break;
                    case 3:
                        sendLoopRangeMessage(slot, playerIndex, isOn);
                        break;
                    case 4:
                        sendLoopRangeMessage(slot, playerIndex, isOn);
                        break;
                    case 5:
                        sendLoopRangeMessage(slot, playerIndex, isOn);
                        break;
                    default:

                        break;
                }
            }
        }
    }

    /**
     * Maps a zero-based loop slot to the one-based message names; for example, slot 5 with isOn
     * false sends OUT_SP_LOOPRANGE_6_OFF.
     */
    private void sendLoopRangeMessage(int loopRangeSlot, int playerIndex, boolean isOn) {
        String message = null;
        switch (loopRangeSlot) {
            case 0:
                message = isOn ? ControlOutput.OUT_SP_LOOPRANGE_1_ON.oscName : ControlOutput.OUT_SP_LOOPRANGE_1_OFF.oscName;
                dispatchMessage(message, playerIndex);
                return;
            case 1:
                message = isOn ? ControlOutput.OUT_SP_LOOPRANGE_2_ON.oscName : ControlOutput.OUT_SP_LOOPRANGE_2_OFF.oscName;
                dispatchMessage(message, playerIndex);
                return;
            case 2:
                message = isOn ? ControlOutput.OUT_SP_LOOPRANGE_3_ON.oscName : ControlOutput.OUT_SP_LOOPRANGE_3_OFF.oscName;
                dispatchMessage(message, playerIndex);
                return;
            case 3:
                message = isOn ? ControlOutput.OUT_SP_LOOPRANGE_4_ON.oscName : ControlOutput.OUT_SP_LOOPRANGE_4_OFF.oscName;
                dispatchMessage(message, playerIndex);
                return;
            case 4:
                message = isOn ? ControlOutput.OUT_SP_LOOPRANGE_5_ON.oscName : ControlOutput.OUT_SP_LOOPRANGE_5_OFF.oscName;
                dispatchMessage(message, playerIndex);
                return;
            case 5:
                message = isOn ? ControlOutput.OUT_SP_LOOPRANGE_6_ON.oscName : ControlOutput.OUT_SP_LOOPRANGE_6_OFF.oscName;
                dispatchMessage(message, playerIndex);
                return;

            // Slots outside 0 to 5 are dropped without any message.
            default:
                return;

        }
    }

    /**
     * Sends the state of cue points 0 to 5 of the given track, one message each. A null track
     * sends nothing.
     */
    private void sendCuePointStates(int playerIndex, Track3 track) {
        if (track != null) {
            for (int cuePoint = 0; cuePoint < 6; cuePoint++) {
                // A stored value above zero counts as set. Zero or a negative value sends the OFF
                // message, so a cue at position 0 shows as unset.
                long cueSlot = track.getCuePoint(cuePoint);
                boolean isOn = cueSlot > 0;

                // Every case forwards the same way; the switch adds no per-index behaviour, and
                // the default cannot be reached with the loop bound of 6.
                switch (cuePoint) {
                    case 0:
                        sendCuePointMessage(cuePoint, playerIndex, isOn);
                        break;
                    case 1:
                        sendCuePointMessage(cuePoint, playerIndex, isOn);
                        break;
                    case 2:
                        sendCuePointMessage(cuePoint, playerIndex, isOn);
                        break;
                    case 3:
                        sendCuePointMessage(cuePoint, playerIndex, isOn);
                        break;
                    case 4:
                        sendCuePointMessage(cuePoint, playerIndex, isOn);
                        break;
                    case 5:
                        sendCuePointMessage(cuePoint, playerIndex, isOn);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Resolves the deck once and caches it: index 1 gives the first deck, 2 the second, and any
     * other index also falls back to the first deck. The deck manager is read only on that first
     * call.
     */
    private SoundPlayerPanel getDeck() {
        if (deck == null) {
            if (playerIndex == 1) {
                deck = MainWindow2.getInstance().getDeckManager().getFirstDeck();
            } else if (playerIndex == 2) {
                deck = MainWindow2.getInstance().getDeckManager().getSecondDeck();
            } else {
                deck = MainWindow2.getInstance().getDeckManager().getFirstDeck();
            }
        }
        return deck;
    }

    /**
     * Returns the live map itself, so changes made by the caller alter what this binder holds.
     */
    public final HashMap getListenerMap() {
        return listenerMap;
    }

    // Sends the message for the given player to every registered controller.
    static void dispatchMessage(String oscMessage, int playerIndex) {
        // Reads the registry's listeners list directly. With an empty list no message is sent;
        // every entry is cast to MidiController, and an entry of another type throws
        // ClassCastException, leaving the controllers after it without the message.
        ListenerRegistry tempRegistry = ListenerRegistry.getInstance();
        ArrayList<Object> tempConnections = tempRegistry.listeners;

        for (Object object : tempConnections) {
            MidiController controller = (MidiController) object;
            String message = oscMessage;
            // Each controller receives the same message name together with the player index, and
            // the controller chooses what to send for that player.
            controller.dispatchPlayerMidi(message, playerIndex);
        }
    }

    /**
     * Reacts to deck events from the broadcaster by resending cue point and loop range states for
     * this binder's deck only.
     */
    @Override
    public final void playerStateChanged(PlayerEvent event) {
        SoundPlayerPanel deck = event.player;
        // An event without a player is ignored before any index check.
        if (deck == null) return;

        int playerIndex = deck.getIndex();

        // The broadcaster may report events for the other deck too; they are dropped here, so each
        // binder speaks only for its own player.
        if (playerIndex != this.playerIndex) {
            return;
        }

        int eventId = event.eventId;
        switch (eventId) {

            // Event id 0 refreshes both cue points and loop ranges from the event's track, id 11
            // refreshes only cue points, id 34 refreshes only loop ranges, and all other ids send
            // nothing.
            case 0:

                Track3 track = event.track;
                sendCuePointStates(playerIndex, track);
                sendLoopRangeStates(playerIndex, track);

                break;

            case 11:
                sendCuePointStates(playerIndex, event.track);
                return;

            case 34:
                sendLoopRangeStates(playerIndex, event.track);
                return;

            default:
                break;
        }
    }

    /**
     * Turns a change of this player's pitch-range preference into five messages, exactly one ON
     * and four OFF, so the controller shows at most one active range.
     */
    @Override
    public final void preferenceChange(PreferenceChangeEvent event) {
        String key = event.getKey();
        // The key carries the player number, so player 2 reacts only to "audio.pitch_range.2";
        // changes to other keys are ignored.
        if (key.equals("audio.pitch_range." + playerIndex)) {

            String newValue = event.getNewValue();
            // A removed preference delivers a null new value, and a non-numeric value also fails;
            // in both cases Integer.parseInt throws NumberFormatException out of this listener.
            int pitchRange = Integer.parseInt(newValue);

            // All five messages are sent in the fixed order 8, 16, 32, 64, 100. For example, a
            // value of 32 sends 8 OFF, 16 OFF, 32 ON, 64 OFF, 100 OFF.
            switch (pitchRange) {

                case 8:
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_8_ON.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_16_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_32_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_64_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_100_OFF.oscName, playerIndex);
                    break;

                case 16:
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_8_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_16_ON.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_32_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_64_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_100_OFF.oscName, playerIndex);
                    break;

                case 32:
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_8_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_16_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_32_ON.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_64_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_100_OFF.oscName, playerIndex);
                    break;

                case 64:
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_8_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_16_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_32_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_64_ON.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_100_OFF.oscName, playerIndex);
                    break;

                case 100:
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_8_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_16_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_32_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_64_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_100_ON.oscName, playerIndex);
                    break;

                // Any other number, such as 12, sends OFF for all five ranges, leaving no range
                // lit on the controller.
                default:
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_8_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_16_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_32_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_64_OFF.oscName, playerIndex);
                    dispatchMessage(ControlOutput.OUT_SP_PITCHRANGE_100_OFF.oscName, playerIndex);
                    break;
            }

        }
    }
}
