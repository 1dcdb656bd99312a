/*
 * Builds the table that links controller action ids, taken from the MidiAction4 constants, to the
 * action objects that carry them out, grouped into pan and monitor, effects, EQ, jog wheel, mixer,
 * pitch, sync and loop sets. Each register method creates one action object per id and passes the
 * pair to addAction. The constructors that take only an id are those for the absolute controls,
 * the mixer volume and the pitch fader; every other action also receives this registry. The jog
 * wheel touch handlers keep scratch state in maps keyed by deck id and in fields shared by all
 * decks. stopScratch only does its restore work for a deck that startScratch has marked as
 * scratching.
 */
package solvato;
import com.solvato.preferences.SystemPreferences;
import java.util.HashMap;
import javax.swing.Timer;

/**
 * Final, with a static instance slot; most actions get this object as a back-reference, and its
 * scratch fields are shared by every deck.
 */
public final class ActionRegistry {
    private static ActionRegistry instance;
    HashMap actionHandlers = new HashMap<>();
    /**
     * Deck id to the Swing Timer built on that deck's first vinyl-mode release; later releases
     * restart the same timer rather than creating a new one.
     */
    HashMap actionMap2 = new HashMap<>();
    HashMap analyseActions = new HashMap<>();
    HashMap jogBindings = new HashMap<>();
    /**
     * Deck id to a long; stopScratch writes -1L for a deck on each vinyl-mode release.
     */
    HashMap focusTransferActions = new HashMap<>();
    /**
     * Deck id to a Boolean scratch flag; both scratch handlers insert false for an unseen deck
     * before reading it.
     */
    HashMap deckScratching;
    /**
     * Reset to 0 when a vinyl-mode scratch starts; one field serves all decks, so a touch on any
     * deck resets it.
     */
    int index;
    /**
     * Holds the player position read at vinyl-mode scratch start, not a clock reading; like index
     * it is shared, so the most recently touched deck sets it.
     */
    long lastTime;
    /**
     * Set by any touch and cleared by any release regardless of deck: touching decks 1 and 2 and
     * then releasing deck 1 leaves it false while deck 2 is still held.
     */
    boolean active;

