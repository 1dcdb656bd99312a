package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JPanel;

/**
 * The controls of one deck's channel strip in the mixer: EQ bands with their kills, monitor,
 * gain and pan knobs, the volume fader, and the effects (flanger, cut-off filter, resonance),
 * each knob with its on/off button. {@link DeckView} builds them.
 */
public abstract class MixerModel extends SkinnedPanel {

    /** The deck of this strip. */
    protected Deck deck;

    /** The deck's player, which every control of the strip drives. */
    protected AudioData track;

    protected EqBandSlider eqHighSlider;
    protected EqBandSlider eqMidSlider;
    protected EqBandSlider eqLowSlider;

    protected EqKillButton eqHighKill;
    protected EqKillButton eqMidKill;
    protected EqKillButton eqLowKill;

    protected MonitorKnob monitorKnob;
    protected GainKnob gainKnob;
    protected PanKnob panKnob;

    /** The flanger knob and its on/off button. */
    protected FlangerKnob flangerKnob;
    protected FlangerButton flangerToggle;

    /** The cut-off filter knob and its on/off button. */
    protected CutoffKnob cutoffKnob;
    protected CueOffButton cutoffToggle;

    /** The resonance knob and its on/off button. */
    protected ResonanceKnob resonanceKnob;
    protected ResonanceToggle resonanceButton;

    public final Deck getDeck() {
        return deck;
    }

    public final EqBandSlider getEqHighSlider() {
        return eqHighSlider;
    }

    public final EqBandSlider getEqMidSlider() {
        return eqMidSlider;
    }

    public final EqBandSlider getEqLowSlider() {
        return eqLowSlider;
    }

    public final EqKillButton getEqHighButton() {
        return eqHighKill;
    }

    public final EqKillButton getEqMidButton() {
        return eqMidKill;
    }

    public final EqKillButton getEqLowButton() {
        return eqLowKill;
    }

    /** Same as {@link #getEqHighButton()}. */
    public final EqKillButton getHighFxButton() {
        return eqHighKill;
    }

    /** Same as {@link #getEqMidButton()}. */
    public final EqKillButton getMidFxButton() {
        return eqMidKill;
    }

    /** Same as {@link #getEqLowButton()}. */
    public final EqKillButton getLowFxButton() {
        return eqLowKill;
    }

    public final MonitorKnob getMonitorKnob() {
        return monitorKnob;
    }

    public final GainKnob getGainSlider() {
        return gainKnob;
    }

    /** Same as {@link #getGainSlider()}. */
    public final GainKnob getTrimSlider() {
        return gainKnob;
    }

    public final PanKnob getPanKnob() {
        return panKnob;
    }

    /** The volume fader of the channel (the fades and the sampler's play-over read it). */
    public final VolumeFader getFader() {
        return volumeFader;
    }



    /** The cut-off filter knob. */
    public final CutoffKnob getFilterSlider() {
        return cutoffKnob;
    }

    public final FlangerKnob getFlangerKnob() {
        return flangerKnob;
    }

    public final ResonanceKnob getResonanceKnob() {
        return resonanceKnob;
    }



    /** The cut-off filter on/off button. */
    public final CueOffButton getCutoffButton() {
        return cutoffToggle;
    }

    /** The resonance on/off button. */
    public final ResonanceToggle getResonanceButton() {
        return resonanceButton;
    }

    // ------------------------------------------------------------------------------------------
    // The same controls under the names the MIDI controllers use. In "EQ mode" a controller's
    // first, second and third knob or button is the high, mid and low EQ band (or its kill); in
    // the alternative (effect) mode it is the flanger, the cut-off filter and the resonance.
    // ------------------------------------------------------------------------------------------

    /** Same as {@link #getEqHighSlider()}. */
    public final EqBandSlider getHighSlider() {
        return eqHighSlider;
    }

    /** Same as {@link #getEqLowSlider()}. */
    public final EqBandSlider getLowSlider() {
        return eqLowSlider;
    }

