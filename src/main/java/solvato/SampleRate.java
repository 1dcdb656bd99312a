/*
 * Six fixed playback rates, each exposing its frequency in hertz for display and for the engine.
 */
package solvato;

/**
 * Playback sample rate settings.
 */
public enum SampleRate implements AudioFrequency {
	FREQUENCY_11025(11025),
	FREQUENCY_22050(22050),
	FREQUENCY_44100(44100),
	FREQUENCY_48000(48000),
	FREQUENCY_88200(88200),
	FREQUENCY_96000(96000);

	public static SampleRate[] getAll() {
		return values().clone();
	}

	private static SampleRate valueOfName(final String name) {
		return Enum.valueOf(SampleRate.class, name);
	}

	private int hz;

	private SampleRate(final int value) {
		hz = value;
	}

	@Override
	public final String toString() {
		// Displays the plain number with a unit, for example "44100 Hz".
		return hz + " Hz";
	}

	public final int getHz() {
		return hz;
	}

	/**
	 * The rate in Hz, as the engine takes it.
	 */
	public final int getValue() {
		return hz;
	}

}