    /**
     * Registers fifteen actions: three absolute knobs, six relative forward and backward steps,
     * and the monitor and mute buttons, each button under a plain, _ON and _OFF id.
     */
    private void registerPanAndMonitorActions() {
        // The same id goes to the constructor and to addAction in every pair in this class, so
        // each object carries the id it is registered under.
        MixerSendAction panAbsolute = new MixerSendAction(MidiAction4.ACTION_PAN_PLAYER_ABSOLUTE.actionId);
        this.addAction(MidiAction4.ACTION_PAN_PLAYER_ABSOLUTE.actionId, panAbsolute);
        MixerFilterAction monitorAbsolute = new MixerFilterAction(MidiAction4.ACTION_MONITOR_PLAYER_ABSOLUTE.actionId);
        this.addAction(MidiAction4.ACTION_MONITOR_PLAYER_ABSOLUTE.actionId, monitorAbsolute);
        MixerTrimAction gainAbsolute = new MixerTrimAction(MidiAction4.ACTION_GAIN_PLAYER_ABSOLUTE.actionId);
        this.addAction(MidiAction4.ACTION_GAIN_PLAYER_ABSOLUTE.actionId, gainAbsolute);
        // Relative steps take the registry as well as the id, unlike the three absolute controls
        // above.
        PanRelativeForwardAction panForward = new PanRelativeForwardAction(this, MidiAction4.ACTION_PAN_PLAYER_RELATIVE_FORWARD.actionId);
        this.addAction(MidiAction4.ACTION_PAN_PLAYER_RELATIVE_FORWARD.actionId, panForward);
        PanRelativeBackwardAction panBackward = new PanRelativeBackwardAction(this, MidiAction4.ACTION_PAN_PLAYER_RELATIVE_BACKWARD.actionId);
        this.addAction(MidiAction4.ACTION_PAN_PLAYER_RELATIVE_BACKWARD.actionId, panBackward);
        MonitorRelativeForwardAction monitorForward = new MonitorRelativeForwardAction(this, MidiAction4.ACTION_MONITOR_PLAYER_RELATIVE_FORWARD.actionId);
        this.addAction(MidiAction4.ACTION_MONITOR_PLAYER_RELATIVE_FORWARD.actionId, monitorForward);
        MonitorRelativeBackwardAction monitorBackward = new MonitorRelativeBackwardAction(this, MidiAction4.ACTION_MONITOR_PLAYER_RELATIVE_BACKWARD.actionId);
        this.addAction(MidiAction4.ACTION_MONITOR_PLAYER_RELATIVE_BACKWARD.actionId, monitorBackward);
        GainRelativeForwardAction gainForward = new GainRelativeForwardAction(this, MidiAction4.ACTION_GAIN_PLAYER_RELATIVE_FORWARD.actionId);
        this.addAction(MidiAction4.ACTION_GAIN_PLAYER_RELATIVE_FORWARD.actionId, gainForward);
        GainRelativeBackwardAction gainBackward = new GainRelativeBackwardAction(this, MidiAction4.ACTION_GAIN_PLAYER_RELATIVE_BACKWARD.actionId);
        this.addAction(MidiAction4.ACTION_GAIN_PLAYER_RELATIVE_BACKWARD.actionId, gainBackward);
        // Each button gets three separate objects: one for its plain id and one each for its _ON
        // and _OFF ids.
        MonitorButtonAction monitorButton = new MonitorButtonAction(this, MidiAction4.ACTION_MONITORBUTTON_PLAYER.actionId);
        this.addAction(MidiAction4.ACTION_MONITORBUTTON_PLAYER.actionId, monitorButton);
        SelectBankButtonIfOff monitorOn = new SelectBankButtonIfOff(this, MidiAction4.ACTION_MONITORBUTTON_PLAYER_ON.actionId);
        this.addAction(MidiAction4.ACTION_MONITORBUTTON_PLAYER_ON.actionId, monitorOn);
        DeselectBankButtonIfOn monitorOff = new DeselectBankButtonIfOn(this, MidiAction4.ACTION_MONITORBUTTON_PLAYER_OFF.actionId);
        this.addAction(MidiAction4.ACTION_MONITORBUTTON_PLAYER_OFF.actionId, monitorOff);
        ClickBankAltButton muteButton = new ClickBankAltButton(this, MidiAction4.ACTION_MUTEBUTTON_PLAYER.actionId);
        this.addAction(MidiAction4.ACTION_MUTEBUTTON_PLAYER.actionId, muteButton);
        SelectBankAltButtonIfOff muteOn = new SelectBankAltButtonIfOff(this, MidiAction4.ACTION_MUTEBUTTON_PLAYER_ON.actionId);
        this.addAction(MidiAction4.ACTION_MUTEBUTTON_PLAYER_ON.actionId, muteOn);
        DeselectBankAltButtonIfOn muteOff = new DeselectBankAltButtonIfOn(this, MidiAction4.ACTION_MUTEBUTTON_PLAYER_OFF.actionId);
        this.addAction(MidiAction4.ACTION_MUTEBUTTON_PLAYER_OFF.actionId, muteOff);
    }

