package solvato;

import java.awt.event.ItemEvent;
import java.util.HashMap;

import javax.swing.ButtonModel;

/**
 * Resonance enable toggle button.
 *
 */
public final class ResonanceToggle extends ControlItemBase {

    /**
     * Each player id gets one shared ButtonModel, so every toggle for that player shows the same
     * state.
     */
    private static HashMap modelCache = new HashMap();

    private ResonanceKnob resonance;

    public ResonanceToggle(AbstractPlayer player, ResonanceKnob r) {
        super(player, "mixer,b_resonance_on_off", "");        
        this.resonance = r;

        ButtonModel bm = (ButtonModel) modelCache.get(player.getChannelId());
        if (bm == null)
            modelCache.put(player.getChannelId(), this.getModel());
        else
            this.setModel(bm);

        // Right-click gives momentary on/off, while left-click keeps the normal toggle behaviour.
        addMouseListener(new RightClickToggleListener(this));
        // Set preference key
        this.preferenceKey = "p" + player.getChannelId() + "_resonance_on";
        // Load skin data
        loadSkinPath("mixer/fxpanel/togglebutton[@id='resonance_on_off']");        
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The resonance knob's current getEngineValue value is passed along, so the level is taken at
        // the moment of switching.
        player.setResonanceEnabled(e.getStateChange() == ItemEvent.SELECTED, resonance.getEngineValue());
        if (isSelected()) {
            setObservableButtonState(ObservableButtonState.STATE_ON);
        }
        else {
            setObservableButtonState(ObservableButtonState.STATE_OFF);
        }
    }
    
    /**
     * Switches the resonance off and deselects the button.
     */
    public void turnOff() {
        // The player is told directly, so it is switched off even when the button is already
        // deselected and setSelected changes nothing.
        player.setResonanceEnabled(false, resonance.getEngineValue());
        setSelected(false);
    }
    

    /**
     * @return  The name identifying the control item
     */
    @Override
    public String getRegistryKey() {
        return "button.res." + player.getChannelId();
    }
    

}
