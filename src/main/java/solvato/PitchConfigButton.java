package solvato;

import java.awt.event.ActionEvent;

/**
 * Button to trigger the visibility of the {@link PitchConfigPanel}.
 */
public final class PitchConfigButton extends AbstractPlayerButton {

    /**
     * Creates a pitch configuration button for the specified sound player
     * panel.
     * 
     * @param deck the sound player panel
     */
    public PitchConfigButton(SoundPlayerPanel deck) {
        super(deck, "soundplayer,b_pitchconfig", "show_pitch_config");
        skinItNew("dualsoundplayer/soundplayer/pitchpanel/jbutton[@id='config']");
    }
    
    public final void actionPerformed(ActionEvent e) {
    	// Looks up the config panel by the player id and shows it at this button's current screen
    	// position.
    	PitchConfigPanel.getInstance(skinner.getChannelId()).showAt(true, this.getLocationOnScreen());
    }

    /**
     * Creates a special name for this widget.
     * 
     * @return the special name
     */
	@Override
	public final String getRegistryKey() {
		// The player id suffix keeps the names distinct between decks.
		return "button.pitchconfig." + skinner.getChannelId();
	}
}
