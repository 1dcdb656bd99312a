/*
 * Maps effect ids to spin-backward messages on the binder: id 3 sends spin-backward-on and id 4
 * spin-backward-off, each with the given value, and other ids are ignored.
 */
package solvato;

import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

public class SpinBackwardListener implements EffectListener {
	SpinBackwardListener(OutputButtonBinder slots) {
		owner = slots;
	}

	public SpinBackwardListener() {
	}


	@Override
	public final void onValueChanged(int id, int value) {
		if (id == 3)  {
			owner.dispatchMessage(ControlOutput.OUT_SPECIAL_FX_SPIN_BACKWARD_ON.oscValue, value);
		} else if (id == 4)  {
			owner.dispatchMessage(ControlOutput.OUT_SPECIAL_FX_SPIN_BACKWARD_OFF.oscValue, value);
		}
	}


	/**
	 * Walks every display mode of the default screen device and stops at those whose size matches
	 * the 800x600 test mode, reading the bit depth of each match and of the test mode.
	 */
	private static void checkDisplayModes() {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gd = ge.getDefaultScreenDevice();

		//test for a common low-resolution mode
		DisplayMode dm_test = new DisplayMode(800, 600, 32, 85);

		DisplayMode[] modes = gd.getDisplayModes();
		for (int i = 0; i < modes.length; i++) {
			DisplayMode dm = modes[i];
			// Only width and height are compared, so modes of any bit depth or refresh rate at
			// 800x600 count as matches.
			if (dm.getWidth() == dm_test.getWidth()
					&& dm.getHeight() == dm_test.getHeight()) {
				int bitDepth = dm.getBitDepth();
				int bitDepth_test = dm_test.getBitDepth();
			}
		}
	}

	private OutputButtonBinder owner;

}
