/*
 * Runnable that moves the crossfader to a stored position, passing false to setPosition, when the
 * event queue runs it.
 */
package solvato;

final class SliderUpdateTask implements Runnable
{
	private CrossfaderSlider2 slider;
	private double position;
	
	SliderUpdateTask(CrossfaderSlider2 slider, double position) {
		this.slider = slider;
		this.position = position;
	}

	@Override
	public final void run() {
		slider.setPosition(position, false);
	}
}
