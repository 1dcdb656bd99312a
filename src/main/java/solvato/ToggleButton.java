/*
 * Serves as the base for skinned two-state buttons: the selection is persisted under controlId,
 * and setState turns the button's own ButtonState into the matching ObservableButtonState for
 * observers. Both constructors seed controlId from the preferenceKey the base class computes, and
 * a subclass may overwrite it. readState loads the selection and saveState writes it back under
 * the same key, so changing controlId between the two moves where the value is stored.
 */
package solvato;

/**
 * Skinned on/off button of a player's or the mixer's controls. Its selection is kept in the
 * preferences under controlId (by default the key ControlItemBase makes); setState reports the
 * on, off or blinking state to the button's listeners.
 */
public abstract class ToggleButton extends ControlItemBase implements ObservableButton2, ToggleControl {

    /** Preference key of the selection. */
    protected String controlId;

    /** Whether the button is one of a group of which only one is selected. */
    protected boolean exclusive;

    /**
     * Starts as off, and setState keeps the last value here.
     */
    private ButtonState state = ButtonState.STATE_OFF;

    public ToggleButton(AbstractPlayer player, String componentName, String keySuffix) {
        super(player, componentName, keySuffix);
        // Copied after super() returns, when preferenceKey is already set.
        this.controlId = this.preferenceKey;
    }

    public ToggleButton(String componentName, String key) {
        super(componentName, key);
        this.controlId = this.preferenceKey;
    }

    /** Sets the state and reports it to the observers of the button. */
    public void setState(ButtonState state) {
        this.state = state;
        if (state == ButtonState.STATE_ON) {
            setButtonState(ObservableButtonState.STATE_ON);
        } else if (state == ButtonState.STATE_BLINKING) {
            setButtonState(ObservableButtonState.STATE_BLINKING);
        } else {
            setButtonState(ObservableButtonState.STATE_OFF);
        }
    }

    @Override
    public void readState() {
        // The key is read at call time, so a controlId changed after construction is the one used.
        setSelected(preferences.isButtonSelected(controlId));
    }

    @Override
    public void saveState() {
        preferences.setButtonSelected(controlId, isSelected());
    }
}