    /**
     * Registers eighteen effect actions, six per effect for flanger, cutoff and resonance: one
     * absolute, a forward and a backward step, and three on/off ids.
     */
    private void registerFxActions() {
        MixerPanAction flangerAbsolute = new MixerPanAction(MidiAction4.ACTION_FX_FLANGER_PLAYER_ABSOLUTE.actionId);
        this.addAction(MidiAction4.ACTION_FX_FLANGER_PLAYER_ABSOLUTE.actionId, flangerAbsolute);
        MixerVolumeAction cutoffAbsolute = new MixerVolumeAction(MidiAction4.ACTION_FX_CUTOFF_PLAYER_ABSOLUTE.actionId);
        this.addAction(MidiAction4.ACTION_FX_CUTOFF_PLAYER_ABSOLUTE.actionId, cutoffAbsolute);
        ChannelVolumeController resonanceAbsolute = new ChannelVolumeController(MidiAction4.ACTION_FX_RESONANCE_PLAYER_ABSOLUTE.actionId);
        this.addAction(MidiAction4.ACTION_FX_RESONANCE_PLAYER_ABSOLUTE.actionId, resonanceAbsolute);
        RampUpPrimarySlider flangerForward = new RampUpPrimarySlider(this, MidiAction4.ACTION_FX_FLANGER_PLAYER_RELATIVE_FORWARD.actionId);
        this.addAction(MidiAction4.ACTION_FX_FLANGER_PLAYER_RELATIVE_FORWARD.actionId, flangerForward);
        RampDownPrimarySlider flangerBackward = new RampDownPrimarySlider(this, MidiAction4.ACTION_FX_FLANGER_PLAYER_RELATIVE_BACKWARD.actionId);
        this.addAction(MidiAction4.ACTION_FX_FLANGER_PLAYER_RELATIVE_BACKWARD.actionId, flangerBackward);
        RampUpSecondarySlider cutoffForward = new RampUpSecondarySlider(this, MidiAction4.ACTION_FX_CUTOFF_PLAYER_RELATIVE_FORWARD.actionId);
        this.addAction(MidiAction4.ACTION_FX_CUTOFF_PLAYER_RELATIVE_FORWARD.actionId, cutoffForward);
        RampDownSecondarySlider cutoffBackward = new RampDownSecondarySlider(this, MidiAction4.ACTION_FX_CUTOFF_PLAYER_RELATIVE_BACKWARD.actionId);
        this.addAction(MidiAction4.ACTION_FX_CUTOFF_PLAYER_RELATIVE_BACKWARD.actionId, cutoffBackward);
        RampUpTertiarySlider resonanceForward = new RampUpTertiarySlider(this, MidiAction4.ACTION_FX_RESONANCE_PLAYER_RELATIVE_FORWARD.actionId);
        this.addAction(MidiAction4.ACTION_FX_RESONANCE_PLAYER_RELATIVE_FORWARD.actionId, resonanceForward);
        RampDownTertiarySlider resonanceBackward = new RampDownTertiarySlider(this, MidiAction4.ACTION_FX_RESONANCE_PLAYER_RELATIVE_BACKWARD.actionId);
        this.addAction(MidiAction4.ACTION_FX_RESONANCE_PLAYER_RELATIVE_BACKWARD.actionId, resonanceBackward);
        // ONOFF is the plain switch id; ONOFF_ON and ONOFF_OFF each get their own object.
        TriggerXControl flangerToggle = new TriggerXControl(this, MidiAction4.ACTION_FX_FLANGER_PLAYER_ONOFF.actionId);
        this.addAction(MidiAction4.ACTION_FX_FLANGER_PLAYER_ONOFF.actionId, flangerToggle);
        EnableXControl flangerOn = new EnableXControl(this, MidiAction4.ACTION_FX_FLANGER_PLAYER_ONOFF_ON.actionId);
        this.addAction(MidiAction4.ACTION_FX_FLANGER_PLAYER_ONOFF_ON.actionId, flangerOn);
        DisableXControl flangerOff = new DisableXControl(this, MidiAction4.ACTION_FX_FLANGER_PLAYER_ONOFF_OFF.actionId);
        this.addAction(MidiAction4.ACTION_FX_FLANGER_PLAYER_ONOFF_OFF.actionId, flangerOff);
        TriggerWControl cutoffToggle = new TriggerWControl(this, MidiAction4.ACTION_FX_CUTOFF_PLAYER_ONOFF.actionId);
        this.addAction(MidiAction4.ACTION_FX_CUTOFF_PLAYER_ONOFF.actionId, cutoffToggle);
        EnableWControl cutoffOn = new EnableWControl(this, MidiAction4.ACTION_FX_CUTOFF_PLAYER_ONOFF_ON.actionId);
        this.addAction(MidiAction4.ACTION_FX_CUTOFF_PLAYER_ONOFF_ON.actionId, cutoffOn);
        DisableWControl cutoffOff = new DisableWControl(this, MidiAction4.ACTION_FX_CUTOFF_PLAYER_ONOFF_OFF.actionId);
        this.addAction(MidiAction4.ACTION_FX_CUTOFF_PLAYER_ONOFF_OFF.actionId, cutoffOff);
        TriggerVControl resonanceToggle = new TriggerVControl(this, MidiAction4.ACTION_FX_RESONANCE_PLAYER_ONOFF.actionId);
        this.addAction(MidiAction4.ACTION_FX_RESONANCE_PLAYER_ONOFF.actionId, resonanceToggle);
        EnableVControl resonanceOn = new EnableVControl(this, MidiAction4.ACTION_FX_RESONANCE_PLAYER_ONOFF_ON.actionId);
        this.addAction(MidiAction4.ACTION_FX_RESONANCE_PLAYER_ONOFF_ON.actionId, resonanceOn);
        DisableVControl resonanceOff = new DisableVControl(this, MidiAction4.ACTION_FX_RESONANCE_PLAYER_ONOFF_OFF.actionId);
        this.addAction(MidiAction4.ACTION_FX_RESONANCE_PLAYER_ONOFF_OFF.actionId, resonanceOff);
    }

