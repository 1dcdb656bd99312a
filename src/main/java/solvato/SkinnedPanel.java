/*
 * Gives a deck's mixer section its controls as protected fields for subclasses to fill, and runs
 * bulk operations over them. saveAll and readAll visit the fader, three EQ sliders, three kill
 * buttons, six parameter sliders and three effect buttons; updateAll and resetAll visit only some
 * of them. The constructor sets nothing but preferences, so every control a bulk method touches
 * must be assigned before that method runs. Otherwise it stops with a NullPointerException.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JPanel;

/**
 * Base panel for a deck's mixer section: holds its fader, EQ sliders, knobs
 * and buttons and saves, restores, updates and resets their state.
 */
public abstract class SkinnedPanel extends JPanel {

    /**
     * updateAll reads this to decide whether parameter slider 1 is refreshed.
     */
    protected SystemPreferences preferences;
    protected MixerPanel2 mixerPanel2;
    protected SoundPlayerPanel soundPlayerPanel;
    protected AbstractPlayer player;

    protected VolumeFader volumeFader;

    protected EqBandSlider eqSliderOne;

    protected EqBandSlider eqSliderTwo;

    protected EqBandSlider eqSliderThree;

    protected AbstractParameterSlider paramSlider1;

    protected AbstractParameterSlider paramSlider2;
    protected AbstractParameterSlider paramSlider3;
    /**
     * EffectsTab casts slider 4 to CutoffKnob, slider 5 to ResonanceKnob and slider 6 to
     * FlangerKnob, so subclasses must store those types here.
     */
    protected AbstractParameterSlider paramSlider4;
    protected AbstractParameterSlider paramSlider5;

    protected AbstractParameterSlider paramSlider6;

    private AbstractParameterSlider spareSlider;

    protected EqKillButton killButton1;

    protected EqKillButton killButton2;

    protected EqKillButton killButton3;

    /**
     * Effect buttons. saveAll, readAll and updateAll include them, and resetAll leaves them alone.
     */
    protected FlangerButton flangerButton;
    protected CueOffButton cueOffButton;
    protected ResonanceToggle resonanceToggle;

    public SkinnedPanel() {
        preferences = SystemPreferences.getInstance();
    }

    public final SoundPlayerPanel getSoundPlayerPanel() {
        return soundPlayerPanel;
    }

    public final VolumeFader getVolumeFader() {
        return volumeFader;
    }

    /** Puts the three EQ bands back to their reset value. */
    public final void resetEQ() {
        eqSliderOne.reset();
        eqSliderTwo.reset();
        eqSliderThree.reset();
    }

    /** Same as getVolumeFader. */
    public final VolumeFader getVolumeSlider() {
        return volumeFader;
    }

    public final AbstractParameterSlider getParamSlider3() {
        return paramSlider3;
    }

    public final AbstractParameterSlider getParamSlider4() {
        return paramSlider4;
    }

    public final AbstractParameterSlider getParamSlider5() {
        return paramSlider5;
    }

    public final AbstractParameterSlider getParamSlider6() {
        return paramSlider6;
    }

    public final AbstractParameterSlider getParamSlider1() {
        return paramSlider1;
    }

    public final EqBandSlider getEqSliderThree() {
        return eqSliderThree;
    }

    public final EqBandSlider getEqSliderOne() {
        return eqSliderOne;
    }

    public final EqBandSlider getEqSliderTwo() {
        return eqSliderTwo;
    }

    private void setKillButton1(EqKillButton button) {
        killButton1 = button;
    }

    public final EqKillButton getKillButton1() {
        return killButton1;
    }
    private void setKillButton2(EqKillButton button) {
        killButton2 = button;
    }

    public final EqKillButton getKillButton2() {
        return killButton2;
    }

    private void setKillButton3(EqKillButton button) {
        killButton3 = button;
    }

    public final EqKillButton getKillButton3() {
        return killButton3;
    }

    public final AbstractParameterSlider getParamSlider2() {
        return paramSlider2;
    }

    /**
     * Saves the sixteen controls in turn. A null control stops the sequence with a
     * NullPointerException, and the controls saved before it stay saved.
     */
    public final void saveAll() {
        volumeFader.saveState();
        eqSliderThree.saveState();
        eqSliderTwo.saveState();
        eqSliderOne.saveState();
        killButton1.saveState();
        killButton2.saveState();
        killButton3.saveState();
        paramSlider1.saveState();
        paramSlider3.saveState();
        paramSlider2.saveState();
        paramSlider4.saveState();
        paramSlider6.saveState();
        paramSlider5.saveState();
        cueOffButton.saveState();
        flangerButton.saveState();
        resonanceToggle.saveState();
    }

    /**
     * Restores the same sixteen controls that saveAll stores; only parameter sliders 2 and 3 are
     * visited in the opposite order.
     */
    public final void readAll() {
        volumeFader.readState();
        eqSliderThree.readState();
        eqSliderTwo.readState();
        eqSliderOne.readState();
        killButton1.readState();
        killButton2.readState();
        killButton3.readState();
        paramSlider1.readState();
        paramSlider2.readState();
        paramSlider3.readState();
        paramSlider4.readState();
        paramSlider6.readState();
        paramSlider5.readState();
        cueOffButton.readState();
        flangerButton.readState();
        resonanceToggle.readState();
    }

    /**
     * Refreshes cursors and button states from the current values. The volume fader and parameter
     * sliders 2 and 3 are not touched.
     */
    public final void updateAll() {
        eqSliderThree.updateCursor();
        eqSliderTwo.updateCursor();
        eqSliderOne.updateCursor();
        killButton1.updateState();
        killButton2.updateState();
        killButton3.updateState();

        // With volume normalization on, slider 1's cursor stays where it is. For example, if
        // isVolumeNormalization returns true, slider 1 is skipped while sliders 4, 5 and 6 still
        // update.
        if (!preferences.isVolumeNormalization()) {
            paramSlider1.updateCursor();
        }
        paramSlider4.updateCursor();
        paramSlider5.updateCursor();
        paramSlider6.updateCursor();
        flangerButton.updateState();
        cueOffButton.updateState();
        resonanceToggle.updateState();
    }

    public final ResonanceToggle getResonanceToggle() {
        return resonanceToggle;
    }

    public final CueOffButton getCueOffButton() {
        return cueOffButton;
    }

    public final FlangerButton getFlangerButton() {
        return flangerButton;
    }
    
    /**
     * Resets the cursors of the three EQ sliders and of parameter sliders 1, 4, 5 and 6. The
     * fader, the kill buttons, the effect buttons and sliders 2 and 3 keep their state.
     */
    public final void resetAll() {
        // Uses resetCursor on the EQ sliders, whereas resetEQ calls reset on them.
        eqSliderThree.resetCursor();
        eqSliderTwo.resetCursor();
        eqSliderOne.resetCursor();
        paramSlider1.resetCursor();
        paramSlider4.resetCursor();
        paramSlider5.resetCursor();
        paramSlider6.resetCursor();
    }
}