    /** Same as {@link #getEqHighSlider()}. */
    public final EqBandSlider getHighEqSlider() {
        return eqHighSlider;
    }

    /** Same as {@link #getEqMidSlider()}. */
    public final EqBandSlider getMidEqSlider() {
        return eqMidSlider;
    }

    /** Same as {@link #getEqLowSlider()}. */
    public final EqBandSlider getLowEqSlider() {
        return eqLowSlider;
    }

    /** Same as {@link #getEqHighSlider()}. */
    public final EqBandSlider getHighBandSlider() {
        return eqHighSlider;
    }

    /** Same as {@link #getEqMidSlider()}. */
    public final EqBandSlider getMidBandSlider() {
        return eqMidSlider;
    }

    /** Same as {@link #getEqLowSlider()}. */
    public final EqBandSlider getLowBandSlider() {
        return eqLowSlider;
    }

    /** The first knob in EQ mode: the high band. */
    public final EqBandSlider getFirstEqSlider() {
        return eqHighSlider;
    }

    /** The second knob in EQ mode: the mid band. */
    public final EqBandSlider getSecondEqSlider() {
        return eqMidSlider;
    }

    /** The third knob in EQ mode: the low band. */
    public final EqBandSlider getThirdEqSlider() {
        return eqLowSlider;
    }

    /** Same as {@link #getEqHighButton()}. */
    public final EqKillButton getHighKillButton() {
        return eqHighKill;
    }

    /** Same as {@link #getEqMidButton()}. */
    public final EqKillButton getMidKillButton() {
        return eqMidKill;
    }

    /** Same as {@link #getEqLowButton()}. */
    public final EqKillButton getLowKillButton() {
        return eqLowKill;
    }

    /** Same as {@link #getEqHighButton()}. */
    public final EqKillButton getFxHighButton() {
        return eqHighKill;
    }

    /** Same as {@link #getEqMidButton()}. */
    public final EqKillButton getFxMidButton() {
        return eqMidKill;
    }

    /** Same as {@link #getEqLowButton()}. */
    public final EqKillButton getFxLowButton() {
        return eqLowKill;
    }

    /** Same as {@link #getEqHighButton()}. */
    public final EqKillButton getFirstKillButton() {
        return eqHighKill;
    }

    /** Same as {@link #getEqMidButton()}. */
    public final EqKillButton getSecondKillButton() {
        return eqMidKill;
    }

    /** Same as {@link #getEqLowButton()}. */
    public final EqKillButton getThirdKillButton() {
        return eqLowKill;
    }

    /** Same as {@link #getEqMidButton()}. */
    public final EqKillButton getEqMidKill() {
        return eqMidKill;
    }

    /** Same as {@link #getEqLowButton()}. */
    public final EqKillButton getEqLowKill() {
        return eqLowKill;
    }

    /** The first button in EQ mode: the high kill. */
    public final EqKillButton getFirstButton() {
        return eqHighKill;
    }

    /** The second button in EQ mode: the mid kill. */
    public final EqKillButton getSecondButton() {
        return eqMidKill;
    }

    /** The third button in EQ mode: the low kill. */
    public final EqKillButton getThirdButton() {
        return eqLowKill;
    }

    /** Same as {@link #getFirstButton()}. */
    public final EqKillButton getFirstToggle() {
        return eqHighKill;
    }

    /** Same as {@link #getSecondButton()}. */
    public final EqKillButton getSecondToggle() {
        return eqMidKill;
    }

    /** Same as {@link #getThirdButton()}. */
    public final EqKillButton getThirdToggle() {
        return eqLowKill;
    }

    /** Same as {@link #getFirstButton()}. */
    public final EqKillButton getFirstFunctionButton() {
        return eqHighKill;
    }

    /** Same as {@link #getSecondButton()}. */
    public final EqKillButton getSecondFunctionButton() {
        return eqMidKill;
    }

    /** The first button in effect mode: the flanger on/off. */
    public final ControlItemBase getFirstAltButton() {
        return flangerToggle;
    }

