/*
 * A knob setting a player's left/right balance. It is centered on reset, sent to the player scaled
 * by 50 and kept raw per channel in the preferences.
 */
package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Panorama knob.
 *
 */
public final class PanKnob extends AbstractParameterSlider {

    // Variables
    private String basePath; // Base XPath this widget will look for its UI data

    public PanKnob(AbstractPlayer player, String basePath) {
        super(player);
        this.basePath = basePath;

        loadSkinPath(basePath + "/knob[@id='pan']");
        reset();
    }

    private void reapplySkin() {
        loadSkinPath(basePath + "/knob[@id='pan']");
        reset();
    }

    @Override
    public void reset() {
        // Half of getRange() is the center position.
        setValue(getRange() / 2);
    }

    @Override
    public String getToolTipText() {        
        // Only the shortcut is shown, and it may be null; the value text is not included.
        return getShortcutString();        
    }

    @Override
    public String getValueString() {
        // Half the value is one side's share and the rest is the other's. A value of 100 shows 50
        // % / 50 %, and 200 shows 100 % / 0 %.
        int value = getValue() / 2;
        return value + " % / " + (100 - value) + " %";
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        player.setPan(getValue() * 50);
    }

    @Override
    public int getEngineValue() {
        return getValue() * 50;
    }

    @Override
    public void readState() {
        setValue(preferences.getMixerPan(player.getChannelId()));
    }

    @Override
    public void saveState() {
        preferences.setMixerPan(player.getChannelId(), getValue());
    }
    

}
