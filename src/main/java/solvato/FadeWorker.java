/*
 * Background task that moves the owner's crossfader slider one unit at a time toward the slider's
 * target, sleeping between steps. It reads the start value and the target once, picks a direction,
 * and stops past the end or on cancel. When it finishes, done() (which SwingWorker runs on the
 * event dispatch thread) fires a "done" property change.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import org.jdesktop.swingworker.SwingWorker;

final class FadeWorker extends SwingWorker
{
	
	private MixerWindow owner;
	
	FadeWorker(final MixerWindow window)
	{
		super();
		this.owner = window;
	}
	
	protected final Object doInBackground()
	{
		double end = this.owner.crossfaderSlider.getTarget();
		
		boolean fadeUpward = this.owner.crossfaderSlider
				.getScaledValue() < end;
		
		int delay;
		int ticks;
		
		if (fadeUpward)
		{
			ticks = (int) (this.owner.crossfaderSlider.getMaximum() - this.owner.crossfaderSlider
					.getScaledValue());
			
			// ticks cancels out, so each step waits duration in ms divided by the maximum: 2.0 s
			// with maximum 100 gives 20 ms. With ticks 0 the result is NaN, which casts to 0, so
			// the slider jumps straight to end.
			delay = (int) (SystemPreferences
					.getInstance().getFadingDurationDouble()
					* 1000.0
					* (ticks) / this.owner.crossfaderSlider.getMaximum() / ticks);
			
			if (delay <= 0)
			{
				this.owner.crossfaderSlider.setCurrentValue(end);
			}
			else
			{
				double currentValue = this.owner.crossfaderSlider
						.getScaledValue();
				// The first step is one above the start value, and the last is the highest value
				// not above end.
				currentValue++;
				while (currentValue <= end && !this.isCancelled())
				{
					this.owner.crossfaderSlider.setCurrentValue(currentValue);
					try
					{
						Thread.sleep(delay);
					}
					catch (InterruptedException e)
					{
						// An interrupt is swallowed here, so only isCancelled stops the loop
						// early.
						;
					}
					
					currentValue++;
				}
			}
		}
		else
		{
			ticks = (int) this.owner.crossfaderSlider
					.getScaledValue() - 1;
			
			delay = (int) (SystemPreferences
					.getInstance().getFadingDurationDouble()
					* 1000.0
					* (ticks) / this.owner.crossfaderSlider.getMaximum() / ticks);
			
			if (delay <= 0)
			{
				this.owner.crossfaderSlider.setCurrentValue(end);
			}
			else
			{
				double currentValue = this.owner.crossfaderSlider
						.getScaledValue();
				// Downward steps include the start value and run to one below end: from 40 with
				// end 30 they set 40, 39, down to 29.
				while (currentValue >= end - 1 && !this.isCancelled())
				{
					this.owner.crossfaderSlider.setCurrentValue(currentValue);
					try
					{
						Thread.sleep(delay);
					}
					catch (InterruptedException e)
					{
						;
					}
					
					currentValue--;
				}
			}
		}
		
		return "Fading done";
	}
	
	@Override
	protected final void done()
	{
		this.firePropertyChange("done", false, true);
	}
}
