/*
 * Holds three integer AGC parameters (maximum gain, threshold and release time) with default
 * values. It converts them to and from a comma-separated line, and to and from an XML file through
 * AgcStorage.
 */
package solvato;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The purpose of this class is to make all AGC settings save-able and
 * readable.
 */
public class AgcSettings {

	private static Logger LOG =
			Logger.getLogger(AgcSettings.class.getName());

	private int maxGain;

	private int threshold;

	private int release;

	/**
	 * The defaults are maxGain 20, threshold 100 and release 5000. fromCsv starts from these, so
	 * any field that fails to parse keeps its default.
	 */
	public AgcSettings() {
		this.maxGain = 20;
		this.threshold = 100;
		this.release = 5000;
	}

	private AgcSettings(final int maxGain, final int threshold, final int release) {
		this.maxGain = maxGain;
		this.threshold = threshold;
		this.release = release;
	}

	/**
	 * Max value of gain.
	 */
	private int getMaxGain() {
		return maxGain;
	}

	private void setMaxGain(int maxGain) {
		this.maxGain = maxGain;
	}

	/**
	 * AGC threshold.
	 */
	private int getThreshold() {
		return threshold;
	}

	private void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	/**
	 * AGC release time.
	 */
	private int getRelease() {
		return release;
	}

	private void setRelease(int release) {
		this.release = release;
	}

	private static boolean saveTo(final File file, final AgcSettings settings) {
		boolean result = AgcStorage.save(file, settings);
		return result;
	}

	private static AgcSettings loadFrom(final File file) {
		AgcSettings settings = AgcStorage.load(file);
		return settings;
	}

	@Override
	public String toString() {
		// The text form comes from MenuHelper.dumpFields, not from toCsv.
		return MenuHelper.dumpFields(this);
	}

	private String toCsv() {
		final StringBuilder sb = new StringBuilder();
		// The field order maxGain, threshold, release must match the order fromCsv reads. The
		// defaults give "20,100,5000".
		sb.append(maxGain).append(",").append(threshold).append(",")
				.append(release);
		return sb.toString();
	}

	private static AgcSettings fromCsv(final String s) {
		final AgcSettings rez = new AgcSettings();
		final String[] fields = s.split(",");
		if (fields == null) {
			return null;
		}
		// Fields are read by position with one shared counter. A non-numeric field is logged and
		// keeps its default, so "30,abc,4000" gives 30, 100, 4000. Integer.valueOf rejects
		// surrounding spaces, so " 100" also keeps the default.
		int i = 0;
		try {
			rez.maxGain = Integer.valueOf(fields[i++]);
		} catch (final NumberFormatException e) {
			LOG.log(Level.INFO, "", e);
		}
		try {
			rez.threshold = Integer.valueOf(fields[i++]);
		} catch (final NumberFormatException e) {
			LOG.log(Level.INFO, "", e);
		}
		try {
			rez.release = Integer.valueOf(fields[i++]);
		} catch (final NumberFormatException e) {
			LOG.log(Level.INFO, "", e);
		}
		return rez;
	}

}