    /** The second button in effect mode: the cut-off filter on/off. */
    public final ControlItemBase getSecondAltButton() {
        return cutoffToggle;
    }

    /** The third button in effect mode: the resonance on/off. */
    public final ControlItemBase getThirdAltButton() {
        return resonanceButton;
    }

    /** Same as {@link #getFirstAltButton()}. */
    public final ControlItemBase getFirstAltToggle() {
        return flangerToggle;
    }

    /** Same as {@link #getSecondAltButton()}. */
    public final ControlItemBase getSecondAltToggle() {
        return cutoffToggle;
    }

    /** Same as {@link #getThirdAltButton()}. */
    public final ControlItemBase getThirdAltToggle() {
        return resonanceButton;
    }

    /** Same as {@link #getFirstAltButton()}. */
    public final ControlItemBase getFirstAltFunctionButton() {
        return flangerToggle;
    }

    /** Same as {@link #getSecondAltButton()}. */
    public final ControlItemBase getSecondAltFunctionButton() {
        return cutoffToggle;
    }

    /** The mid kill's place in effect mode: the cut-off filter on/off. */
    public final ControlItemBase getEqMidKillAlt() {
        return cutoffToggle;
    }

    /** The low kill's place in effect mode: the resonance on/off. */
    public final ControlItemBase getEqLowKillAlt() {
        return resonanceButton;
    }

    /** Same as {@link #getFlangerKnob()}. */
    public final FlangerKnob getFlangerSlider() {
        return flangerKnob;
    }

    /** Same as {@link #getFilterSlider()}. */
    public final CutoffKnob getCutoffSlider() {
        return cutoffKnob;
    }

    /** Same as {@link #getResonanceKnob()}. */
    public final ResonanceKnob getResonanceSlider() {
        return resonanceKnob;
    }

    /** The first effect level: the cut-off filter. */
    public final CutoffKnob getLevelOneSlider() {
        return cutoffKnob;
    }

    /** The second effect level: the flanger. */
    public final FlangerKnob getLevelTwoSlider() {
        return flangerKnob;
    }

    /** The third effect level: the resonance. */
    public final ResonanceKnob getLevelThreeSlider() {
        return resonanceKnob;
    }




    /** The first knob in effect mode: the flanger. */
    public final FlangerKnob getFirstAltSlider() {
        return flangerKnob;
    }

    /** The second knob in effect mode: the cut-off filter. */
    public final CutoffKnob getSecondAltSlider() {
        return cutoffKnob;
    }

    /** The third knob in effect mode: the resonance. */
    public final ResonanceKnob getThirdAltSlider() {
        return resonanceKnob;
    }

    /** Effect 0: the flanger. */
    public final FlangerKnob getPrimarySlider() {
        return flangerKnob;
    }

    /** Effect 1: the cut-off filter. */
    public final CutoffKnob getSecondarySlider() {
        return cutoffKnob;
    }

    /** Effect 2: the resonance. */
    public final ResonanceKnob getTertiarySlider() {
        return resonanceKnob;
    }

    /** Same as {@link #getPrimarySlider()}. */
    public final FlangerKnob getModeZeroSlider() {
        return flangerKnob;
    }

    /** Same as {@link #getSecondarySlider()}. */
    public final CutoffKnob getModeOneSlider() {
        return cutoffKnob;
    }

    /** Same as {@link #getTertiarySlider()}. */
    public final ResonanceKnob getModeTwoSlider() {
        return resonanceKnob;
    }

    /**
     * The knob of the effect that is on (flanger, then cut-off, then resonance); the flanger's
     * when none is on.
     */
    public final AbstractParameterSlider getSelectedEffect() {
        if (flangerToggle == null || flangerToggle.isSelected()) {
            return flangerKnob;
        }
        if (cutoffToggle != null && cutoffToggle.isSelected()) {
            return cutoffKnob;
        }
        if (resonanceButton != null && resonanceButton.isSelected()) {
            return resonanceKnob;
        }
        return flangerKnob;
    }

