/*
 * Sends spin-forward on or off messages for an effect number. It also has static helpers that
 * split a file name at its last dot and pick a search label by locale.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.Locale;

/**
 * 
 * Special: Spin forward
 * 
 *
 */
public class SpinForwardListener implements EffectListener {

	private OutputButtonBinder channel;

	SpinForwardListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onEffectChanged(int effectNum, int value) {

		// Effect 1 sends the on message, 2 sends the off message, and any other number sends
		// nothing; value goes out in place of the channel's playerIndex.
		if (effectNum != 1) {

			if (effectNum == 2) {

				channel.dispatchMessage(ControlOutput.OUT_SPECIAL_FX_SPIN_FORWARD_OFF.oscName, value);
			}

		} else {

			channel.dispatchMessage(ControlOutput.OUT_SPECIAL_FX_SPIN_FORWARD_ON.oscName, value);
		}

	}

	public SpinForwardListener() {
	}

	private static TrackInfo3 createOffLabelVariants(String off) {

		TrackInfo3 variants = new TrackInfo3();

		// "knob.png" splits into "knob" and ".png". With no dot, lastIndexOf gives -1 and
		// substring throws StringIndexOutOfBoundsException.
		int deserializationPosition = off.lastIndexOf(".");

		String extension = off.substring(deserializationPosition);

		String base = off.substring(0, deserializationPosition);

		String name = base.concat("_off_left").concat(extension);

		name = base.concat("_off_center").concat(extension);

		name = base.concat("_off_right").concat(extension);

		return variants;

	}

	public static String getSearchLabel() {

		Locale currentLocale = SystemPreferences.getInstance().getLocale();

		// equals matches only a locale with language de and no country, so de_DE gets the English
		// text.
		if (currentLocale.equals(Locale.GERMAN)) {

			return "Suche nach:";

		} else {

			return "Search for:";

		}

	}

}
