package solvato;

/**
 * Play LED button.
 */
public final class PlayLedButton extends SkinnableButton {
    
    public PlayLedButton(SoundPlayerPanel deck) {
        super(deck.getPlayer());
        skinIt("dualsoundplayer,soundplayer,togglebutton", "play_led");
        // A new play LED starts unlit and enabled.
        setPlayOff();
    }

	/**
     * Switches the LED off.
     */
    public final void setPlayOff() {
        setEnabled(true);
        setSelected(false);
    }

    /**
     * Switches the LED on and disables the button.
     */
    public final void setPlayPaused() {
        // This is the only LED state that disables the button.
        setEnabled(false);
        setSelected(true);
    }

	/**
	 * Switches the LED on.
	 */
	public final void setPlayOn() {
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
		// The player id suffix distinguishes the play LEDs of different decks.
		return "button.ledplay." + skinSource.getChannelId();
	}
}