    /** The on/off button of {@link #getSelectedEffect()}. */
    public final ControlItemBase getEffectControl() {
        AbstractParameterSlider knob = getSelectedEffect();
        if (knob == cutoffKnob) {
            return cutoffToggle;
        }
        if (knob == resonanceKnob) {
            return resonanceButton;
        }
        return flangerToggle;
    }

    /** Same as {@link #getSelectedEffect()}. */
    public final AbstractParameterSlider getFocusedEffectKnob() {
        return getSelectedEffect();
    }

    /** Same as {@link #getEffectControl()}. */
    public final ControlItemBase getFocusedEffectControl() {
        return getEffectControl();
    }

    /** The monitor (pre-fader listening) level. */
    public final MonitorKnob getLevelSlider() {
        return monitorKnob;
    }

    /** Same as {@link #getLevelSlider()}. */
    public final MonitorKnob getPrefadeSlider() {
        return monitorKnob;
    }

    /** Same as {@link #getMonitorKnob()}. */
    public final MonitorKnob getMonitorControl() {
        return monitorKnob;
    }

    /** Same as {@link #getPanKnob()}. */
    public final PanKnob getPanControl() {
        return panKnob;
    }

    /** Stores the positions of the strip's controls in the preferences. */
    public final void saveState() {
        AbstractParameterSlider[] knobs = {eqHighSlider, eqMidSlider, eqLowSlider, monitorKnob, gainKnob, panKnob,
                flangerKnob, cutoffKnob, resonanceKnob};
        for (AbstractParameterSlider knob : knobs) {
            if (knob != null) {
                knob.saveState();
            }
        }
        ControlItemBase[] buttons = {eqHighKill, eqMidKill, eqLowKill, flangerToggle, cutoffToggle, resonanceButton};
        for (ControlItemBase button : buttons) {
            if (button != null) {
                button.saveState();
            }
        }
        if (volumeFader != null) {
            volumeFader.saveState();
        }
    }

    /** Sets the strip's controls from the preferences. */
    public final void restoreState() {
        AbstractParameterSlider[] knobs = {eqHighSlider, eqMidSlider, eqLowSlider, monitorKnob, gainKnob, panKnob,
                flangerKnob, cutoffKnob, resonanceKnob};
        for (AbstractParameterSlider knob : knobs) {
            if (knob != null) {
                knob.readState();
            }
        }
        ControlItemBase[] buttons = {eqHighKill, eqMidKill, eqLowKill, flangerToggle, cutoffToggle, resonanceButton};
        for (ControlItemBase button : buttons) {
            if (button != null) {
                button.readState();
            }
        }
        if (volumeFader != null) {
            volumeFader.readState();
        }
    }

    /** Lays the strip out again after a layout change. */
    public final void updateLayout() {
        revalidate();
        repaint();
    }



    /**
     * Hands the strip's controls to the section base ({@link SkinnedPanel}), whose save, read,
     * update and reset of all controls work on them: the EQ bands high, mid and low, their kills,
     * gain (normalization sets it), pan and monitor, and the cut-off, resonance and flanger knobs
     * with their buttons.
     */
    protected final void syncSectionControls() {
        soundPlayerPanel = deck;
        player = track;
        eqSliderOne = eqHighSlider;
        eqSliderTwo = eqMidSlider;
        eqSliderThree = eqLowSlider;
        killButton1 = eqHighKill;
        killButton2 = eqMidKill;
        killButton3 = eqLowKill;
        paramSlider1 = gainKnob;
        paramSlider2 = panKnob;
        paramSlider3 = monitorKnob;
        paramSlider4 = cutoffKnob;
        paramSlider5 = resonanceKnob;
        paramSlider6 = flangerKnob;
        flangerButton = flangerToggle;
        cueOffButton = cutoffToggle;
        resonanceToggle = resonanceButton;
    }

