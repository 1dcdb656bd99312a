package solvato;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

public class MixerModeListener implements SelectableButtonListener {

	
	/**
	 * Only STATE_ON and STATE_OFF send mixer-mode messages. Other states are ignored.
	 */
	@Override
	public final void onStateChanged(SelectableButtonState state) {
		
		if (state.equals(SelectableButtonState.STATE_ON)) {
			owner.dispatchMessage(
					ControlOutput.OUT_GENERAL_MODE_MIXER_ON.oscValue, owner.playerIndex);
			return;
		}

		
		if (state.equals(SelectableButtonState.STATE_OFF)) {
			owner.dispatchMessage(
					ControlOutput.OUT_GENERAL_MODE_MIXER_OFF.oscValue, owner.playerIndex);
			return;
		}
	
	}
	
	
	MixerModeListener(OutputButtonBinder slots) {
		owner = slots;
	}

	/**
	 * Leaves owner null, so onStateChanged needs an instance built with a binder.
	 */
	public MixerModeListener() {
	}
	
	
	/**
	 * Converts a linear value to a value in dB.
	 * 
	 * @param value a linear value
	 * @return the value in dB
	 */
	public static double linearToDb(double value) {
		// 0.5 gives about -6.02. 0 gives negative infinity and negative input gives NaN.
		return 20.0 * Math.log10(value);
	}
	
	
	/**
	 * Converts a value in dB to a linear value.
	 * 
	 * @param value a dB value
	 * @return the linear value
	 */
	public static double dbToLinear(double value) {
		// -6 gives about 0.501, and 0 gives 1.0.
		return Math.pow(10.0, value / 20.0);
	}
	
	
	/**
	 * Formats a linear gain as dB with one decimal, or "Mute" for values at or below 0. For
	 * example 2.0 gives "+6.0 dB" and 0.5 gives "-6.0 dB".
	 */
	public static String formatDb(double doubleVal) {
		String result;
		if (doubleVal <= 0) {
			result = "Mute";
		} else {
			doubleVal = 20.0f * Math.log10(doubleVal);
			// round to a number with only 1 decimal place
			doubleVal = (int) (doubleVal * 10 + (doubleVal < 0 ? -.5 : .5)) / 10.0;
			result = "" + doubleVal + " dB"; 
			// show a plus sign for values > 0
			if (doubleVal == 0) {
				// Only for a result that rounds to exactly 0, e.g. gain 1.005 gives 0.043 dB,
				// shown as "±0.0 dB".
				result = "\u00B1" + result;
			} else if (doubleVal > 0) {
				result = "+" + result;
			}
		}
		return result;
	}

	
	public static Dimension getScreenSize() {
		return Toolkit.getDefaultToolkit().getScreenSize();
	}

	
	/**
	 * Returns the current screen resolution (as a String)
	 * 
	 * @return the screen resolution
	 */
	public static String getScreenResolution() {
		// For example "1920x1080".
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		return "" + screenSize.width + "x" + screenSize.height;
	}

	
	/**
	 * If the main window has been created, a reference to this window is
	 * returned. Otherwise the currently active frame as returned by
	 * {@link WindowUtils2#getActiveFrame()} is returned.
	 * 
	 * @return a reference to the (main) window
	 */
	public static Frame getMainFrame() {
		if (MainWindow2.instance == null) {
			return WindowUtils2.getActiveFrame();
		}
		return MainWindow2.instance;
	}
	
	private OutputButtonBinder owner;
	
	
}
