package solvato;

import java.awt.event.ItemEvent;

/**
 * Button for toggling single_tracks mode
 *
 */
final class SingleTracksToggle extends ControlItemBase {
	
	private PlaylistPanel2 playlistPanel;

	/**
	 * The base constructor reads nothing of playlistPanel (getRegistryKey needs only the player), so playlistPanel is
	 * set after it.
	 */
	SingleTracksToggle(PlaylistPanel2 owner2, SoundPlayerPanel player, String path, String name) {
		super(player, path, name);
		this.playlistPanel = owner2;
	}

	@Override
	public final String getRegistryKey() {
		return "button.singletracks." + player.getPlayerNumber();
	}

	@Override
	public final void itemStateChanged(ItemEvent evt) {
		// Acts only when feature 6 is off. The preference follows the button's selected state, and
		// the visual state follows the event.
		if (!NativeAudioPlayer.isFeatureEnabled(6)) {
			owner.setPlaying(evt.getStateChange() == ItemEvent.SELECTED);
			preferences
					.sp_setTracksModeOn(player.getPlayerNumber(), playlistPanel.singleTracksButton
							.isSelected());
			playlistPanel.singleTracksButton
					.setState(evt.getStateChange() == ItemEvent.SELECTED ? ObservableButtonState.STATE_ON
							: ObservableButtonState.STATE_OFF);
		}

	}

}