    /** Same as {@link #getSelectedEffect()}: the knob a controller's effect knob drives. */
    public final AbstractParameterSlider getModel() {
        return getSelectedEffect();
    }

    /** Same as {@link #getEffectControl()}: the button a controller's effect button drives. */
    public final ControlItemBase getView() {
        return getEffectControl();
    }

    /** Same as {@link #getSelectedEffect()}. */
    public final AbstractParameterSlider getSourceModel() {
        return getSelectedEffect();
    }

    /** Same as {@link #getEffectControl()}. */
    public final ControlItemBase getSourceView() {
        return getEffectControl();
    }

    /** Same as {@link #getSelectedEffect()}. */
    public final AbstractParameterSlider getPlayerSource() {
        return getSelectedEffect();
    }

    /** Same as {@link #getEffectControl()}. */
    public final ControlItemBase getTimeSource() {
        return getEffectControl();
    }

    /** Same as {@link #getSelectedEffect()}. */
    public final AbstractParameterSlider getPlayerSourceAlt() {
        return getSelectedEffect();
    }

    /** Same as {@link #getEffectControl()}. */
    public final ControlItemBase getTimeSourceAlt() {
        return getEffectControl();
    }

    /** Same as {@link #getSelectedEffect()}. */
    public final AbstractParameterSlider getFocusedKnob() {
        return getSelectedEffect();
    }

    /** Same as {@link #getEffectControl()}. */
    public final ControlItemBase getControlItem() {
        return getEffectControl();
    }

    /** The cut-off filter on/off button. */
    public final CueOffButton getCutoffToggle() {
        return cutoffToggle;
    }

    /** The flanger on/off button. */
    public final FlangerButton getFlangerToggle() {
        return flangerToggle;
    }

    /** Same as {@link #getPanKnob()}. */
    public final PanKnob getPanSlider() {
        return panKnob;
    }

    /** Same as {@link #getEqHighSlider()}. */
    public final EqBandSlider getTrebleSlider() {
        return eqHighSlider;
    }

    /** Same as {@link #getEqMidSlider()}. */
    public final EqBandSlider getMidSlider() {
        return eqMidSlider;
    }

    /** Same as {@link #getEqLowSlider()}. */
    public final EqBandSlider getBassSlider() {
        return eqLowSlider;
    }

    /** The level the channel sends to the monitor (same as {@link #getMonitorKnob()}). */
    public final MonitorKnob getSendSlider() {
        return monitorKnob;
    }

    // ------------------------------------------------------------------------------------------
    // Names the hardware-controller handlers use on a mixer section. Each is read from the action
    // its handler is bound to (ActionIds.ACTION_MIXER_...): the handler name says nothing.
    // ------------------------------------------------------------------------------------------
    /** The high kill (ConsoleMidiController: ACTION_MIXER_EQ_HIGH_KILL). */
    public final EqKillButton getFlagToggle1() {
        return eqHighKill;
    }

    /** The mid kill (ConsoleMidiController: ACTION_MIXER_EQ_MID_KILL). */
    public final EqKillButton getFlagToggle2() {
        return eqMidKill;
    }

    /** The mid kill (BcdDeckController: ACTION_MIXER_EQ_MID_KILL). */
    public final EqKillButton getPanelToggle() {
        return eqMidKill;
    }

    /** The low kill (BcdDeckController: ACTION_MIXER_EQ_LOW_KILL). */
    public final EqKillButton getPanelAltToggle() {
        return eqLowKill;
    }

    /** The high kill (DenonLightController: ACTION_MIXER_EQ_HIGH_KILL). */
    public final EqKillButton getSelectButton() {
        return eqHighKill;
    }

    /** The high kill (Radius1000Controller: ACTION_MIXER_EQ_HIGH_KILL). */
    public final EqKillButton getPlayButton() {
        return eqHighKill;
    }

    /** The mid kill (Radius1000Controller: ACTION_MIXER_EQ_MID_KILL). */
    public final EqKillButton getCueButton() {
        return eqMidKill;
    }

