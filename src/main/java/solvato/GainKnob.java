/*
 * A 0..200 knob for a player's input gain, with 100 as unity. Changes go to the player scaled by
 * 50, and values are shown as decibels of value/100. readState and saveState keep the raw value
 * per channel in the preferences.
 */
package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Gain knob.
 *
 */
public final class GainKnob extends SliderRange {

    // Variables
    private String basePath; // Base XPath this widget will look for its UI data

    public GainKnob(AbstractPlayer player, String basePath) {
        super(player);
        this.basePath = basePath;

        this.setMinimum(0);
        this.setMaximum(200);
        
        loadSkinPath(basePath + "/knob[@id='gain']");
        reset();
        // Unlike the equalizer sliders, here the secondary action raises the gain and the primary
        // action lowers it.
        this.secondaryKeyAction = "p" + player.getChannelId() + "_gain_up";
        this.primaryKeyAction = "p" + player.getChannelId() + "_gain_down";
    }

    /**
     * Sets the knob to the value as given (0..200, 100 is unity gain; ChannelGainController); the
     * flag is not used by knobs.
     */
    public void setGainSilently(double value, boolean locked) {
        // The value is rounded to the nearest integer, so 99.5 becomes 100.
        setValueSilently((int) Math.round(value), locked);
    }

    private void reapplySkin() {
        loadSkinPath(basePath + "/knob[@id='gain']");
        reset();
    }

    @Override
    public void reset() {
        setValue(getRange() / 2);
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // The unity value 100 is sent as 5000, and the maximum 200 as 10000.
        player.setGainLevel(getValue() * 50);
    }

    @Override
    public String getToolTipText() {
        String result = getValueString();
        String shortcutString = getShortcutString();

        if (shortcutString != null)
            result += " (" + shortcutString + ")";
        return result;
    }

    @Override
    public String getValueString() {
        double factor = (double)getValue() / 100.0;
        return MixerModeListener.formatDb(factor);
    }

    @Override
    public int getEngineValue() {
        return getValue() * 50;
    }

    @Override
    public void readState() {
        setValue(preferences.getMixerGain(player.getChannelId()));
    }

    @Override
    public void saveState() {
        // The raw 0..200 value is stored, not the scaled engine value.
        preferences.setMixerGain(player.getChannelId(), getValue());
    }
    

}
