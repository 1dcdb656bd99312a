/*
 * Builds one Swing ActionMap per deck, filling it with Action objects stored under the string keys
 * of ActionId constants, and keeps that deck's mutable state flags alongside it. The deckId
 * constructor picks the left or right MixerModel and then runs the per-deck bind methods, each of
 * which chooses the P1 or P2 key from the deck number. Deck 1 alone also receives the global
 * bindings, so those keys resolve only through deck 1's map. Callers pass the filled map to a
 * component with attachActionMap. Most actions are constructed with this instance, which gives
 * them the flags, the model and the lazily resolved player panel; the slider actions get a slider
 * instead.
 */
package solvato;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;

public class DeckActionMap {

    /**
     * Deck number set by the deckId constructor. The value 1 selects the left section, the P1 keys
     * and the global bindings. The switch-based bind methods handle only 1 and 2 and register
     * nothing for any other value, while the if/else methods send every value other than 1 to the
     * right section and the P2 keys.
     */
    public int deck;
    /**
     * The boolean flags below start false, either explicitly or by Java's field default. This
     * class never branches on them itself; they change only through direct field access or the
     * static setters at the end of the file.
     */
    public boolean loaded = false;
    public boolean cueHeld = false;
    public boolean playing = false;
    public boolean fxActive;
    public boolean eqHighKill;
    public boolean eqMidKill;
    public boolean eqLowKill = false;
    public boolean crossfaderActive = false;
    public boolean fxResonanceActive = false;
    public boolean muted = false;
    /**
     * Cached player panel for this deck, null until getDeckModel first resolves it.
     */
    public SoundPlayerPanel playerPanel;
    /**
     * Created only by the deckId constructor, so an instance built with the no-argument
     * constructor has a null map and any putAction call on it throws NullPointerException.
     */
    public ActionMap actionMap;
    /**
     * Mixer section for this deck. It must be assigned before bindEqGains and bindVolume run,
     * because both read sliders from it.
     */
    public MixerModel model;

    /**
     * Leaves deck at 0 and actionMap and model null; none of the bind methods can be used on such
     * an instance until those fields are set.
     */
    public DeckActionMap() {
    }

    /**
     * Resolves the model first, then registers the per-deck keys, then adds the global keys when
     * this is deck 1. Because each registration is a plain map put, the order only matters when
     * two bind methods share a key; the model, though, must exist before any slider-based binding
     * runs.
     */
    public DeckActionMap(int deckId) {

        this.deck = deckId;
        this.actionMap = new ActionMap();

        // Only deck 1 maps to the left section; 2 and every other number fall through to the right
        // section.
        if (deck == 1) {
            model = AppContext2.getInstance().getLeftSection();
        } else {
            model = AppContext2.getInstance().getRightSection();
        }

        // Runs before the model-dependent calls bindVolume and bindEqGains, but those two rely
        // only on model, which is already set above.
        bindPlay();
        
        bindCueButton();
        
        bindCuePressRelease();

        bindTrackForward();

        bindTrackBackward();

        bindLoadTrack();

        bindSearchForward();

        bindSearchBackward();

        bindPitchBendUp();

        bindPitchBendDown();

        bindPitchValue();

        bindPitchReset();

        bindFrameSearch();

        bindMute();

        bindTov();

        bindFileArchiveSearch();

        bindVolume();

        bindEqGains();

        bindEqKills();

        bindSyncBpm();

        // The FX keys are registered only when AudioEngine reports feature 1 enabled; otherwise
        // those keys have no entry in this deck's map.
        if (AudioEngine.isFeatureEnabled(1)) {
            bindFxControls();
        }

        bindMonitorToggle();

        // Global bindings are registered only once, on the first deck
        if (this.isDeckOne()) {
            bindQuit();
            bindMenus();
            bindViewSwitches();
            bindCrossfader();
            // The minimise-to-tray key is left out on macOS, so on that platform it resolves to
            // nothing.
            if (!OperatingSystem.isMac()) {
                bindTrayMinimize();
            }
            bindFocusPlaylist();
            // The sample slot keys depend on feature 19 being enabled and, like the rest of this
            // block, land only in deck 1's map.
            if (AudioEngine.isFeatureEnabled(19)) {
                bindSampleSlots();
            }
            bindFocusQuicksearch();
            bindTrackNavigation();
            bindFullscreen();
        }
    }