    /**
     * Registers eighteen EQ actions, six per band for high, mid and low: an absolute level, a
     * forward and a backward step, and a kill switch with plain, _ON and _OFF ids.
     */
    private void registerEqActions() {
        MixerTrebleAction highAbsolute = new MixerTrebleAction(MidiAction4.ACTION_EQ_HIGH_PLAYER_ABSOLUTE.actionId);
        this.addAction(MidiAction4.ACTION_EQ_HIGH_PLAYER_ABSOLUTE.actionId, highAbsolute);
        MixerBassAction midAbsolute = new MixerBassAction(MidiAction4.ACTION_EQ_MID_PLAYER_ABSOLUTE.actionId);
        this.addAction(MidiAction4.ACTION_EQ_MID_PLAYER_ABSOLUTE.actionId, midAbsolute);
        MixerMidAction lowAbsolute = new MixerMidAction(MidiAction4.ACTION_EQ_LOW_PLAYER_ABSOLUTE.actionId);
        this.addAction(MidiAction4.ACTION_EQ_LOW_PLAYER_ABSOLUTE.actionId, lowAbsolute);
        RampUpLevelSlider highForward = new RampUpLevelSlider(this, MidiAction4.ACTION_EQ_HIGH_PLAYER_RELATIVE_FORWARD.actionId);
        this.addAction(MidiAction4.ACTION_EQ_HIGH_PLAYER_RELATIVE_FORWARD.actionId, highForward);
        RampDownLevelSlider highBackward = new RampDownLevelSlider(this, MidiAction4.ACTION_EQ_HIGH_PLAYER_RELATIVE_BACKWARD.actionId);
        this.addAction(MidiAction4.ACTION_EQ_HIGH_PLAYER_RELATIVE_BACKWARD.actionId, highBackward);
        RampUpNSlider midForward = new RampUpNSlider(this, MidiAction4.ACTION_EQ_MID_PLAYER_RELATIVE_FORWARD.actionId);
        this.addAction(MidiAction4.ACTION_EQ_MID_PLAYER_RELATIVE_FORWARD.actionId, midForward);
        AcceleratedDecrementAction midBackward = new AcceleratedDecrementAction(this, MidiAction4.ACTION_EQ_MID_PLAYER_RELATIVE_BACKWARD.actionId);
        this.addAction(MidiAction4.ACTION_EQ_MID_PLAYER_RELATIVE_BACKWARD.actionId, midBackward);
        AcceleratedIncrementAction lowForward = new AcceleratedIncrementAction(this, MidiAction4.ACTION_EQ_LOW_PLAYER_RELATIVE_FORWARD.actionId);
        this.addAction(MidiAction4.ACTION_EQ_LOW_PLAYER_RELATIVE_FORWARD.actionId, lowForward);
        AcceleratedDecrementAltAction lowBackward = new AcceleratedDecrementAltAction(this, MidiAction4.ACTION_EQ_LOW_PLAYER_RELATIVE_BACKWARD.actionId);
        this.addAction(MidiAction4.ACTION_EQ_LOW_PLAYER_RELATIVE_BACKWARD.actionId, lowBackward);
        // Kill switches follow the same trio pattern as the other buttons, one object per id.
        ClickPrimaryButton highKill = new ClickPrimaryButton(this, MidiAction4.ACTION_EQ_HIGH_PLAYER_KILL.actionId);
        this.addAction(MidiAction4.ACTION_EQ_HIGH_PLAYER_KILL.actionId, highKill);
        SelectPrimaryButton highKillOn = new SelectPrimaryButton(this, MidiAction4.ACTION_EQ_HIGH_PLAYER_KILL_ON.actionId);
        this.addAction(MidiAction4.ACTION_EQ_HIGH_PLAYER_KILL_ON.actionId, highKillOn);
        DeselectPrimaryButton highKillOff = new DeselectPrimaryButton(this, MidiAction4.ACTION_EQ_HIGH_PLAYER_KILL_OFF.actionId);
        this.addAction(MidiAction4.ACTION_EQ_HIGH_PLAYER_KILL_OFF.actionId, highKillOff);
        ClickSecondaryButton midKill = new ClickSecondaryButton(this, MidiAction4.ACTION_EQ_MID_PLAYER_KILL.actionId);
        this.addAction(MidiAction4.ACTION_EQ_MID_PLAYER_KILL.actionId, midKill);
        SelectSecondaryButton midKillOn = new SelectSecondaryButton(this, MidiAction4.ACTION_EQ_MID_PLAYER_KILL_ON.actionId);
        this.addAction(MidiAction4.ACTION_EQ_MID_PLAYER_KILL_ON.actionId, midKillOn);
        DeselectSecondaryButton midKillOff = new DeselectSecondaryButton(this, MidiAction4.ACTION_EQ_MID_PLAYER_KILL_OFF.actionId);
        this.addAction(MidiAction4.ACTION_EQ_MID_PLAYER_KILL_OFF.actionId, midKillOff);
        ClickTertiaryButton lowKill = new ClickTertiaryButton(this, MidiAction4.ACTION_EQ_LOW_PLAYER_KILL.actionId);
        this.addAction(MidiAction4.ACTION_EQ_LOW_PLAYER_KILL.actionId, lowKill);
        SelectTertiaryButton lowKillOn = new SelectTertiaryButton(this, MidiAction4.ACTION_EQ_LOW_PLAYER_KILL_ON.actionId);
        this.addAction(MidiAction4.ACTION_EQ_LOW_PLAYER_KILL_ON.actionId, lowKillOn);
        ClearSelectedChannelControl lowKillOff = new ClearSelectedChannelControl(this, MidiAction4.ACTION_EQ_LOW_PLAYER_KILL_OFF.actionId);
        this.addAction(MidiAction4.ACTION_EQ_LOW_PLAYER_KILL_OFF.actionId, lowKillOff);
    }