    /** High kill of the EQ row (HerculesConsoleBindings2, ACTION_MIXER_EQ_HIGH_KILL, mode 0). */
    public final EqKillButton getPrimaryToggle() {
        return eqHighKill;
    }

    /** High kill of the FX row (same action, mode 1): {@link #getHighFxButton()}. */
    public final EqKillButton getSecondaryToggle() {
        return getHighFxButton();
    }

    /** Mid kill of the EQ row (ACTION_MIXER_EQ_MID_KILL, mode 0). */
    public final EqKillButton getPrimarySecondToggle() {
        return eqMidKill;
    }

    /** Mid kill of the FX row (same action, mode 1): {@link #getMidFxButton()}. */
    public final EqKillButton getSecondarySecondToggle() {
        return getMidFxButton();
    }

    /** The flanger on/off button (Dj2goFeedback: ACTION_MIXER_EFFECTS_ONOFF sets all three). */
    public final FlangerButton getFirstToggleButton() {
        return flangerToggle;
    }

    /** The cut-off on/off button (ACTION_MIXER_EFFECTS_ONOFF). */
    public final CueOffButton getSecondToggleButton() {
        return cutoffToggle;
    }

    /** The resonance on/off button (ACTION_MIXER_EFFECTS_ONOFF). */
    public final ResonanceToggle getThirdToggleButton() {
        return resonanceButton;
    }

    /** The flanger knob (ConsoleMidiController: ACTION_MIXER_EFFECTS_FLANGER). */
    public final FlangerKnob getPitchSlider() {
        return flangerKnob;
    }

    /** The resonance knob (ACTION_MIXER_EFFECTS_RESONANCE, its focus action). */
    public final ResonanceKnob getTempoSlider() {
        return resonanceKnob;
    }

    /** The cut-off knob (MidiDeckController: ACTION_MIXER_EFFECTS_CUTOFF, its focus action). */
    public final CutoffKnob getFaderSlider() {
        return cutoffKnob;
    }

    /** The cut-off on/off button (ACTION_MIXER_SET_FOCUS_TO_CUTOFF, with {@link #getFaderSlider()}). */
    public final CueOffButton getPitchRangeModel() {
        return cutoffToggle;
    }

    /** The resonance on/off button (ACTION_MIXER_SET_FOCUS_TO_RESONANCE, with {@link #getTempoSlider()}). */
    public final ResonanceToggle getPitchRangeModelAlt() {
        return resonanceButton;
    }

    /** The gain knob (MixerController2, MidiDeckController4: ACTION_MIXER_GAIN). */
    public final GainKnob getKnob() {
        return gainKnob;
    }

    /** The gain knob (HerculesDeckMapper: ACTION_MIXER_GAIN). */
    public final GainKnob getSlider() {
        return gainKnob;
    }

    /** The pan knob (HerculesDeckMapper: ACTION_MIXER_PAN). */
    public final PanKnob getCrossfadeFader() {
        return panKnob;
    }

    /**
     * The channel's level knob a controller's per-deck volume action drives (ACTION_MIXER_MASTER_VOLUME
     * with the deck's section): the gain knob, the strip's level control that takes knob values.
     */
    public final GainKnob getBoundedRange() {
        return gainKnob;
    }

    /*
     * Synq2000Controller: the flanger, cut-off and resonance on/off buttons are tapped (CueTap-,
     * LoopTap-, ScratchTapHoldToggle) or held while the jog turns the effect's knob
     * (JogWheelHandler3: cue held -> getPitchSlider, scratch held -> getTempoSlider); the LEDs
     * 16, 15 and 18 show them (cue, loop, sync item).
     */
    public final FlangerButton getCueToggle() {
        return flangerToggle;
    }

    public final CueOffButton getLoopToggle() {
        return cutoffToggle;
    }

    public final ResonanceToggle getScratchToggle() {
        return resonanceButton;
    }

    public final FlangerButton getCueItem() {
        return flangerToggle;
    }

    public final CueOffButton getLoopItem() {
        return cutoffToggle;
    }

