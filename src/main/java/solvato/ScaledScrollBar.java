/*
 * A scroll bar that stores positions ten times larger, so it can hold one decimal place as an
 * integer. Only setMaximum and setValues scale their input; plain setValue and setMinimum take raw
 * units.
 */
package solvato;

import javax.swing.JScrollBar;

public class ScaledScrollBar extends JScrollBar
{
  @Override
  public void setMaximum(final int max)
  {
    // A maximum of 5 is stored as 50.
    super.setMaximum(max * 10);
  }
  
  @Override
  public void setValues(final int value, final int extent, final int min, final int max)
  {
    // All four arguments are multiplied by ten together, so the range stays consistent.
    super.setValues(value * 10, extent * 10, min * 10, max * 10);
  }

  public final double getDoubleValue()
  {
    return getValue() / 10d;
  }
  
  public final void setDoubleValue(final double value)
  {
    // The cast truncates toward zero. For example, 2.57 becomes 25, which getDoubleValue reads
    // back as 2.5.
    super.setValue((int)(value * 10d));
  }
  
  private ScaledScrollBar(final int orientation)
  {
    super(orientation);
  }

  public ScaledScrollBar()
  {
  }

  public ScaledScrollBar(int orientation, int value, int extent, int min, int max)
  {
    super(orientation);
    // Arguments are given in unscaled units and pass through the scaling setValues.
    setValues(value, extent, min, max);
  }

}