    /**
     * Registers eight jog wheel actions: touch on and off, then pitch bend and scratching, each
     * under a plain, forward and backward id.
     */
    private void registerJogwheelActions() {
        ApplyStripAction touchOn = new ApplyStripAction(this, MidiAction4.ACTION_SP_JOGWHEEL_TOUCH_ON.actionId);
        this.addAction(MidiAction4.ACTION_SP_JOGWHEEL_TOUCH_ON.actionId, touchOn);
        ProcessChannelAction touchOff = new ProcessChannelAction(this, MidiAction4.ACTION_SP_JOGWHEEL_TOUCH_OFF.actionId);
        this.addAction(MidiAction4.ACTION_SP_JOGWHEEL_TOUCH_OFF.actionId, touchOff);
        // The boolean is true for the plain and forward ids and false only for the backward id;
        // the ScratchAction trio below uses the same split.
        PitchBendAction2 pitchBend = new PitchBendAction2(this, MidiAction4.ACTION_SP_JOGWHEEL_PITCHBEND.actionId, true);
        this.addAction(MidiAction4.ACTION_SP_JOGWHEEL_PITCHBEND.actionId, pitchBend);
        PitchBendAction2 pitchBendForward = new PitchBendAction2(this, MidiAction4.ACTION_SP_JOGWHEEL_PITCHBEND_FORWARD.actionId, true);
        this.addAction(MidiAction4.ACTION_SP_JOGWHEEL_PITCHBEND_FORWARD.actionId, pitchBendForward);
        PitchBendAction2 pitchBendBackward = new PitchBendAction2(this, MidiAction4.ACTION_SP_JOGWHEEL_PITCHBEND_BACKWARD.actionId, false);
        this.addAction(MidiAction4.ACTION_SP_JOGWHEEL_PITCHBEND_BACKWARD.actionId, pitchBendBackward);
        ScratchAction scratching = new ScratchAction(this, MidiAction4.ACTION_SP_JOGWHEEL_SCRATCHING.actionId, true);
        this.addAction(MidiAction4.ACTION_SP_JOGWHEEL_SCRATCHING.actionId, scratching);
        ScratchAction scratchingForward = new ScratchAction(this, MidiAction4.ACTION_SP_JOGWHEEL_SCRATCHING_FORWARD.actionId, true);
        this.addAction(MidiAction4.ACTION_SP_JOGWHEEL_SCRATCHING_FORWARD.actionId, scratchingForward);
        ScratchAction scratchingBackward = new ScratchAction(this, MidiAction4.ACTION_SP_JOGWHEEL_SCRATCHING_BACKWARD.actionId, false);
        this.addAction(MidiAction4.ACTION_SP_JOGWHEEL_SCRATCHING_BACKWARD.actionId, scratchingBackward);
    }

