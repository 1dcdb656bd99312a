/*
 * A 0..200 slider for one equalizer band of one player, centered at 100. The band number given to
 * the constructor picks the skin path, the up and down key action names, the player setter that
 * receives changes and the preference slot used by readState and saveState. Values go to the
 * player multiplied by 50 and are shown as decibels of value/100.
 */
package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Equalizer band slider.
 *
 */
public final class EqBandSlider extends AbstractParameterSlider {

    // Constants
    private static int BAND_LOW = 0;  // Identifier for low band
    private static int BAND_MID = 1;  // Identifier for mid band
    private static int BAND_HIGH = 2; // Identifier for high band

    // Variables
    private int band; // Identifies the EQ band of this slider
    private String basePath; // Base XPath this widget will look for its UI data

    public EqBandSlider(AbstractPlayer player, int eqBand, String basePath) {
        super(player);
        this.basePath = basePath;

        // Range 0..200 with 100 as the neutral midpoint. Multiplied by 50, this gives engine
        // values 0..10000 with 5000 at the center.
        this.setMinimum(0);
        this.setMaximum(200);
        this.setMinorTickSpacing(1);
        this.setMajorTickSpacing(10);
        
        this.band = eqBand;
        // Bands 0, 1 and 2 select the low, mid and high skin entries and action names, such as
        // p1_eq_low_up for channel 1. Any other number loads no skin and leaves the action names
        // unset, and only fixes the size at 60 by 60.
        switch (band) {
            case 0:
                // Load low band skin data
                loadSkinPath(basePath + "/eq[@id='low']");
                // The primary action raises the band and the secondary action lowers it.
                this.primaryKeyAction = "p" + player.getChannelId() + "_eq_low_up";
                this.secondaryKeyAction = "p" + player.getChannelId() + "_eq_low_down";
                break;
            case 1:
                // Load mid band skin data
                loadSkinPath(basePath + "/eq[@id='mid']");
                this.primaryKeyAction = "p" + player.getChannelId() + "_eq_mid_up";
                this.secondaryKeyAction = "p" + player.getChannelId() + "_eq_mid_down";
                break;
            case 2:
                // Load high band skin data
                loadSkinPath(basePath + "/eq[@id='high']");
                this.primaryKeyAction = "p" + player.getChannelId() + "_eq_high_up";
                this.secondaryKeyAction = "p" + player.getChannelId() + "_eq_high_down";
                break;
            default: {
                this.setSize(60, 60);
                break;
            }
        }

        // Set after the skin is loaded, so the slider starts at the neutral middle.
        setValue(100);
    }

    @Override
    public String getValueString() {
        int value = getValue();
        // A value of 100 becomes a factor of 1.0, and 200 becomes 2.0, before formatting.
        double factor = (double)value / 100.0;
        return MixerModeListener.formatDb(factor);
    }

    @Override
    public String getToolTipText() {
        String result = getValueString();
        String shortcutString = null;
        // Shortcut
        shortcutString = getShortcutString();
        // The shortcut is appended in parentheses only when getShortcutString returns non-null.
        if (shortcutString != null)
            result += " (" + shortcutString + ")";
        return result;
    }

    @Override
    public void reset() {
        this.setValue(100);
    }

    /**
     * Reloads the same band-specific skin and key actions as the constructor and moves the slider
     * back to 100.
     */
    private void reapplySkin() {
        switch (band) {
            case 0:
                // Load low band skin data
                loadSkinPath(basePath + "/eq[@id='low']");
                this.primaryKeyAction = "p" + player.getChannelId() + "_eq_low_up";
                this.secondaryKeyAction = "p" + player.getChannelId() + "_eq_low_down";
                break;
            case 1:
                // Load mid band skin data
                loadSkinPath(basePath + "/eq[@id='mid']");
                this.primaryKeyAction = "p" + player.getChannelId() + "_eq_mid_up";
                this.secondaryKeyAction = "p" + player.getChannelId() + "_eq_mid_down";
                break;
            case 2:
                // Load high band skin data
                loadSkinPath(basePath + "/eq[@id='high']");
                this.primaryKeyAction = "p" + player.getChannelId() + "_eq_high_up";
                this.secondaryKeyAction = "p" + player.getChannelId() + "_eq_high_down";
                break;
            default: {
                this.setSize(60, 60);
                break;
            }
        }
        setValue(100);
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // The default case matches band 0 and any unknown band, so both drive the low band. A
        // value of 150 sends 7500.
        switch (band) {
            default:
                int leftGain = getValue() * 50;
                player.setEqLowValue(leftGain);
                break;
            case 1:
                int rightGain = getValue() * 50;
                player.setEqMidValue(rightGain);
                break;
            case 2:
                int centerValue = getValue() * 50;
                player.setEqHighValue(centerValue);
                break;
        }
    }

    @Override
    public int getEngineValue() {
        // Same scaling as stateChanged: 0..200 becomes 0..10000.
        return getValue() * 50;
    }

    @Override
    public void readState() {
        // Only bands 0 to 2 read a stored value; other bands keep their current value.
        switch (band) {
            case 0:
                setValue(preferences.getMixerEQLow(player.getChannelId()));
                break;
            case 1:
                setValue(preferences.getMixerEQMid(player.getChannelId()));
                break;
            case 2:
                setValue(preferences.getMixerEQHigh(player.getChannelId()));
                break;
        }
    }

    @Override
    public void saveState() {
        // Stores the raw 0..200 slider value, not the scaled engine value. Other bands store
        // nothing.
        switch (band) {
            case 0:
                preferences.setMixerEQLow(player.getChannelId(), getValue());
                break;
            case 1:
                preferences.setMixerEQMid(player.getChannelId(), getValue());
                break;
            case 2:
                preferences.setMixerEQHigh(player.getChannelId(), getValue());
                break;
        }
    }

    @Override
    public void updateCursor() {
        // Moves the slider back to the neutral 100 rather than changing any cursor.
        setValue(100);
    }
    

}
