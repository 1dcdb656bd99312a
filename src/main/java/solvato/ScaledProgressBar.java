/*
 * Progress bar that stores its minimum and maximum multiplied by a scale factor, 10 by default or
 * 10 to the power of a decimal count, so the integer model can hold fixed-point decimals.
 * setMaximum and setMinimum apply the scale on the way in, while getValue and the percent come
 * straight from the model. Private helpers convert between scaled doubles and model integers.
 */
package solvato;

import javax.swing.BoundedRangeModel;

public final class ScaledProgressBar extends AnimatedProgressBar
{
    private int scale = 10;

    public ScaledProgressBar()
    {
    }

    private ScaledProgressBar(BoundedRangeModel brm)
    {
        super(brm);
    }

    private ScaledProgressBar(int orient, int numDecimals)
    {
        super(orient);
        setDecimalPlaces(numDecimals);
    }

    private void setDecimalPlaces(int numDecimals)
    {
        // e.g. 2 decimals give a scale of 100.
        scale = (int) Math.pow(10.0, numDecimals);
    }

    private ScaledProgressBar(int min, int max, int numDecimals)
    {
        super(min, max);
        setDecimalPlaces( numDecimals);
    }

    private ScaledProgressBar(int orient, int min, int max, int numDecimals)
    {
        super(orient, min, max);
        setDecimalPlaces(numDecimals);
    }

    @Override
    public final double getPercentComplete()
    {
        return super.getPercentComplete();
    }

    private int getRangeSize()
    {
        return getMaximum() - getMinimum() + 1;
    }

    private double getScaledRangeSize()
    {
        // Integer division happens before the conversion to double, so fractions are dropped; e.g.
        // maximum 1055 with scale 10 gives 105.
        return (double) (super.getMaximum() / scale) - (double) (super.getMinimum() / scale) + 1.0;
    }

    private double getScaledMaximum()
    {
        return super.getMaximum() / scale;
    }

    private double getScaledMinimum()
    {
        return super.getMinimum() / scale;
    }

    private void setScaledValue(double newValue)
    {
        double oldValue = (double) getValue() / scale;
        double oldValue1 = oldValue;
        double oldValue2 = oldValue;
        // This works out to the old value plus newValue, so the model gains newValue times the
        // scale; e.g. model 30, scale 10 and newValue 1.5 store (30 + 15) / 10 * 10 = 45.
        newValue = ((oldValue * scale) + (newValue * scale)) / scale;
        super.setValue((int) (newValue * scale));
    }

    private double getScaledValue()
    {
        return (double) getValue() / (double) scale;
    }

    @Override
    public final int getValue()
    {
        return super.getValue();
    }

    @Override
    public final void setMaximum(int newMaximum)
    {
        // e.g. setMaximum(100) with scale 10 stores 1000 in the model.
        super.setMaximum(newMaximum * scale);
    }

    @Override
    public final void setMinimum(int newMinimum)
    {
        super.setMinimum(newMinimum * scale);
    }

    private void setValueScaled(double value)
    {
        // Truncates toward zero after scaling; e.g. 2.37 with scale 10 stores 23.
        super.setValue((int) (value * scale));
    }
}