    // Jog wheel touched: in vinyl mode the deck is held and its current position remembered.
    private void startScratch(int deckId) {
        // Seeding false makes an unseen deck count as not scratching, so the Boolean cast and
        // unboxing on the next check never meet a missing key.
        if (!this.deckScratching.containsKey(deckId)) {
            this.deckScratching.put(deckId, false);
        }

        // A repeated touch on a deck already marked true skips this block, so beginScratch and the
        // position capture run once per touch and release cycle.
        if (!(Boolean) this.deckScratching.get(deckId)) {
            // Vinyl mode is read at touch time; with it off the deck is still marked scratching,
            // but the panel is not held and index and lastTime stay as they were.
            if (SystemPreferences.getInstance().isVinylMode()) {
                SoundPlayerPanel panel = this.selectTrackOnDeck(deckId);
                panel.beginScratch();
                // Example: a vinyl-mode touch on deck 1 while its player is at position 5000
                // leaves index 0 and lastTime 5000 until the next vinyl-mode touch on any deck.
                this.index = 0;
                this.lastTime = panel.getPlayer().getPosition();
            }

            this.deckScratching.put(deckId, true);
        }

        // Set on every call, including a repeated touch on a deck already scratching.
        this.active = true;
    }

    // Jog wheel released: in vinyl mode the deck is restored and its timer restarted.
    private void stopScratch(int deckId) {
        // Same seeding as in startScratch; a release on a never-touched deck only records false
        // for it and clears active.
        if (!this.deckScratching.containsKey(deckId)) {
            this.deckScratching.put(deckId, false);
        }

        // Example cycle for deck 1 in vinyl mode: the touch gives {1:true} and active true; the
        // release resets pitch, writes -1 for deck 1, restarts its timer and gives {1:false} and
        // active false; a second release then only clears active.
        if ((Boolean) this.deckScratching.get(deckId)) {
            // Vinyl mode is read again here, so the restore steps run only if it is on at release
            // time, whatever it was at touch time.
            if (SystemPreferences.getInstance().isVinylMode()) {
                SoundPlayerPanel panel = this.selectTrackOnDeck(deckId);
                panel.resetPitch();
                this.focusTransferActions.put(deckId, -1L);
                // The timer is created on first need and kept for reuse; Swing Timer.restart drops
                // any pending firing and starts the delay again, so quick repeated releases push
                // the firing back rather than stacking it.
                if (!this.actionMap2.containsKey(deckId)) {
                    this.actionMap2.put(deckId, createOneShotTimer());
                }

                ((Timer)this.actionMap2.get(deckId)).restart();
            }

            // Cleared whether or not vinyl mode was on, so the next touch on this deck runs the
            // setup in startScratch again.
            this.deckScratching.put(deckId, false);
        }

        // Cleared on every call, even for a deck that was not marked scratching.
        this.active = false;
    }

    /**
     * Registers the single mixer volume action, built from its id alone.
     */
    private void registerMixerActions() {
        ChannelGainController mixerVolume = new ChannelGainController(MidiAction4.ACTION_MIXER_VOLUME.actionId);
        this.addAction(MidiAction4.ACTION_MIXER_VOLUME.actionId, mixerVolume);
    }

