/*
 * Spinner number model whose int and double constructors start from the default model, then set
 * minimum, maximum and step before the value, raising a start value below the minimum.
 */
package solvato;

import javax.swing.SpinnerNumberModel;

public final class BoundedNumberModel extends SpinnerNumberModel
{
	
	private BoundedNumberModel(Number value, Comparable minimum, Comparable maximum, Number stepSize)
	{
		super(value, minimum, maximum, stepSize);
	}
	

	private BoundedNumberModel(int currentRate, int min, int max, int stepSize)
	{
		// Only the lower bound is enforced, e.g. currentRate 2 with min 5 starts at 5.
		if (currentRate < min)
			currentRate = min;
		setMinimum(min);
		setMaximum(max);
		setStepSize(stepSize);
		setValue(currentRate);
	}

	private BoundedNumberModel(double d, double min, double max, double stepSize)
	{
		if (d < min)
			d = min;
		setMinimum(min);
		setMaximum(max);
		setStepSize(stepSize);
		setValue(d);
	}

	public BoundedNumberModel()
	{
	}
}
