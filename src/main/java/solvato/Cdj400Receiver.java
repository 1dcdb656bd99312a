/*
 * Routes controller input to deck actions for a single active player. Many device-specific ids are
 * bound to small wrapper actions in this package. Each wrapper looks up the handler registered
 * under the matching generic ActionIds id in getActions(). It runs that handler for the player the
 * shared preferences singleton reports as active, not the player it was called with. A few generic
 * ids are bound directly here: pitch range, pitch reset and pitch fader. Jog-wheel values are
 * inverted in handleJogwheel before the deck is nudged.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.pioneer.cdj_400.MidiPreferences_Pioneer_cdj_400;

import java.util.HashMap;

import javax.sound.midi.Receiver;

public final class Cdj400Receiver extends AbstractDeckController implements PlayerStateListener {

    private HashMap strokeMap = new HashMap();
    /**
     * One shared singleton. Every wrapper action reads the active player through it, and the
     * effects actions read and flip that player's effects mode through it, so it must stay
     * package-visible.
     */
    MidiPreferences_Pioneer_cdj_400 preferences = MidiPreferences_Pioneer_cdj_400.getInstance();

    /**
     * Sets the inherited fields first: timers suspended, tempo base 230 and jog steps 0. It then
     * registers action bindings and button listeners, and refreshes the button lights last.
     */
    public Cdj400Receiver(Receiver receiver, int midiMode) {
        super(receiver);

        setTimersSuspended(true);

        tempoBaseBpm = 230;

        jogStepsPerEvent = 0;

		bindActions();
        bindButtonListeners();

        refreshButtonLights();
    }

    private static void readMidiMode() {
    }

	/**
	 * Registers each device-specific id against its handler. bindTogglePitchRange is called
	 * between the jog and load-file bindings, and the parent adds its own bindings only after all
	 * of these.
	 */
	@Override
	protected final void bindActions() {
        // sound player
        ////////////////////////////////////////////////////////////////////////////////
        bindAction(Cdj400ActionIds.ACTION_SP_PLAY, new PlayAction(this));
        bindAction(Cdj400ActionIds.ACTION_SP_CUE, new CueAction(this));
        bindAction(Cdj400ActionIds.ACTION_SP_PITCH_FADER, new PitchFaderAction(this));
        bindAction(Cdj400ActionIds.ACTION_SP_SWITCH_TO_OTHER_PLAYER, new ThresholdUpHandler(this));
        bindAction(Cdj400ActionIds.ACTION_SP_SWITCH_PITCH_TIME, new SwitchPitchTimeAction(this));

        // The search, track and loop wrappers below forward unchanged to the generic action with
        // the same role, retargeted to the active player.
        bindAction(Cdj400ActionIds.ACTION_SP_SEARCH_BACKWARD, new SearchBackwardAction3(this));
        bindAction(Cdj400ActionIds.ACTION_SP_SEARCH_FORWARD, new SearchForwardAction3(this));
        bindAction(Cdj400ActionIds.ACTION_SP_TRACK_BACKWARD, new TrackBackwardAction(this));
        bindAction(Cdj400ActionIds.ACTION_SP_TRACK_FORWARD, new TrackForwardAction(this));
        bindAction(Cdj400ActionIds.ACTION_SP_SET_LOOP_IN, new LoopInAction(this));
        bindAction(Cdj400ActionIds.ACTION_SP_SET_LOOP_OUT, new LoopOutAction(this));
        bindAction(Cdj400ActionIds.ACTION_SP_SET_LOOP_ACTIVATE, new LoopActivateAction(this));
        bindAction(Cdj400ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE, new LoopRangeIncreaseAction(this));
        bindAction(Cdj400ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE, new LoopRangeDecreaseAction(this));
        bindAction(Cdj400ActionIds.ACTION_SP_JOGWHEEL, new JogWheelAction3(this));
        // JogWheelPitchBendAction flips the value as 127 - v before forwarding, whereas
        // handleJogwheel flips it as 128 - v.
        bindAction(Cdj400ActionIds.ACTION_SP_JOGWHEEL_PITCHBEND, new JogWheelPitchBendAction(this));
        bindAction(Cdj400ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON, new JogwheelTouchOnHandler(this));
        bindAction(Cdj400ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF, new JogwheelTouchOffHandler(this));
        bindTogglePitchRange();
        bindAction(Cdj400ActionIds.ACTION_SP_LOAD_SELECTED_FILE, new SoundPlayerLoadFileHandler(this));

        // palylist
        bindAction(Cdj400ActionIds.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new ToggleRowHandler(this));

        // mixer
        bindAction(Cdj400ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF, new EqHighKillHandler3(this));
        bindAction(Cdj400ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF, new EqMidKillHandler2(this));
        // EffectsResonanceAction decides at each stroke whether this control means effects
        // resonance or low EQ kill, based on the active player's effects mode.
        bindAction(Cdj400ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF, new EffectsResonanceAction(this));

        // EffectsToggleAction flips the very mode that the handler bound just above reads, so the
        // two controls work as a pair.
        bindAction(Cdj400ActionIds.ACTION_MIXER_SWITCH_EFFECTS_EQ_MODE, new EffectsToggleAction(this));

        // Runs after the device-specific bindings above.
        super.bindActions();
	}

    //<editor-fold defaultstate="collapsed" desc="rebindActions">
    private void rebindSwitchEffectsEqMode() {
        // Each rebind method repeats one bindAction call from bindActions, registering a fresh
        // handler instance under the same id.
        bindAction(Cdj400ActionIds.ACTION_MIXER_SWITCH_EFFECTS_EQ_MODE, new EffectsToggleAction(this));
    }

    private void rebindEffectsResonance() {
        bindAction(Cdj400ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF, new EffectsResonanceAction(this));
    }

    private void rebindEffectsCutoff() {
        bindAction(Cdj400ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF, new EqMidKillHandler2(this));
    }

    private void rebindEffectsFlanger() {
        bindAction(Cdj400ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF, new EqHighKillHandler3(this));
    }

    private void rebindChangeRow() {
        bindAction(Cdj400ActionIds.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new ToggleRowHandler(this));
    }

    private void rebindLoadSelectedFile() {
        bindAction(Cdj400ActionIds.ACTION_SP_LOAD_SELECTED_FILE, new SoundPlayerLoadFileHandler(this));
    }

    /**
     * Binds the generic toggle-pitch-range id, not a device-specific one, to PitchRangeHandler2.
     */
    @Override
    public final void bindTogglePitchRange() {
        bindAction(ActionIds.ACTION_SP_TOGGLE_PITCHRANGE, new PitchRangeHandler2(this));
    }

    private void rebindJogTouchOff() {
        bindAction(Cdj400ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF, new JogwheelTouchOffHandler(this));
    }

    private void rebindJogTouchOn() {
        bindAction(Cdj400ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON, new JogwheelTouchOnHandler(this));
    }

    private void rebindJogWheel() {
        bindAction(Cdj400ActionIds.ACTION_SP_JOGWHEEL, new JogWheelAction3(this));
    }

    // inverts the jog value and nudges the deck by the signed step
    @Override
    protected final void handleJogwheel(int player, MidiStroke ms) {
        // Inverts data2 in place, turning v into 128 - v. For example, raw 1 becomes 127 and raw
        // 127 becomes 1. Anything that reads this stroke later sees the inverted value.
        ms.setData2(-1 * (ms.getData2()-128));

        // Turns the inverted value into a signed step. If midiCenterValue is below 120, inverted
        // 127 gives -1 and 120 gives -8. Values up to the center pass through, so 1 gives +1. A
        // raw 0 inverts to 128, which yields 0 for any center under 128.
        int direction = (ms.getData2() > midiCenterValue ? ms.getData2() - 128 : ms.getData2());
        // The step is scaled by the inherited jogDirectionScale. It is applied to the player
        // passed in, not to the active player from preferences.
        nudgeDeck(player, direction * jogDirectionScale);
    }

    private void rebindJogWheelPitchBend() {
        bindAction(Cdj400ActionIds.ACTION_SP_JOGWHEEL_PITCHBEND, new JogWheelPitchBendAction(this));
    }

    private void rebindLoopRangeDecrease() {
        bindAction(Cdj400ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE, new LoopRangeDecreaseAction(this));
    }

    private void rebindLoopRangeIncrease() {
        bindAction(Cdj400ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE, new LoopRangeIncreaseAction(this));
    }

    private void rebindLoopActivate() {
        bindAction(Cdj400ActionIds.ACTION_SP_SET_LOOP_ACTIVATE, new LoopActivateAction(this));
    }

    private void rebindLoopOut() {
        bindAction(Cdj400ActionIds.ACTION_SP_SET_LOOP_OUT, new LoopOutAction(this));
    }

    private void rebindLoopIn() {
        bindAction(Cdj400ActionIds.ACTION_SP_SET_LOOP_IN, new LoopInAction(this));
    }

    private void rebindTrackForward() {
        bindAction(Cdj400ActionIds.ACTION_SP_TRACK_FORWARD, new TrackForwardAction(this));
    }

    private void rebindTrackBackward() {
        bindAction(Cdj400ActionIds.ACTION_SP_TRACK_BACKWARD, new TrackBackwardAction(this));
    }

    private void rebindSearchForward() {
        bindAction(Cdj400ActionIds.ACTION_SP_SEARCH_FORWARD, new SearchForwardAction3(this));
    }

    private void rebindSearchBackward() {
        bindAction(Cdj400ActionIds.ACTION_SP_SEARCH_BACKWARD, new SearchBackwardAction3(this));
    }

    private void rebindSwitchPitchTime() {
        bindAction(Cdj400ActionIds.ACTION_SP_SWITCH_PITCH_TIME, new SwitchPitchTimeAction(this));
    }

    /**
     * Registers PitchResetAction2 under the generic pitch reset id, which is where
     * PitchFaderAction sends a centered fader value. That action checks the center again and
     * queues a PitchResetTask on the Swing event thread.
     */
    @Override
    protected final void bindPitchReset() {
        bindAction(ActionIds.ACTION_SP_PITCH_RESET, new PitchResetAction2(this));
    }

    private void rebindPitchFader() {
        bindAction(Cdj400ActionIds.ACTION_SP_PITCH_FADER, new PitchFaderAction(this));
    }

    //#################################################################################
    private void rebindPlay() {
        bindAction(Cdj400ActionIds.ACTION_SP_PLAY, new PlayAction(this));
    }

    private void rebindCue() {
        bindAction(Cdj400ActionIds.ACTION_SP_CUE, new CueAction(this));
    }

    @Override
    protected final void bindButtonListeners() {
        super.bindButtonListeners();
    }
    //</editor-fold>

    @Override
    protected final void bindPitchFader() {
        // Binds the generic pitch fader id to EdtStrokeRelay. PitchFaderAction forwards every
        // non-centered fader value to whatever action is found under this id.
        bindAction(ActionIds.ACTION_SP_PITCH_FADER, new EdtStrokeRelay(this));
    }

    private void rebindSwitchToOtherPlayer() {
        bindAction(Cdj400ActionIds.ACTION_SP_SWITCH_TO_OTHER_PLAYER, new ThresholdUpHandler(this));
    }

    /**
     * Handle a player state change events.
     *
     * @param e the event
     */
    @Override
    public final void playerStateChanged(PlayerEvent e) {
        // Events without a player are dropped before getIndex is called on it, which would
        // otherwise throw a NullPointerException.
        if (e.player == null) return;

        int index = e.player.getIndex();
    }


}