    /**
     * Registers twelve pitch actions: bend up and bend down as on and off pairs, pitch value down
     * and up each as a plain, _ON and _OFF trio, plus reset and the fader.
     */
    private void registerPitchActions() {
        InvokeChannelSubActionA bendUpOn = new InvokeChannelSubActionA(this, MidiAction4.ACTION_SP_PITCHBEND_UP_ON.actionId);
        this.addAction(MidiAction4.ACTION_SP_PITCHBEND_UP_ON.actionId, bendUpOn);
        InvokeChannelSubActionB bendUpOff = new InvokeChannelSubActionB(this, MidiAction4.ACTION_SP_PITCHBEND_UP_OFF.actionId);
        this.addAction(MidiAction4.ACTION_SP_PITCHBEND_UP_OFF.actionId, bendUpOff);
        InvokeChannelAltActionA bendDownOn = new InvokeChannelAltActionA(this, MidiAction4.ACTION_SP_PITCHBEND_DOWN_ON.actionId);
        this.addAction(MidiAction4.ACTION_SP_PITCHBEND_DOWN_ON.actionId, bendDownOn);
        InvokeChannelAltActionB bendDownOff = new InvokeChannelAltActionB(this, MidiAction4.ACTION_SP_PITCHBEND_DOWN_OFF.actionId);
        this.addAction(MidiAction4.ACTION_SP_PITCHBEND_DOWN_OFF.actionId, bendDownOff);
        ClickChannelMainControl pitchDown = new ClickChannelMainControl(this, MidiAction4.ACTION_SP_PITCHVALUE_DOWN.actionId);
        this.addAction(MidiAction4.ACTION_SP_PITCHVALUE_DOWN.actionId, pitchDown);
        DisableChannelMainControl pitchDownOn = new DisableChannelMainControl(this, MidiAction4.ACTION_SP_PITCHVALUE_DOWN_ON.actionId);
        this.addAction(MidiAction4.ACTION_SP_PITCHVALUE_DOWN_ON.actionId, pitchDownOn);
        TriggerChannelMainControl pitchDownOff = new TriggerChannelMainControl(this, MidiAction4.ACTION_SP_PITCHVALUE_DOWN_OFF.actionId);
        this.addAction(MidiAction4.ACTION_SP_PITCHVALUE_DOWN_OFF.actionId, pitchDownOff);
        ClickChannelDControl pitchUp = new ClickChannelDControl(this, MidiAction4.ACTION_SP_PITCHVALUE_UP.actionId);
        this.addAction(MidiAction4.ACTION_SP_PITCHVALUE_UP.actionId, pitchUp);
        DisableChannelDControl pitchUpOn = new DisableChannelDControl(this, MidiAction4.ACTION_SP_PITCHVALUE_UP_ON.actionId);
        this.addAction(MidiAction4.ACTION_SP_PITCHVALUE_UP_ON.actionId, pitchUpOn);
        ChannelPrimaryAction pitchUpOff = new ChannelPrimaryAction(this, MidiAction4.ACTION_SP_PITCHVALUE_UP_OFF.actionId);
        this.addAction(MidiAction4.ACTION_SP_PITCHVALUE_UP_OFF.actionId, pitchUpOff);
        ChannelButtonClickAction pitchReset = new ChannelButtonClickAction(this, MidiAction4.ACTION_SP_PITCHRESET.actionId);
        this.addAction(MidiAction4.ACTION_SP_PITCHRESET.actionId, pitchReset);
        // The fader, like the absolute mixer controls, is built without the registry reference.
        CenterPitchAction pitchFader = new CenterPitchAction(MidiAction4.ACTION_SP_PITCH_FADER.actionId);
        this.addAction(MidiAction4.ACTION_SP_PITCH_FADER.actionId, pitchFader);
    }

    /**
     * Registers the single sync BPM action, which receives the registry.
     */
    private void registerSyncActions() {
        ChannelOptionClickAction syncBpm = new ChannelOptionClickAction(this, MidiAction4.ACTION_SP_SYNC_BPM.actionId);
        this.addAction(MidiAction4.ACTION_SP_SYNC_BPM.actionId, syncBpm);
    }

