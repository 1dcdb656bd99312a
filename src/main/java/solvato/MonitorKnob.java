/*
 * A 0..100 knob for a player's monitor level that starts at full level. It sends value times 100
 * to the player and shows decibels of value/100. The raw value is kept per channel in the
 * preferences.
 */
package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Monitor volume knob.
 *
 */
public final class MonitorKnob extends SliderRange {

    // Variables
    private String basePath; // Base XPath this widget will look for its UI data

    public MonitorKnob(AbstractPlayer player, String basePath) {
        super(player);
        this.basePath = basePath;

        this.setMinimum(0);
        this.setMaximum(100);

        // Starts at the maximum, 100, which shows as a factor of 1.0.
        reset();
        setKnobMode(0);
        loadSkinPath(basePath + "/knob[@id='mon']");
    }

    private void reapplySkin() {
        reset();
        setKnobMode(0);
        loadSkinPath(basePath + "/knob[@id='mon']");
    }

    @Override
    public void reset() {
        setValue(getMaximum());
    }

    @Override
    public String getToolTipText() {
        String result = getValueString();
        String shortcutString = getShortcutString();
        // Unlike the other knobs, an empty shortcut string is also skipped.
        if (shortcutString != null && shortcutString.length() > 0)
            result += " (" + shortcutString + ")";
        return result;
    }

    @Override
    public String getValueString() {
        double factor = (double)getValue() / 100.0;
        return MixerModeListener.formatDb(factor);
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Scaling by 100 on a 0..100 range reaches the same top value, 10000, as the 0..200 knobs
        // scaled by 50.
        player.setMonitorLevel(getValue() * 100);
    }

    @Override
    public int getEngineValue() {
        return getValue() * 100;
    }

    @Override
    public void readState() {
        setValue(preferences.getMixerMonitorVolume(player.getChannelId()));
    }

    @Override
    public void saveState() {
        preferences.setMixerMonitorVolume(player.getChannelId(), getValue());
    }
    

}