    /**
     * Global key bound only on deck 1; the action receives this deck map.
     */
    public void bindFullscreen() {
        putAction(ActionId.ACTION_FULLSCREEN.key, new CloseAction2(this));
    }

    /**
     * Global key bound only on deck 1.
     */
    public void bindFocusQuicksearch() {
        putAction(ActionId.ACTION_FA_FOCUS_QUICKSEARCH.key, new StopAction(this));
    }

    /**
     * Used by the constructor to decide whether the global bindings go into this map.
     */
    public boolean isDeckOne() {
        return this.deck == 1;
    }

    /**
     * Uses if/else rather than switch, so any deck other than 1, including 0, gets the P2 monitor
     * key.
     */
    public void bindMonitorToggle() {
        Action toggleMonitoring = new ToggleSelectionAction(this);
        ActionId toggleMonitoringAction;
        if (deck == 1) {
            toggleMonitoringAction = ActionId.ACTION_P1_MONITOR_ONOFF;
        } else {
            toggleMonitoringAction = ActionId.ACTION_P2_MONITOR_ONOFF;
        }
        putAction(toggleMonitoringAction.key, toggleMonitoring);
    }

    /**
     * Like bindMonitorToggle, every deck number other than 1 falls to the P2 sync key.
     */
    public void bindSyncBpm() {

        Action syncBpm = new ClearTrackSelectionAction(this);
        ActionId syncBpmAction;
        if (deck == 1) {
            syncBpmAction = ActionId.ACTION_P1_SYNC_BPM;
        } else {
            syncBpmAction = ActionId.ACTION_P2_SYNC_BPM;
        }
        putAction(syncBpmAction.key, syncBpm);
    }

    /**
     * Global key bound only on deck 1, pointing at an action built with this deck map.
     */
    public void bindFocusPlaylist() {
        putAction(ActionId.ACTION_GUI_SET_FOCUS_TO_PLAYLIST.key, new SwapFocusBetweenTablesAction(this));
    }

    /**
     * Looks up the panel on first call and caches it in playerPanel. If the lookup returns null,
     * the field stays null and the lookup is repeated on the next call. Deck 1 gets the left panel
     * and every other deck the right one.
     */
    public SoundPlayerPanel getDeckModel() {
        if (null == playerPanel) {
            if (this.deck == 1) {
                playerPanel = AppContext4.getInstance().getMixerPanel().getLeftPlayerPanel();
            } else {
                playerPanel = AppContext4.getInstance().getMixerPanel().getRightPlayerPanel();
            }
        }
        return playerPanel;
    }

    /**
     * Reads the crossfader slider from AppContext2 when called, so that section must already
     * exist. The two slider actions differ only in their boolean flag, true for the right key and
     * false for the left; the two move actions take this deck map instead of the slider.
     */
    public void bindCrossfader() {
        CrossfaderSlider2 csv = AppContext2.getInstance().getCrossfaderSection().getSlider();
        Action crossfaderRight = new CancelOrOkAction(csv, true);
        Action crossfaderLeft = new CancelOrOkAction(csv, false);
        Action crossfaderMoveRightAction = new ButtonGClickAction(this);
        Action crossfaderMoveLeftAction = new ClickEButtonAction(this);
        putAction(ActionId.ACTION_CROSSFADER_LEFT.key, crossfaderLeft);
        putAction(ActionId.ACTION_CROSSFADER_RIGHT.key, crossfaderRight);
        putAction(ActionId.ACTION_CROSSFADER_MOVE_TO_LEFT.key, crossfaderMoveLeftAction);
        putAction(ActionId.ACTION_CROSSFADER_MOVE_TO_RIGHT.key, crossfaderMoveRightAction);
    }

