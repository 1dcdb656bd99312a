/*
 * Describes one automatic gain control configuration, made of compressor and normalizer values
 * plus a gain and a display name, and provides five named presets with PARTY as the default. New
 * named settings start as copies of DEFAULT, and the same copy is the starting point for CSV
 * parsing. Settings can be stored as a comma-separated line or passed to the XML store for file
 * save and load. Equality compares only the numeric values, so differently named settings with the
 * same values count as equal.
 */
package com.solvato.widgets.master.agc;

import java.io.File;

import solvato.AgcSettingXmlStore;

public class AGCSetting {

	/**
	 * Presets are built in declaration order, so DEFAULT can only refer to them because it is
	 * declared after them.
	 */
	public static AGCSetting LOUNGE = new AGCSetting("Lounge", 10.0f, 100.0f, -7.0f, 10.0f, 5 * 1000, 0.01f, 50.0f, 1.0f);
	public static AGCSetting DJ = new AGCSetting("DJ", 10.0f, 100.0f, -15.0f, 15.0f, 5 * 1000, 0.01f, 50.0f, 1.0f);
	public static AGCSetting PARTY = new AGCSetting("Party", 10.0f, 200.0f, -12.0f, 15.0f, 5 * 1000, 0.01f, 50.0f, 1.0f);
	public static AGCSetting OFFICE = new AGCSetting("Office", 10.0f, 100.0f, -10.0f, 15.0f, 10 * 1000, 0.01f, 50.0f, 1.0f);
	public static AGCSetting RADIO = new AGCSetting("Radio", 10.0f, 120.0f, -10.0f, 15.0f, 5 * 1000, 0.01f, 50.0f, 1.0f);

	public final static AGCSetting[] PRESETS = new AGCSetting[] {
			LOUNGE,
			DJ,
			PARTY,
			OFFICE,
			RADIO,
	};
	/**
	 * AGCSetting(String) copies whatever object DEFAULT refers to at call time, so reassigning or
	 * mutating it changes every later named or CSV-loaded setting.
	 */
	public static AGCSetting DEFAULT = PARTY;

	/**
	 * Used only by toString, so it is what lists and combo boxes display; equals, toCsv and
	 * fromCsv ignore it.
	 */
	private String name;
	public float compressorAttack;
	public float compressorRelease;
	public float compressorThreshold;
	public float compressorMakeup;
	public float normalizerFadeTime;
	public float normalizerThreshold;
	public float normalizerMaxAmp;
	public float gain;

	/**
	 * Copies the numeric values of DEFAULT, then replaces the copied name with the one given.
	 */
	public AGCSetting(String name) {
		this(DEFAULT);
		setName(name);
	}

	private AGCSetting(AGCSetting template) {
		this(
			template.name,
			template.compressorAttack,
			template.compressorRelease,
			template.compressorThreshold,
			template.compressorMakeup,
			template.normalizerFadeTime,
			template.normalizerThreshold,
			template.normalizerMaxAmp,
			template.gain
		);
	}

	/**
	 * Plain field-by-field initializer used by the presets and the copy constructor; it performs
	 * no range checks.
	 */
	private AGCSetting(String name,
			float compressorAttack,
			float compressorRelease,
			float compressorThreshold,
			float compressorMakeup,
			float normalizerFadeTime,
			float normalizerThreshold,
			float normalizerMaxAmp, float gain) {

		setName(name);
		this.compressorAttack = compressorAttack;
		this.compressorRelease = compressorRelease;
		this.compressorThreshold = compressorThreshold;
		this.compressorMakeup = compressorMakeup;
		this.normalizerFadeTime = normalizerFadeTime;
		this.normalizerThreshold = normalizerThreshold;
		this.normalizerMaxAmp = normalizerMaxAmp;
		this.gain = gain;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * The name is excluded from the comparison, and an object of any other type falls back to
	 * identity comparison.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AGCSetting) {
			AGCSetting other = (AGCSetting) obj;
			// Every field is compared exactly except normalizerThreshold, which is compared after
			// scaling by 1000 and rounding; for example 0.0101 and 0.0104 both round to 10 and
			// count as equal.
			if (
					compressorAttack == other.compressorAttack
					&&
					compressorRelease == other.compressorRelease
					&&
					compressorThreshold == other.compressorThreshold
					&&
					compressorMakeup == other.compressorMakeup
					&&
					normalizerFadeTime == other.normalizerFadeTime
					&&
					Math.round(normalizerThreshold * 1000) == Math.round(other.normalizerThreshold * 1000)
					&&
					normalizerMaxAmp == other.normalizerMaxAmp
					&&
					gain == other.gain) {
				return true;
			} else
				return false;
		} else
			return super.equals(obj);
	}

	/**
	 * Both file operations delegate to the shared AgcSettingXmlStore instance, which decides the
	 * file format and the result on failure.
	 */
	public static boolean save(File f, AGCSetting setting) {
		return AgcSettingXmlStore.getInstance().saveSetting(f, setting);
	}

	public static AGCSetting load(File f) {
		return AgcSettingXmlStore.getInstance().loadSetting(f);
	}

	/**
	 * Writes eight values in a fixed order that fromCsv reads back by position, and leaves out the
	 * name; the two methods must change together.
	 */
	public final String toCsv() {
		return normalizerThreshold + "," + normalizerFadeTime + "," + gain + "," + normalizerMaxAmp + "," + compressorThreshold + "," + compressorAttack + "," + compressorRelease + "," + compressorMakeup;
	}

	/**
	 * Values that are missing or fail to parse keep the DEFAULT value, and fields past the eighth
	 * are ignored; for example "0.5,,3" sets normalizerThreshold to 0.5 and gain to 3 and keeps
	 * the PARTY fade time.
	 */
	public static AGCSetting fromCsv(String s) {
		AGCSetting loaded = new AGCSetting("Unknown");

		// A null or empty string yields an unchanged DEFAULT copy named "Unknown".
		if (s != null && s.length() > 0) {
			String[] parts = s.split(",");
			for (int i = parts.length - 1; i >= 0; i--) {
				String p = parts[i];
				try {
					float f = Float.parseFloat(p);
					// The field is chosen by its position, not by the loop direction; each index
					// writes a different field, so walking backwards gives the same result.
					switch (i) {
						case 0:
							loaded.normalizerThreshold = f;
							break;
						case 1:
							loaded.normalizerFadeTime = f;
							break;
						case 2:
							loaded.gain = f;
							break;
						case 3:
							loaded.normalizerMaxAmp = f;
							break;
						case 4:
							loaded.compressorThreshold = f;
							break;
						case 5:
							loaded.compressorAttack = f;
							break;
						case 6:
							loaded.compressorRelease = f;
							break;
						case 7:
							loaded.compressorMakeup = f;
							break;
					}
				} catch (NumberFormatException e) {}
			}
		}

		return loaded;
	}

	@Override
	public String toString() {
		return name;
	}
}
