/*
 * Lists the sound systems, each with a numeric code and a display label. toString returns the
 * label, so lists and combo boxes show it directly. fromCode maps stored preference codes back to
 * constants, and getDrivers builds the choice list for the current platform.
 */
package solvato;

import java.util.ArrayList;

/**
 * The sound system the audio engine plays through. The code is what the engine and the
 * preferences take; AUTODETECT lets the engine choose.
 */
public enum AudioDriver {

	AUTODETECT(0, "Autodetect"),
	DIRECTSOUND(1, "DirectSound"),
	ASIO(2, "ASIO"),
	WASAPI(3, "WASAPI"),
	COREAUDIO(4, "Core Audio");

	private final int code;
	private final String label;

	private AudioDriver(final int code, final String label) {
		this.code = code;
		this.label = label;
	}

	/** The code the engine and the preferences take. */
	public final int getCode() {
		return code;
	}

	/** The sound system with this code; AUTODETECT for a code that names none. */
	public static AudioDriver fromCode(final int code) {
		// Linear search over the five constants; an unknown or stale stored code such as 7 falls
		// back to AUTODETECT instead of failing.
		for (AudioDriver driver : values()) {
			if (driver.code == code) {
				return driver;
			}
		}
		return AUTODETECT;
	}

	/**
	 * The sound systems that can be chosen on this machine: AUTODETECT always, DirectSound and
	 * WASAPI on Windows, ASIO where the engine supports it, Core Audio on Mac OS.
	 */
	public static AudioDriver[] getDrivers() {
		ArrayList<AudioDriver> drivers = new ArrayList<AudioDriver>();
		drivers.add(AUTODETECT);
		// String.valueOf turns a missing os.name into the text "null", so neither test below
		// matches and only AUTODETECT is offered, with no exception thrown.
		String os = String.valueOf(System.getProperty("os.name")).toLowerCase();
		if (os.startsWith("windows")) {
			drivers.add(DIRECTSOUND);
			drivers.add(WASAPI);
			// ASIO comes after DirectSound and WASAPI, and only when the engine reports that it
			// supports it.
			if (NativeAudioPlayer.isAsioSupported()) {
				drivers.add(ASIO);
			}
		} else if (os.startsWith("mac")) {
			drivers.add(COREAUDIO);
		}
		return drivers.toArray(new AudioDriver[drivers.size()]);
	}

	@Override
	public final String toString() {
		return label;
	}
}
