/*
 * Holds one deck's channel-strip controls in protected fields that a subclass fills, and hands
 * them out through final getters. syncSectionControls copies the same references into the generic
 * slots of SkinnedPanel, so that base class's all-control operations reach them. saveState and
 * restoreState walk one fixed list of knobs, then buttons, then the fader, skipping any control
 * that was never built. The effect getters pick one knob by a fixed priority and pair it with its
 * own toggle. The mute, solo, cue-start and pitch-reset getters reach past the strip to the deck
 * or to the mixer's crossfader section.
 */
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
    protected AudioData deckPlayer;

    /**
     * EQ bands in high, mid, low order; syncSectionControls maps them to eqSliderOne, Two and
     * Three in that same order.
     */
    protected EqBandSlider eqHighSlider;
    protected EqBandSlider eqMidSlider;
    protected EqBandSlider eqLowSlider;

    /**
     * Kill buttons per band; they map to killButton1 to 3 in the same high, mid, low order as the
     * sliders.
     */
    protected EqKillButton eqHighKill;
    protected EqKillButton eqMidKill;
    protected EqKillButton eqLowKill;

    /**
     * syncSectionControls orders these differently from their declaration: gain goes to
     * paramSlider1, pan to 2 and monitor to 3.
     */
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

    public final MonitorKnob getMonitorKnob() {
        return monitorKnob;
    }

    public final GainKnob getGainSlider() {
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

    /**
     * The knob of the effect that is on (flanger, then cut-off, then resonance); the flanger's
     * when none is on.
     */
    public final AbstractParameterSlider getSelectedEffect() {
        // A missing flanger toggle counts as on, and the flanger is checked first. So with both
        // flanger and resonance on, the flanger knob is returned.
        if (flangerToggle == null || flangerToggle.isSelected()) {
            return flangerKnob;
        }
        // Null toggles are skipped rather than treated as on, unlike the flanger's.
        if (cutoffToggle != null && cutoffToggle.isSelected()) {
            return cutoffKnob;
        }
        if (resonanceButton != null && resonanceButton.isSelected()) {
            return resonanceKnob;
        }
        // Reached when every toggle is off or absent, so a caller always gets the flanger knob
        // then.
        return flangerKnob;
    }

    /** The on/off button of {@link #getSelectedEffect()}. */
    public final ControlItemBase getEffectControl() {
        AbstractParameterSlider knob = getSelectedEffect();
        // Compares by identity with the fields, so the button always matches the knob
        // getSelectedEffect chose; both the flanger case and the fallback give the flanger toggle.
        if (knob == cutoffKnob) {
            return cutoffToggle;
        }
        if (knob == resonanceKnob) {
            return resonanceButton;
        }
        return flangerToggle;
    }

    /** Stores the positions of the strip's controls in the preferences. */
    public final void saveState() {
        // Null entries are skipped, so a strip that builds only some controls still saves. The
        // list and its order are repeated in restoreState.
        AbstractParameterSlider[] knobs = {eqHighSlider, eqMidSlider, eqLowSlider, monitorKnob, gainKnob, panKnob,
                flangerKnob, cutoffKnob, resonanceKnob};
        for (AbstractParameterSlider knob : knobs) {
            if (knob != null) {
                knob.saveState();
            }
        }
        // Buttons are saved after all knobs, with the same null skipping.
        ControlItemBase[] buttons = {eqHighKill, eqMidKill, eqLowKill, flangerToggle, cutoffToggle, resonanceButton};
        for (ControlItemBase button : buttons) {
            if (button != null) {
                button.saveState();
            }
        }
        // The fader is handled on its own, last, behind the same null check.
        if (volumeFader != null) {
            volumeFader.saveState();
        }
    }

    /** Sets the strip's controls from the preferences. */
    public final void restoreState() {
        // Same lists and order as saveState, so every control saveState wrote is read back here.
        AbstractParameterSlider[] knobs = {eqHighSlider, eqMidSlider, eqLowSlider, monitorKnob, gainKnob, panKnob,
                flangerKnob, cutoffKnob, resonanceKnob};
        for (AbstractParameterSlider knob : knobs) {
            if (knob != null) {
                knob.readState();
            }
        }
        // Buttons are read after the knobs, so a kill or toggle state is set once the knob
        // positions are in place.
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
        // revalidate queues a new layout of the strip, and repaint redraws it. Without the
        // repaint, a change that keeps the sizes could stay unpainted.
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
        // Copies the references as they are at the time of the call. A control built or replaced
        // later is not seen by the base class until this runs again.
        soundPlayerPanel = deck;
        player = deckPlayer;
        eqSliderOne = eqHighSlider;
        eqSliderTwo = eqMidSlider;
        eqSliderThree = eqLowSlider;
        killButton1 = eqHighKill;
        killButton2 = eqMidKill;
        killButton3 = eqLowKill;
        // Gain, pan and monitor fill the first three parameter slots, and the effect knobs fill
        // slots 4 to 6 in cut-off, resonance, flanger order.
        paramSlider1 = gainKnob;
        paramSlider2 = panKnob;
        paramSlider3 = monitorKnob;
        paramSlider4 = cutoffKnob;
        paramSlider5 = resonanceKnob;
        paramSlider6 = flangerKnob;
        // Each effect toggle is paired with its own knob's slot above.
        flangerButton = flangerToggle;
        cueOffButton = cutoffToggle;
        resonanceToggle = resonanceButton;
    }

    /** The flanger on/off button. */
    public final FlangerButton getFlangerToggle() {
        return flangerToggle;
    }

    /**
     * The mute button of the strip's deck, which stands in the crossfader section (as
     * EnableModeSelectAction reaches it for ACTION_Pn_MUTE_ON).
     */
    public final MuteButton2 getMutedButton() {
        // Asks the mixer singleton on every call, by the deck's index. The mixer must exist and
        // the deck must be set.
        return MixerPanel2.getInstance().getCrossfaderSection().getMeter(deck.getIndex());
    }

    /** The strip deck's cue-start (sync) button (BcdDeckController). */
    public final CueStartButton getCueStartButton() {
        // Delegates to the deck, so it returns the deck's current button.
        return deck.getCueStartButton();
    }

    /** The strip deck's button Deck.getPitchResetButton() returns (BcdDeckController). */
    public final PitchResetButton getPitchResetButton() {
        return deck.getPitchResetButton();
    }

    /** The channel's solo: its deck's monitor (headphone cue) button in the crossfader section. */
    public final MonitorButton getSoloButton() {
        // Looks the button up by the deck's index on every call, like getMutedButton.
        return MixerPanel2.getInstance().getCrossfaderSection().getCrossfaderPanel(deck.getIndex());
    }

}
