/*
 * A knob for a player's flanger whose value is turned into a curved 0..10000 level for the player.
 * Knobs for the same channel share one range model through a static cache, so they move together.
 */
package solvato;

import java.util.HashMap;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;

/**
 * Flanger balance knob.
 *
 */
public final class FlangerKnob extends SliderRange {

    // Constants
    private double curveFactor = 0.7;
    private static HashMap modelCache = new HashMap();

    public FlangerKnob(AbstractPlayer player) {
        super(player);

        // The first knob built for a channel registers its model, and later knobs adopt it. The
        // setValue(0) below then acts on the shared model and also zeroes any earlier knob of that
        // channel.
        BoundedRangeModel brm = (BoundedRangeModel) modelCache.get(player.getChannelId());
        if (brm == null)
            modelCache.put(player.getChannelId(), this.getModel());
        else
            this.setModel(brm);

        setKnobMode(0);
        // Load knob skin data
        loadSkinPath("mixer/fxpanel/knob[@id='flanger']");
        setValue(0);

    }

    private void reapplySkin() {
        setKnobMode(0);
        // Load knob skin data
        loadSkinPath("mixer/fxpanel/knob[@id='flanger']");
        setValue(0);
    }

    @Override
    public void reset() {
        setValue(0);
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
        // Integer division runs first, so 200 shows 100 % and 101 shows 50 %.
        return String.valueOf(getValue() / 2  + " %");
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        player.setFlangerValue(computeCurve());
    }

    private int computeCurve() {
        // curveFactor cancels out, leaving 10000 - v*v/4 with v = 200 - value. A value of 200
        // gives 10000, 100 gives 7500 and 0 gives 0.
        int value = 200 - getValue();

        return (int) (10000 - ((curveFactor * value * value * 10000) / (40000 * curveFactor)));
    }

    @Override
    public int getEngineValue() {
        // Linear scaling, unlike the curve that stateChanged sends to the player.
        return getValue() * 50;
    }

    @Override
    public void readState() {
    }

    @Override
    public void saveState() {
    }
    
}
