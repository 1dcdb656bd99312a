/*
 * Mute toggle for a sound player panel's player. Its selection mutes the player and switches the
 * shown state, is saved and restored per channel id in settings, and a right-button handler makes
 * muting momentary.
 */
package solvato;

import java.awt.event.ItemEvent;

public final class MuteButton2 extends ControlItemBase {
	public MuteButton2(SoundPlayerPanel p) {
		super(p.getPlayer(), "mixer,b_mute", "mute_on");
		addMouseListener(new MuteMouseHandler(this));
		setSkinPath("mixer/crossfaderpanel/togglebutton[@id='mute']");
	}

	public final void itemStateChanged(ItemEvent wevent)
	{
		// ItemEvent.SELECTED is 1, so the player is muted exactly when the event reports a
		// selection.
		player.setMuted(wevent.getStateChange() == 1);
		if (isSelected()) {
			setButtonState(ObservableButtonState.STATE_ON);
		} else {
			setButtonState(ObservableButtonState.STATE_OFF);
		}
	}

	public void saveState()
	{
		settings.setMixerMuteOn(player.getChannelId(), isSelected());
	}

	public void readState()
	{
		setSelected(settings.getMixerMuteOn(player.getChannelId()));
	}

	private void resetMute() {
		player.setMuted(false);
		setSelected(false);
	}

	@Override
	public final String getRegistryKey() {
		return (new StringBuilder("button.mute.")).append(player.getChannelId()).toString();
	}
}
