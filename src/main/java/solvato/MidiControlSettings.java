/*
 * Mutable settings for one MIDI control: an enabled flag plus channel, note, velocity, controller,
 * delay, threshold and a range start and end. Each numeric setting starts at -1, so a value that
 * was never set can be told apart from a real 0. Callers fill the settings through the public
 * setters, one field at a time.
 */
package solvato;

public final class MidiControlSettings {

	/**
	 * Readable from outside through isEnabled, but only this class can change it, because
	 * setEnabled is private.
	 */
	private boolean enabled = false;

	private int channel = -1;

	private int note = -1;

	private int velocity = -1;

	private int controller = -1;

	private int delay = -1;

	private int threshold = -1;

	private int rangeStart = -1;

	private int rangeEnd = -1;

	private static int lastChannel;

	private static int lastNote;

	private static int lastVelocity;

	/**
	 * Sets the same defaults as the field initialisers, so a new object always starts out disabled
	 * with every numeric setting at -1.
	 */
	public MidiControlSettings() {

		enabled = false;
		channel = -1;
		note = -1;
		velocity = -1;
		controller = -1;
		delay = -1;
		threshold = -1;
		rangeStart = -1;
		rangeEnd = -1;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	private void setEnabled(final boolean enabled) {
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

	public final int getVelocity() {
		return velocity;
	}

	public final void setVelocity(final int velocity) {
		this.velocity = velocity;
	}

	public final int getDelay() {
		return delay;
	}

	public final void setDelay(final int delay) {
		this.delay = delay;
	}

	public final int getThreshold() {
		return threshold;
	}

	public final void setThreshold(final int threshold) {
		this.threshold = threshold;
	}

	public final int getRangeStart() {
		return rangeStart;
	}

	public final void setRangeStart(final int rangeStart) {
		this.rangeStart = rangeStart;
	}

	public final int getController() {
		return controller;
	}

	public final void setController(final int controller) {
		this.controller = controller;
	}

	public final int getRangeEnd() {
		return rangeEnd;
	}

	public final void setRangeEnd(final int rangeEnd) {
		this.rangeEnd = rangeEnd;
	}
}
