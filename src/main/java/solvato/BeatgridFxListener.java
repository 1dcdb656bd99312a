package solvato;

import javax.swing.Timer;

public class BeatgridFxListener implements EffectListener {
	
	BeatgridFxListener(OutputButtonBinder slots) {
		owner = slots;
	}

	public BeatgridFxListener() {
	}

	
	/**
	 * Id 9 sends beatgrid ON and id 10 sends OFF. Other ids are ignored. The value is passed
	 * through.
	 */
	@Override
	public final void onValueChanged(int id, int value) {
		if (id == 9)  {
			owner.dispatchMessage(ControlOutput.OUT_SPECIAL_FX_BEATGRID_ON.oscValue, value);
		} else if (id == 10)  {
			owner.dispatchMessage(ControlOutput.OUT_SPECIAL_FX_BEATGRID_OFF.oscValue, value);
		}
	}
	
	
	private OutputButtonBinder owner;
	
	
	/**
	 * Runs the runnable once in the event dispatching thread after an initial
	 * delay of 500 milliseconds; the delay argument is not used.
	 */
	public static void runDelayed(Runnable r, int delay) {
		Timer timer = new Timer(0, new RunnableActionListener(r));
		timer.setInitialDelay(500);
		// Without this the timer would keep firing after the first run, because its delay between
		// events is 0.
		timer.setRepeats(false);
		timer.start();
	}
	
	
}
