package solvato;

import java.awt.Point;
import java.awt.event.ItemEvent;

/**
 *  Toggle button that switches the AGC on and off.
 */
public final class AgcToggleButton extends ControlItemBase {
    /** The preferences that keep whether the AGC is on. */
    private final com.solvato.preferences.SystemPreferences controller =
            com.solvato.preferences.SystemPreferences.getInstance();

//-------------------------------------------------------------------------------------------------
// Construction
//-------------------------------------------------------------------------------------------------
    /**
     *  Constructor.
     *
     */
    public AgcToggleButton() {
        // Resource keys are passed through as given.
        super( "master_effects,equalizer,b_onoff", "meq_onoff_on" );
        
        // Right-button press and release toggle the selection.
        addMouseListener(new ToggleMouseAdapter(this));
        setSkinPath("master_effects/agc/togglebutton[@id='onoff']");
    }


//-------------------------------------------------------------------------------------------------
// Private Methods
//-------------------------------------------------------------------------------------------------
    /**
     *  Moves the button to the given point.
     *
     * @param point the position of the button on the skin
     */
    private void placeAt(Point point) {
		setLocation(point);
    }

    /**
     *  Returns this button.
     *
     * @return this
     */
    private AgcToggleButton self() {
		return this;
    }


//-------------------------------------------------------------------------------------------------
// Overrides
//-------------------------------------------------------------------------------------------------
    /**
     *  Switches the normalizer, updates the button state and stores it.
     *
     * @param  event the ItemEvent of the button.
     */
    @Override
    public final void itemStateChanged(ItemEvent event) {
        // The native normalizer is switched before the button state is updated and stored.
        NativeAudioPlayer.enableNormalizer( event.getStateChange() == ItemEvent.SELECTED );
        setButtonState(event.getStateChange() == ItemEvent.SELECTED ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
        // Persists immediately, so every toggle reaches the controller.
        saveState();
    }

    /**
     * Stores whether the AGC is enabled.
     */
    @Override
    public final void saveState() {
        // Stores the current selection, read after setButtonState in itemStateChanged.
        controller.master_setAGCEnabled(isSelected());
    }

    /**
     * Reads whether the AGC is enabled.
     */
    @Override
    public final void readState() {
        // Restores the selection from the controller.
        setSelected(controller.master_isAGCEnabled());
    }


//-------------------------------------------------------------------------------------------------
// Overrides
//-------------------------------------------------------------------------------------------------
    @Override
    public final String getRegistryKey() {
        // A fixed identifier for this button.
        return "button.agc";
    }
}