    public final ResonanceToggle getSyncItem() {
        return resonanceButton;
    }

    /*
     * The six toggles of MidiDeckController4's DeckButtonToggle handlers (not bound by the
     * controller): O, P, Q the high, mid and low kill; V, W, X the flanger, cut-off and resonance
     * on/off buttons, in the order of the strip.
     */
    public final EqKillButton getToggleO() {
        return eqHighKill;
    }

    public final EqKillButton getToggleP() {
        return eqMidKill;
    }

    public final EqKillButton getToggleQ() {
        return eqLowKill;
    }

    public final FlangerButton getToggleV() {
        return flangerToggle;
    }

    public final CueOffButton getToggleW() {
        return cutoffToggle;
    }

    public final ResonanceToggle getToggleX() {
        return resonanceButton;
    }

    /** The flanger on/off button (DeckActionMap: ACTION_Pn_FX_FLANGER_ON/OFF). */
    public final FlangerButton getFxButton() {
        return flangerToggle;
    }

    /** The cut-off on/off button (DeckActionMap: ACTION_Pn_FX_CUTOFF_ON/OFF). */
    public final CueOffButton getCrossfaderButton() {
        return cutoffToggle;
    }

    /** The resonance on/off button (DeckActionMap: ACTION_Pn_FX_RESONANCE_ON/OFF). */
    public final ResonanceToggle getFxResonanceButton() {
        return resonanceButton;
    }

    /**
     * The mute button of the strip's deck, which stands in the crossfader section (as
     * EnableModeSelectAction reaches it for ACTION_Pn_MUTE_ON).
     */
    public final MuteButton2 getMutedButton() {
        return MixerPanel2.getInstance().getCrossfaderSection().getMeter(deck.getIndex());
    }

    /** Same as {@link #getMutedButton()}. */
    public final MuteButton2 getMuteButton() {
        return getMutedButton();
    }

    /*
     * ConsoleMidiController's six strip buttons, in the order its light refresh walks them: the
     * high, mid (getCueButton) and low kill, then the flanger, cut-off and resonance on/off
     * buttons.
     */
    public final EqKillButton getFaderButton() {
        return eqHighKill;
    }

    public final EqKillButton getHeaderButton() {
        return eqLowKill;
    }

    public final FlangerButton getTempoButton() {
        return flangerToggle;
    }

    public final CueOffButton getFaderStartButton() {
        return cutoffToggle;
    }

    public final ResonanceToggle getKeyButton() {
        return resonanceButton;
    }

    /*
     * DenonSc2000Controller's "reset effect" lights: with the reset function off, the reset keys
     * switch the effects on and off (ACTION_MIXER_EFFECTS_..._ONOFF), so their lights show the
     * cut-off, flanger and resonance on/off buttons.
     */
    public final CueOffButton getCutoffResetToggle() {
        return cutoffToggle;
    }

    public final FlangerButton getFlangerResetToggle() {
        return flangerToggle;
    }

    public final ResonanceToggle getResonanceResetToggle() {
        return resonanceButton;
    }

    /** The strip deck's cue-start (sync) button (BcdDeckController). */
    public final CueStartButton getSyncButton() {
        return deck.getSyncButton();
    }

    /** The strip deck's button Deck.getLoopButton() returns (BcdDeckController). */
    public final PitchResetButton getLoopButton() {
        return deck.getLoopButton();
    }

    /** The level the channel routes to the monitor (same as {@link #getMonitorKnob()}). */
    public final MonitorKnob getRouteSlider() {
        return monitorKnob;
    }

    /** The channel's solo: its deck's monitor (headphone cue) button in the crossfader section. */
    public final MonitorButton getSoloButton() {
        return MixerPanel2.getInstance().getCrossfaderSection().getCrossfaderPanel(deck.getIndex());
    }

    /** The channel's arm button: its deck's mute button in the crossfader section. */
    public final MuteButton2 getArmButton() {
        return getMutedButton();
    }
}
