/*
 * Maps effect ids to reverse messages on the binder: id 7 sends reverse-on and id 8 reverse-off,
 * each with the given value, and other ids are ignored. Also tells whether the local short time
 * format uses a 12-hour clock.
 */
package solvato;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class ReverseFxListener implements EffectListener {
	
	
	ReverseFxListener(OutputButtonBinder slots) {
		owner = slots;
	}

	public ReverseFxListener() {
	}

	
	@Override
	public final void onValueChanged(int id, int value) {
		if (id == 7)  {
			owner.dispatchMessage(ControlOutput.OUT_SPECIAL_FX_REVERSE_ON.oscValue, value);
		} else if (id == 8)  {
			owner.dispatchMessage(ControlOutput.OUT_SPECIAL_FX_REVERSE_OFF.oscValue, value);
		}
	}
	
	
	private OutputButtonBinder owner;
	
	
	/**
	 * Builds a locale from the user.language and user.country properties, falling back to the
	 * default locale's parts. It formats the current time in short style and answers true only if
	 * "AM" or "PM" appears, so locales with other day-half markers give false.
	 */
	public static boolean usesTwelveHourClock() {
		DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT, new Locale(System.getProperty("user.language", //$NON-NLS-1$
				Locale.getDefault().getLanguage()), System.getProperty("user.country", //$NON-NLS-1$
				Locale.getDefault().getCountry())));
		String timeString = df.format(new Date());
		if (timeString.contains("PM") || timeString.contains("AM")) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		return false;
	}
	
	
}
