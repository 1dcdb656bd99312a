/*
 * A knob for a player's flanger resonance that starts at 0 and sends its value times 50 to the
 * player. As with the flanger knob, the knobs of one channel share a cached range model. readState
 * and saveState are empty, so nothing is stored or restored.
 */
package solvato;

import java.util.HashMap;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;

/**
 * Flanger resonance knob.
 *
 */
public final class ResonanceKnob extends SliderRange {

    // Constants
    private static HashMap modelCache = new HashMap();

    public ResonanceKnob(AbstractPlayer player) {
        super(player);

        // The first knob per channel stores its model and later ones reuse it. The setValue(0)
        // below then also zeroes the shared value.
        BoundedRangeModel brm = (BoundedRangeModel) modelCache.get(player.getChannelId());
        if (brm == null)
            modelCache.put(player.getChannelId(), this.getModel());
        else
            this.setModel(brm);

        setKnobMode(0);
        // Load knob skin data
        loadSkinPath("mixer/fxpanel/knob[@id='resonance']");
        setValue(0);

    }

    private void reapplySkin() {
        setKnobMode(0);
        // Load knob skin data
        loadSkinPath("mixer/fxpanel/knob[@id='resonance']");
        setValue(0);
    }

    @Override
    public void reset() {
        setValue(0);
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        player.setResonanceValue(getValue() * 50);
    }

    @Override
    public int getEngineValue() {
        return getValue() * 50;
    }


    
    @Override
    public String getToolTipText() {        
        return getShortcutString();        
    }

    @Override
    public String getValueString() {
        // Halving is integer division done before the percent sign is added, so 150 shows 75 %.
        return String.valueOf(getValue() / 2  + " %");        
    }
    
    private int computeResonance() {
        // With v = 200 - value, the result is 7500 - 0.1875*v*v. A value of 200 gives 7500, 100
        // gives 5625 and 0 gives 0.
        int value = 200 - getValue();
        return (int)(7500 - 0.1875 * value * value);        
    }

    @Override
    public void readState() {
    }

    @Override
    public void saveState() {
    }
    
    
}
