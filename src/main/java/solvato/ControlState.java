/*
 * Mutable holder of a control's enabled flag, channel and note. The flag starts false, and channel
 * and note start at -1 until they are set.
 */
package solvato;

public final class ControlState {

	public boolean enabled;

	public int channel = -1;

	public int note = -1;

	private boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	public final int getChannel() {
		return channel;
	}

	public final void setChannel(final int channel) {
		this.channel = channel;
	}

	public final int getNote() {
		return note;
	}

	public final void setNote(final int note) {
		this.note = note;
	}
}
