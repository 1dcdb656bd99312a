/*
 * Wraps one MixerModel and renames its controls by role for the registry's actions. Every getter
 * asks the strip again on each call, so it reflects the strip's current controls. It returns null
 * for a control the strip did not build. Some roles share one control.
 */
package solvato;

import javax.swing.AbstractButton;

/**
 * One deck's mixer strip as the registry's MIDI and keyboard actions reach it (ActionRegistry
 * getDeckControls and resolveControl): each name stands for the control of the action id it
 * serves. The EQ bands are high, mid and low; the effects are flanger, cut-off filter and
 * resonance, each a knob with its on/off button.
 */
public final class MixerStripControls {

    /**
     * The wrapped strip; it is final, so a wrapper serves one strip for its whole life.
     */
    private final MixerModel strip;

    public MixerStripControls(MixerModel strip) {
        this.strip = strip;
    }

    public MixerModel getStrip() {
        return strip;
    }

    /** High EQ kill. */
    public AbstractButton getPrimaryButton() {
        // The kill buttons return as plain AbstractButtons, so callers can click or select them
        // without knowing their type.
        return strip.getEqHighButton();
    }

    /** Mid EQ kill. */
    public AbstractButton getSecondaryButton() {
        return strip.getEqMidButton();
    }

    /** Low EQ kill. */
    public AbstractButton getTertiaryButton() {
        return strip.getEqLowButton();
    }

    /** Low EQ kill (the low kill's off action). */
    public AbstractButton getClearButton() {
        // Returns the same low kill as getTertiaryButton, so the kill's on and off actions both
        // act on one button.
        return strip.getEqLowButton();
    }

    /** High EQ band. */
    public AbstractParameterSlider getLevelSlider() {
        // The EQ slider getters map in high, mid, low order, as the kill getters do.
        return strip.getEqHighSlider();
    }

    /** Mid EQ band. */
    public AbstractParameterSlider getSlider() {
        return strip.getEqMidSlider();
    }

    /** Low EQ band. */
    public AbstractParameterSlider getAltSlider() {
        return strip.getEqLowSlider();
    }

    /** Flanger knob. */
    public AbstractParameterSlider getPrimarySlider() {
        // The effect knobs follow the flanger, cut-off, resonance order, matching the toggles
        // below.
        return strip.getFlangerKnob();
    }

    /** Cut-off filter knob. */
    public AbstractParameterSlider getSecondarySlider() {
        return strip.getFilterSlider();
    }

    /** Resonance knob. */
    public AbstractParameterSlider getTertiarySlider() {
        return strip.getResonanceKnob();
    }

    /** EQ mid slider, as ACTION_EQ_MID_PLAYER_RELATIVE_FORWARD ramps it (RampUpQuaternarySlider). */
    public AbstractParameterSlider getQuaternarySlider() {
        // The same mid slider as getSlider; the two roles share one control.
        return strip.getEqMidSlider();
    }

    /** Flanger on/off. */
    public AbstractButton getPrimaryToggle() {
        return strip.getFlangerButton();
    }

    /** Cut-off filter on/off. */
    public AbstractButton getSecondaryToggle() {
        return strip.getCutoffButton();
    }

    /** Resonance on/off. */
    public AbstractButton getTertiaryToggle() {
        return strip.getResonanceButton();
    }
}
