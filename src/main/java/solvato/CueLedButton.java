package solvato;

/**
 * Cue LED button.
 */
public final class CueLedButton extends SkinnableButton {

    public CueLedButton(SoundPlayerPanel deck) {
        super(deck.getPlayer());
        skinIt("dualsoundplayer,soundplayer,togglebutton", "cue_led");
        // A new cue LED starts lit and enabled.
        setCueOn();
    }

    /**
     * Both cue states keep the button enabled; only the selection shows whether the LED is lit.
     */
    public final void setCueOff() {
        setEnabled(true);
        setSelected(false);
    }

	public final void setCueOn() {
        setEnabled(true);
        setSelected(true);
	}

	/**
     * Creates a special name for this widget.
     * 
     * @return the special name
     */
	@Override
	public final String getRegistryKey() {
		return "button.ledcue." + skinSource.getChannelId();
	}
}
