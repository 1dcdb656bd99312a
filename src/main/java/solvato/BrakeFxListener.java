/*
 * Maps effect ids to brake messages on the binder: id 5 sends brake-on and id 6 brake-off, each
 * with the given value, and other ids are ignored.
 */
package solvato;

public class BrakeFxListener implements EffectListener {
	
	
	BrakeFxListener(OutputButtonBinder slots) {
		owner = slots;
	}

	public BrakeFxListener() {
	}

	
	
	@Override
	public final void onValueChanged(int id, int value) {
		if (id == 5)  {
			owner.dispatchMessage(ControlOutput.OUT_SPECIAL_FX_BRAKE_ON.oscValue, value);
		} else if (id == 6)  {
			owner.dispatchMessage(ControlOutput.OUT_SPECIAL_FX_BRAKE_OFF.oscValue, value);
		}
	}
	
	
	private OutputButtonBinder owner;
	
	
	/**
	 * A null property or a version starting with 1.5 or 1.6 gives false; "1.8.0" gives true.
	 */
	public static boolean isModernJava() {
		String versionString = System.getProperty("java.version"); //$NON-NLS-1$
		if (versionString == null
				|| (versionString.startsWith("1.5")) || versionString.startsWith("1.6")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			return false;
		}
		return true;
	}
	
	
}