    /**
     * Fetches the slot button array once and hands the same array to all 32 actions. Press actions
     * receive 401 and release actions 402. Each PadN class index is one lower than its slot
     * number, for example Pad0 for slot 1 and Pad15 for slot 16. Slot 1's off action is a
     * ComponentClickAction, while slots 2 to 16 use their matching PadN release class; all take
     * the same three arguments.
     */
    public void bindSampleSlots() {
        PanelRegistry reg = PanelRegistry.getInstance();
        SkinnedButton2 buttons[] = reg.samplerPanel.getSamplePlayerPanel().getSlotButtons();
        Action sample1On = new Pad0PressAction(this, 401, buttons);
        Action sample1Off = new ComponentClickAction(this, 402, buttons);
        Action sample2On = new Pad1PressAction(this, 401, buttons);
        Action sample2Off = new Pad1ReleaseAction(this, 402, buttons);
        Action sample3On = new Pad2PressAction(this, 401, buttons);
        Action sample3Off = new Pad2ReleaseAction(this, 402, buttons);
        Action sample4On = new Pad3PressAction(this, 401, buttons);
        Action sample4Off = new Pad3ReleaseAction(this, 402, buttons);
        Action sample5On = new Pad4PressAction(this, 401, buttons);
        Action sample5Off = new Pad4ReleaseAction(this, 402, buttons);
        Action sample6On = new Pad5PressAction(this, 401, buttons);
        Action sample6Off = new Pad5ReleaseAction(this, 402, buttons);
        Action sample7On = new Pad6PressAction(this, 401, buttons);
        Action sample7Off = new Pad6ReleaseAction(this, 402, buttons);
        Action sample8On = new Pad7PressAction(this, 401, buttons);
        Action sample8Off = new Pad7ReleaseAction(this, 402, buttons);
        Action sample9On = new Pad8PressAction(this, 401, buttons);
        Action sample9Off = new Pad8ReleaseAction(this, 402, buttons);
        Action sample10On = new Pad9PressAction(this, 401, buttons);
        Action sample10Off = new Pad9ReleaseAction(this, 402, buttons);
        Action sample11On = new Pad10PressAction(this, 401, buttons);
        Action sample11Off = new Pad10ReleaseAction(this, 402, buttons);
        Action sample12On = new Pad11PressAction(this, 401, buttons);
        Action sample12Off = new Pad11ReleaseAction(this, 402, buttons);
        Action sample13On = new Pad12PressAction(this, 401, buttons);
        Action sample13Off = new Pad12ReleaseAction(this, 402, buttons);
        Action sample14On = new Pad13PressAction(this, 401, buttons);
        Action sample14Off = new Pad13ReleaseAction(this, 402, buttons);
        Action sample15On = new Pad14PressAction(this, 401, buttons);
        Action sample15Off = new Pad14ReleaseAction(this, 402, buttons);
        Action sample16On = new Pad15PressAction(this, 401, buttons);
        Action sample16Off = new Pad15ReleaseAction(this, 402, buttons);
        // Registers an on key and an off key for each of the 16 slots, 32 entries in all, each
        // bound to the action built above with the matching slot number.
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT1_ON.key, sample1On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT1_OFF.key, sample1Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT2_ON.key, sample2On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT2_OFF.key, sample2Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT3_ON.key, sample3On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF.key, sample3Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT4_ON.key, sample4On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT4_OFF.key, sample4Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT5_ON.key, sample5On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT5_OFF.key, sample5Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT6_ON.key, sample6On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT6_OFF.key, sample6Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT7_ON.key, sample7On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT7_OFF.key, sample7Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT8_ON.key, sample8On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT8_OFF.key, sample8Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT9_ON.key, sample9On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT9_OFF.key, sample9Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT10_ON.key, sample10On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT10_OFF.key, sample10Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT11_ON.key, sample11On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT11_OFF.key, sample11Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT12_ON.key, sample12On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT12_OFF.key, sample12Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT13_ON.key, sample13On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT13_OFF.key, sample13Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT14_ON.key, sample14On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT14_OFF.key, sample14Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT15_ON.key, sample15On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT15_OFF.key, sample15Off);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT16_ON.key, sample16On);
        putAction(ActionId.ACTION_SAMPLEPLAYER_SLOT16_OFF.key, sample16Off);
    }

    /**
     * Registers a pressed action and a released action as a pair, so a key-down and key-up binding
     * can drive the cue separately. Deck numbers other than 1 and 2 register neither.
     */
    public void bindCuePressRelease() {
        Action cuePressedAction = new CueButtonPressAction(this);
        Action cueReleasedAction = new CueButtonReleaseAction(this);
        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_CUE_PRESSED.key, cuePressedAction);
                putAction(ActionId.ACTION_P1_CUE_RELEASED.key, cueReleasedAction);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_CUE_PRESSED.key, cuePressedAction);
                putAction(ActionId.ACTION_P2_CUE_RELEASED.key, cueReleasedAction);
                break;
        }
    }

    /**
     * Builds an up and a down action for each of the three EQ sliders taken from model, true for
     * up and false for down. The same six instances serve either deck; only the keys differ. This
     * throws NullPointerException if model is null.
     */
    public void bindEqGains() {

        Action eqLowUpAction = new CancelOrOkAction(model.getEqLowSlider(), true);
        Action eqLowDownAction = new CancelOrOkAction(model.getEqLowSlider(), false);
        Action eqMidUpAction = new CancelOrOkAction(model.getEqMidSlider(), true);
        Action eqMidDownAction = new CancelOrOkAction(model.getEqMidSlider(), false);
        Action eqHighUpAction = new CancelOrOkAction(model.getEqHighSlider(), true);
        Action eqHighDownAction = new CancelOrOkAction(model.getEqHighSlider(), false);

        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_EQ_LOW_UP.key, eqLowUpAction);
                putAction(ActionId.ACTION_P1_EQ_LOW_DOWN.key, eqLowDownAction);
                putAction(ActionId.ACTION_P1_EQ_MID_UP.key, eqMidUpAction);
                putAction(ActionId.ACTION_P1_EQ_MID_DOWN.key, eqMidDownAction);
                putAction(ActionId.ACTION_P1_EQ_HIGH_UP.key, eqHighUpAction);
                putAction(ActionId.ACTION_P1_EQ_HIGH_DOWN.key, eqHighDownAction);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_EQ_LOW_UP.key, eqLowUpAction);
                putAction(ActionId.ACTION_P2_EQ_LOW_DOWN.key, eqLowDownAction);
                putAction(ActionId.ACTION_P2_EQ_MID_UP.key, eqMidUpAction);
                putAction(ActionId.ACTION_P2_EQ_MID_DOWN.key, eqMidDownAction);
                putAction(ActionId.ACTION_P2_EQ_HIGH_UP.key, eqHighUpAction);
                putAction(ActionId.ACTION_P2_EQ_HIGH_DOWN.key, eqHighDownAction);
                break;
        }
    }

    /**
     * Called only when feature 1 is enabled. It builds on and off actions for the flanger, cutoff
     * and resonance keys, and all six receive this deck map.
     */
    public void bindFxControls() {

        Action fxOnAction = new EnableFxAction(this);
        Action fxOffAction = new DisableFxAction(this);

        Action cutOnAction = new EnableCrossfaderAction(this);
        Action cutOffAction = new DisableCrossfaderAction(this);

        Action resOnAction = new EnableFxResonanceAction(this);
        Action resOffAction = new DisableFxResonanceAction(this);

        switch (deck) {

            case 1:
                putAction(ActionId.ACTION_P1_FX_FLANGER_ON.key, fxOnAction);
                putAction(ActionId.ACTION_P1_FX_FLANGER_OFF.key, fxOffAction);
                putAction(ActionId.ACTION_P1_FX_CUTOFF_ON.key, cutOnAction);
                putAction(ActionId.ACTION_P1_FX_CUTOFF_OFF.key, cutOffAction);
                putAction(ActionId.ACTION_P1_FX_RESONANCE_ON.key, resOnAction);
                putAction(ActionId.ACTION_P1_FX_RESONANCE_OFF.key, resOffAction);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_FX_FLANGER_ON.key, fxOnAction);
                putAction(ActionId.ACTION_P2_FX_FLANGER_OFF.key, fxOffAction);
                putAction(ActionId.ACTION_P2_FX_CUTOFF_ON.key, cutOnAction);
                putAction(ActionId.ACTION_P2_FX_CUTOFF_OFF.key, cutOffAction);
                putAction(ActionId.ACTION_P2_FX_RESONANCE_ON.key, resOnAction);
                putAction(ActionId.ACTION_P2_FX_RESONANCE_OFF.key, resOffAction);
                break;
        }
    }

    /**
     * Builds an on and off action for each of the high, mid and low kill keys; all receive this
     * deck map. The keys are registered low first, but since they are distinct the order has no
     * effect.
     */
    public void bindEqKills() {

        Action eqHon = new EnableFlagHAction(this);
        Action eqHoff = new DisableFlagHAction(this);
        
        Action eqMon = new EnableEqMidKillAction(this);
        Action eqMoff = new DisableEqMidKillAction(this);
        
        Action eqLon = new EnableEqLowKillAction(this);
        Action eqLoff = new DisableEqLowKillAction(this);
        
        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_EQ_LOW_KILL_ON.key, eqLon);
                putAction(ActionId.ACTION_P1_EQ_LOW_KILL_OFF.key, eqLoff);
                putAction(ActionId.ACTION_P1_EQ_MID_KILL_ON.key, eqMon);
                putAction(ActionId.ACTION_P1_EQ_MID_KILL_OFF.key, eqMoff );
                putAction(ActionId.ACTION_P1_EQ_HIGH_KILL_ON.key, eqHon);
                putAction(ActionId.ACTION_P1_EQ_HIGH_KILL_OFF.key, eqHoff);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_EQ_LOW_KILL_ON.key, eqLon);
                putAction(ActionId.ACTION_P2_EQ_LOW_KILL_OFF.key, eqLoff);
                putAction(ActionId.ACTION_P2_EQ_MID_KILL_ON.key, eqMon);
                putAction(ActionId.ACTION_P2_EQ_MID_KILL_OFF.key, eqMoff );
                putAction(ActionId.ACTION_P2_EQ_HIGH_KILL_ON.key, eqHon);
                putAction(ActionId.ACTION_P2_EQ_HIGH_KILL_OFF.key, eqHoff);
                break;
        }
    }

    /**
     * Global keys bound only on deck 1: one action is stored under the next-track key and another
     * under the automix key.
     */
    public void bindTrackNavigation() {

        Action nextTrackAction = new PreviousPresetAction(this);
        putAction(ActionId.ACTION_NEXT_TRACK.key, nextTrackAction);

        Action automixAction = new NextPresetAction(this);
        putAction(ActionId.ACTION_AUTOMIX.key, automixAction);
    }

    /**
     * Forward and backward frame-search actions share this deck map, stored under the P1 or P2
     * keys.
     */
    public void bindFrameSearch() {
        Action frameSearchForwardAction = new ClickZButtonAction(this);
        Action frameSearchBackwardAction = new ButtonKClickAction(this);
        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_FRAMESEARCH_FORWARD.key, frameSearchForwardAction);
                putAction(ActionId.ACTION_P1_FRAMESEARCH_BACKWARD.key, frameSearchBackwardAction);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_FRAMESEARCH_FORWARD.key, frameSearchForwardAction);
                putAction(ActionId.ACTION_P2_FRAMESEARCH_BACKWARD.key, frameSearchBackwardAction);
                break;
        }
    }

    /**
     * A single action under the deck's load-selected-track key; deck numbers other than 1 and 2
     * get no entry.
     */
    public void bindLoadTrack() {
        Action loadSelectedTrackAction = new RunTasksAction(this);
        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_LOAD_SELECTED_TRACK.key, loadSelectedTrackAction);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_LOAD_SELECTED_TRACK.key, loadSelectedTrackAction);
                break;
        }
    }

    /**
     * Global keys bound only on deck 1: one action for the menu key and one for the preferences
     * key.
     */
    public void bindMenus() {

        Action triggerSelectFirstTabAction = new SelectFirstTabAction(this);
        putAction(ActionId.ACTION_GUI_SHOW_UM_MENU.key, triggerSelectFirstTabAction);

        Action triggerResetMixerAction = new ResetMixerAction(this);
        putAction(ActionId.ACTION_PREFERENCES.key, triggerResetMixerAction);
    }

    /**
     * Called from the constructor only for deck 1 and only when the platform is not macOS.
     */
    public void bindTrayMinimize() {

        Action minimizeTrayAction = new StopMixerAction(this);
        putAction(ActionId.ACTION_MINIMIZE_TO_TRAY.key, minimizeTrayAction);
    }

    /**
     * Builds a mute-on and a mute-off action that share this deck map and are registered under the
     * P1 or P2 keys.
     */
    public void bindMute() {

        Action muteOnAction = new EnableModeSelectAction(this);
        Action muteOffAction = new DisableModeSelectAction(this);

        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_MUTE_ON.key, muteOnAction);
                putAction(ActionId.ACTION_P1_MUTE_OFF.key, muteOffAction);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_MUTE_ON.key, muteOnAction);
                putAction(ActionId.ACTION_P2_MUTE_OFF.key, muteOffAction);
                break;
        }

    }

    /**
     * Builds an up and a down action for the pitch value, each taking this deck map.
     */
    public void bindPitchValue() {

        Action pitchValueUpAction = new ClickDButtonAction(this);
        Action pitchValueDownAction = new ClickCButtonAction(this);

        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_PITCHVALUE_UP.key, pitchValueUpAction);
                putAction(ActionId.ACTION_P1_PITCHVALUE_DOWN.key, pitchValueDownAction);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_PITCHVALUE_UP.key, pitchValueUpAction);
                putAction(ActionId.ACTION_P2_PITCHVALUE_DOWN.key, pitchValueDownAction);
                break;
        }
    }

    /**
     * Pitch bend down uses a pressed/released pair, so the bend can last while the key is held;
     * both actions take this deck map.
     */
    public void bindPitchBendDown() {
        Action pitchBendDownOnAction = new StartAAction(this);
        Action pitchBendDownOffAction = new StopAAction(this);

        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_PITCHBEND_DOWN_PRESSED.key, pitchBendDownOnAction);
                putAction(ActionId.ACTION_P1_PITCHBEND_DOWN_RELEASED.key, pitchBendDownOffAction);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_PITCHBEND_DOWN_PRESSED.key, pitchBendDownOnAction);
                putAction(ActionId.ACTION_P2_PITCHBEND_DOWN_RELEASED.key, pitchBendDownOffAction);
                break;
        }

    }

    /**
     * Mirrors bindPitchBendDown with the up keys, again as a pressed/released pair.
     */
    public void bindPitchBendUp() {

        Action pitchBendUpOnAction = new StartBAction(this);
        Action pitchBendUpOffAction = new StopBAction(this);

        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_PITCHBEND_UP_PRESSED.key, pitchBendUpOnAction);
                putAction(ActionId.ACTION_P1_PITCHBEND_UP_RELEASED.key, pitchBendUpOffAction);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_PITCHBEND_UP_PRESSED.key, pitchBendUpOnAction);
                putAction(ActionId.ACTION_P2_PITCHBEND_UP_RELEASED.key, pitchBendUpOffAction);
                break;
        }
    }

    /**
     * A single play action under the deck's play key; deck numbers other than 1 and 2 register
     * nothing.
     */
    public void bindPlay() {
        Action playAction = new ClickPButtonAction(this);
        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_PLAY.key, playAction);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_PLAY.key, playAction);
                break;
        }

    }

    private void bindPlaceholder() {

        new ToggleFocusAction(this);

    }

    /**
     * Global key bound only on deck 1.
     */
    public void bindQuit() {

        Action quitAction = new SetMixerEnabledAction(this);

        putAction(ActionId.ACTION_GENERAL_QUIT.key, quitAction);

    }

    /**
     * Unlike the other non-deck keys, this one is registered from the per-deck section of the
     * constructor, so both deck maps hold an action under the same search key, each built with its
     * own deck map.
     */
    public void bindFileArchiveSearch() {
        Action searchFileArchive = new ResetJobAction(this);

        putAction(ActionId.ACTION_SEARCH_FILEARCHIVE.key, searchFileArchive);

    }

    /**
     * A single backward search action under the deck's P1 or P2 key.
     */
    public void bindSearchBackward() {
        Action searchBackward = new NudgeBackAction(this);
        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_SEARCH_BACKWARD.key, searchBackward);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_SEARCH_BACKWARD.key, searchBackward);
                break;
        }
    }

    /**
     * A single forward search action under the deck's P1 or P2 key.
     */
    public void bindSearchForward() {
        Action searchForward = new NudgeForwardAction(this);
        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_SEARCH_FORWARD.key, searchForward);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_SEARCH_FORWARD.key, searchForward);
                break;
        }
    }

    /**
     * A single cue action under ACTION_P1_CUE or ACTION_P2_CUE, kept separate from the
     * pressed/released pair registered by bindCuePressRelease.
     */
    public void bindCueButton() {
        Action pressCue = new ClickFirstButtonAction(this);
        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_CUE.key, pressCue);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_CUE.key, pressCue);
                break;
        }
    }

    /**
     * Global keys bound only on deck 1: four actions for the mixer, file archive, master and
     * switch-mode view keys.
     */
    public void bindViewSwitches() {
        Action triggerMixerAction = new StopPlaybackAction(this);
        Action triggerFileArchiveAction = new StartPlaybackAction(this);
        Action triggerMasterAction = new PausePlaybackAction(this);
        Action triggerSwitchModeAction = new WaitlistToggleAction(this);
        putAction(ActionId.ACTION_GUI_SHOW_MIXER.key, triggerMixerAction);
        putAction(ActionId.ACTION_GUI_SHOW_FILEARCHIVE.key, triggerFileArchiveAction);
        putAction(ActionId.ACTION_GUI_SHOW_MASTER.key, triggerMasterAction);
        putAction(ActionId.ACTION_GUI_SWITCHMODE.key, triggerSwitchModeAction);
    }

    /**
     * Both deck cases store the pressed/released pair under the same two keys, so each deck's map
     * holds its own pair under identical names; deck numbers other than 1 and 2 register neither.
     */
    public void bindTov() {
        Action pressed = new StartTovAction(this);
        Action released = new StopTovAction(this);

        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_TOV_PRESSED.key, pressed);
                putAction(ActionId.ACTION_TOV_RELEASED.key, released);
                break;
            case 2:
                putAction(ActionId.ACTION_TOV_PRESSED.key, pressed);
                putAction(ActionId.ACTION_TOV_RELEASED.key, released);
                break;
        }
    }

    /**
     * A single pitch reset action under the deck's P1 or P2 key.
     */
    public void bindPitchReset() {

        ClickSlotAction2 slotAction2 = new ClickSlotAction2(this);

        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_PITCH_RESET.key, slotAction2);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_PITCH_RESET.key, slotAction2);
                break;
        }
    }

    /**
     * A single track-backward action under the deck's P1 or P2 key.
     */
    public void bindTrackBackward() {
        PlayFirstSlotAction backward = new PlayFirstSlotAction(this);
        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_TRACK_BACKWARD.key, backward);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_TRACK_BACKWARD.key, backward);
                break;
        }
    }

    /**
     * A single track-forward action under the deck's P1 or P2 key.
     */
    public void bindTrackForward() {
        ClickSecondSlotAction forward = new ClickSecondSlotAction(this);
        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_TRACK_FORWARD.key, forward);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_TRACK_FORWARD.key, forward);
                break;
        }
    }

    /**
     * Builds an up and a down action on the model's volume slider, true for up and false for down,
     * so model must be non-null when this runs.
     */
    public void bindVolume() {

        Action volUpAction = new CancelOrOkAction(model.getVolumeSlider(), true);
        Action volDownAction = new CancelOrOkAction(model.getVolumeSlider(), false);

        switch (deck) {
            case 1:
                putAction(ActionId.ACTION_P1_VOLUME_UP.key, volUpAction);
                putAction(ActionId.ACTION_P1_VOLUME_DOWN.key, volDownAction);
                break;
            case 2:
                putAction(ActionId.ACTION_P2_VOLUME_UP.key, volUpAction);
                putAction(ActionId.ACTION_P2_VOLUME_DOWN.key, volDownAction);
                break;
        }
    }

    /**
     * Returns the live map rather than a copy, so later puts show up in any component it was
     * attached to.
     */
    public ActionMap getActionMap() {
        return this.actionMap;
    }

    /**
     * Installs this map as the component's ActionMap, replacing whatever the component had.
     * Returns nothing; the component then resolves action keys against these bindings.
     */
    public void attachActionMap(JComponent component) {
        component.setActionMap(actionMap);
    }

    /**
     * ActionMap.put replaces any earlier action stored under the same key, so a second put for one
     * key keeps only the later action.
     */
    public void putAction(String action, Action actionObj) {
        this.actionMap.put(action, actionObj);
    }

    /**
     * The static accessors below read or write the public fields of the given instance and throw
     * NullPointerException when dam is null.
     */
    public static int getDeck(DeckActionMap dam) {
        return dam.deck;
    }

    public static boolean getLoaded(DeckActionMap dam) {
        return dam.loaded;
    }

    /**
     * Returns the value of the assignment expression, which is the value just stored; for example,
     * setLoaded(dam, true) returns true.
     */
    public static boolean setLoaded(DeckActionMap dam, boolean loaded) {
        return dam.loaded = loaded;
    }

    /**
     * Plain read of the crossfaderActive flag on the given deck map.
     */
    public static boolean getCrossfaderActive(DeckActionMap dam) {
        return dam.crossfaderActive;
    }

    /**
     * Returns the value just stored, as with the other setters.
     */
    public static boolean setCrossfaderActive(DeckActionMap dam, boolean crossfaderActive) {
        return dam.crossfaderActive = crossfaderActive;
    }

    /**
     * Returns the MixerModel chosen by the constructor, or null for an instance built with the
     * no-argument constructor.
     */
    public static MixerModel getModel(DeckActionMap dam) {
        return dam.model;
    }

    /**
     * Plain read of the fxResonanceActive flag.
     */
    public static boolean getFxResonanceActive(DeckActionMap dam) {
        return dam.fxResonanceActive;
    }

    /**
     * Returns the value just stored in fxResonanceActive.
     */
    public static boolean setFxResonanceActive(DeckActionMap dam, boolean fxResonanceActive) {
        return dam.fxResonanceActive = fxResonanceActive;
    }

    /**
     * Plain read of the muted flag.
     */
    public static boolean getMuted(DeckActionMap dam) {
        return dam.muted;
    }

    /**
     * Returns the value just stored in muted.
     */
    public static boolean setMuted(DeckActionMap dam, boolean muted) {
        return dam.muted = muted;
    }

    /**
     * Plain read of the eqHighKill flag, false until something sets it.
     */
    public static boolean getEqHighKill(DeckActionMap dam) {
        return dam.eqHighKill;
    }

    /**
     * Returns the value just stored in eqHighKill.
     */
    public static boolean setEqHighKill(DeckActionMap dam, boolean eqHighKill) {
        return dam.eqHighKill = eqHighKill;
    }

    /**
     * Plain read of the eqMidKill flag, false until something sets it.
     */
    public static boolean getEqMidKill(DeckActionMap dam) {
        return dam.eqMidKill;
    }

    /**
     * Returns the value just stored in eqMidKill.
     */
    public static boolean setEqMidKill(DeckActionMap dam, boolean eqMidKill) {
        return dam.eqMidKill = eqMidKill;
    }

    /**
     * Plain read of the eqLowKill flag.
     */
    public static boolean getEqLowKill(DeckActionMap dam) {
        return dam.eqLowKill;
    }

    /**
     * Returns the value just stored in eqLowKill.
     */
    public static boolean setEqLowKill(DeckActionMap dam, boolean eqLowKill) {
        return dam.eqLowKill = eqLowKill;
    }

    /**
     * Plain read of the fxActive flag, false until something sets it.
     */
    public static boolean getFxActive(DeckActionMap dam) {
        return dam.fxActive;
    }

    /**
     * Returns the value just stored in fxActive.
     */
    public static boolean setFxActive(DeckActionMap dam, boolean fxActive) {
        return dam.fxActive = fxActive;
    }

    /**
     * Plain read of the cueHeld flag.
     */
    public static boolean getCueHeld(DeckActionMap dam) {
        return dam.cueHeld;
    }

    /**
     * Returns the value just stored in cueHeld; nothing here ties the flag to the cue pressed and
     * released keys.
     */
    public static boolean setCueHeld(DeckActionMap dam, boolean cueHeld) {
        return dam.cueHeld = cueHeld;
    }

    /**
     * Plain read of the playing flag.
     */
    public static boolean getPlaying(DeckActionMap dam) {
        return dam.playing;
    }

    /**
     * Returns the value just stored in playing.
     */
    public static boolean setPlaying(DeckActionMap dam, boolean playing) {
        return dam.playing = playing;
    }
}