    /**
     * Registers twenty-five loop actions: loop activate as a plain, _ON and _OFF trio, loop in,
     * loop out, range increase and decrease, and six numbered slots each for load, save and
     * delete.
     */
    private void registerLoopActions() {
        ChannelToggleAction loopActivate = new ChannelToggleAction(this, MidiAction4.ACTION_SP_SET_LOOP_ACTIVATE.actionId);
        this.addAction(MidiAction4.ACTION_SP_SET_LOOP_ACTIVATE.actionId, loopActivate);
        ChannelArmOnAction loopActivateOn = new ChannelArmOnAction(this, MidiAction4.ACTION_SP_SET_LOOP_ACTIVATE_ON.actionId);
        this.addAction(MidiAction4.ACTION_SP_SET_LOOP_ACTIVATE_ON.actionId, loopActivateOn);
        ChannelArmOffAction loopActivateOff = new ChannelArmOffAction(this, MidiAction4.ACTION_SP_SET_LOOP_ACTIVATE_OFF.actionId);
        this.addAction(MidiAction4.ACTION_SP_SET_LOOP_ACTIVATE_OFF.actionId, loopActivateOff);
        ChannelLatchToggleAction loopIn = new ChannelLatchToggleAction(this, MidiAction4.ACTION_SP_SET_LOOP_IN.actionId);
        this.addAction(MidiAction4.ACTION_SP_SET_LOOP_IN.actionId, loopIn);
        ChannelMuteToggleAction loopOut = new ChannelMuteToggleAction(this, MidiAction4.ACTION_SP_SET_LOOP_OUT.actionId);
        this.addAction(MidiAction4.ACTION_SP_SET_LOOP_OUT.actionId, loopOut);
        ChannelRecordClickAction rangeIncrease = new ChannelRecordClickAction(this, MidiAction4.ACTION_SP_SET_LOOP_RANGE_INCREASE.actionId);
        this.addAction(MidiAction4.ACTION_SP_SET_LOOP_RANGE_INCREASE.actionId, rangeIncrease);
        ChannelPlayClickAction rangeDecrease = new ChannelPlayClickAction(this, MidiAction4.ACTION_SP_SET_LOOP_RANGE_DECREASE.actionId);
        this.addAction(MidiAction4.ACTION_SP_SET_LOOP_RANGE_DECREASE.actionId, rangeDecrease);
        // Load slots 1 to 6 map in order to the Zero to Five classes: LOAD_LOOP_RANGE_1 goes to
        // ChannelSetZeroAction and LOAD_LOOP_RANGE_6 to ChannelSetFiveAction.
        ChannelSetZeroAction loadRange1 = new ChannelSetZeroAction(this, MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_1.actionId);
        this.addAction(MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_1.actionId, loadRange1);
        ChannelSetOneAction loadRange2 = new ChannelSetOneAction(this, MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_2.actionId);
        this.addAction(MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_2.actionId, loadRange2);
        ChannelSetTwoAction loadRange3 = new ChannelSetTwoAction(this, MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_3.actionId);
        this.addAction(MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_3.actionId, loadRange3);
        ChannelSetThreeAction loadRange4 = new ChannelSetThreeAction(this, MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_4.actionId);
        this.addAction(MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_4.actionId, loadRange4);
        ChannelSetFourAction loadRange5 = new ChannelSetFourAction(this, MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_5.actionId);
        this.addAction(MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_5.actionId, loadRange5);
        ChannelSetFiveAction loadRange6 = new ChannelSetFiveAction(this, MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_6.actionId);
        this.addAction(MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_6.actionId, loadRange6);
        // Save slots follow the same order with the Step classes: SAVE_LOOP_RANGE_1 to
        // ChannelStepZeroAction through SAVE_LOOP_RANGE_6 to ChannelStepFiveAction.
        ChannelStepZeroAction saveRange1 = new ChannelStepZeroAction(this, MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_1.actionId);
        this.addAction(MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_1.actionId, saveRange1);
        ChannelStepOneAction saveRange2 = new ChannelStepOneAction(this, MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_2.actionId);
        this.addAction(MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_2.actionId, saveRange2);
        ChannelStepTwoAction saveRange3 = new ChannelStepTwoAction(this, MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_3.actionId);
        this.addAction(MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_3.actionId, saveRange3);
        ChannelStepThreeAction saveRange4 = new ChannelStepThreeAction(this, MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_4.actionId);
        this.addAction(MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_4.actionId, saveRange4);
        ChannelStepFourAction saveRange5 = new ChannelStepFourAction(this, MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_5.actionId);
        this.addAction(MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_5.actionId, saveRange5);
        ChannelStepFiveAction saveRange6 = new ChannelStepFiveAction(this, MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_6.actionId);
        this.addAction(MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_6.actionId, saveRange6);
        // Delete slots 1 and 2 use the LevelZero and LevelOne classes, and slots 3 to 6 use
        // ChannelMode2Action to ChannelMode5Action.
        ChannelLevelZeroAction deleteRange1 = new ChannelLevelZeroAction(this, MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_1.actionId);
        this.addAction(MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_1.actionId, deleteRange1);
        ChannelLevelOneAction deleteRange2 = new ChannelLevelOneAction(this, MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_2.actionId);
        this.addAction(MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_2.actionId, deleteRange2);
        ChannelMode2Action deleteRange3 = new ChannelMode2Action(this, MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_3.actionId);
        this.addAction(MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_3.actionId, deleteRange3);
        ChannelMode3Action deleteRange4 = new ChannelMode3Action(this, MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_4.actionId);
        this.addAction(MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_4.actionId, deleteRange4);
        ChannelMode4Action deleteRange5 = new ChannelMode4Action(this, MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_5.actionId);
        this.addAction(MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_5.actionId, deleteRange5);
        ChannelMode5Action deleteRange6 = new ChannelMode5Action(this, MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_6.actionId);
        this.addAction(MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_6.actionId, deleteRange6);
    }
}
