package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.UIManager;

/**
 * Extended JSpinner which makes use of decimal notations
 * whilst being enough permissive to persist the user's input:
 *
 * Instead of allowing something like 6,3 (comma) and converting
 * it silently to a point on some event.. this component allows
 * to enter something like 6,33333333 without having the values
 * overridden or mangled.. while allowing to enter "real" numbers
 * like 1.05 still.
 *
 */
public class NumericSpinner extends JSpinner
{
	private void installKeyListener()
	{

		// Requires a DefaultEditor-based editor, since getTextField returns null for any other
		// kind.
		final JFormattedTextField field = getTextField();
		KeyAdapter listener = new NumericSpinnerKeyListener(this, field);
		field.addKeyListener(listener);
	}
	/**
	 * Hand-in own model
	 */
	public NumericSpinner(SpinnerModel model)
	{
		super(model);
		installKeyListener();
	}

	/**
	 * Creates spinner with the default model
	 */
	public NumericSpinner()
	{
		// The default model is a SpinnerNumberModel starting at Integer 0, so the value stays an
		// Integer until the key listener sets a Double.
		super();
		installKeyListener();
	}

	/**
	 * Reinstalls the key listener after the model has changed
	 */
	@Override
	public void setModel(SpinnerModel spinnerModel)
	{
		// JSpinner may build a new editor when the model changes, so the new text field needs the
		// listener again.
		super.setModel(spinnerModel);
		installKeyListener();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;

		// Hints are added only while the look-and-feel flag um.antialiased is set; otherwise the
		// graphics are used as given.
		if (UIManager.getBoolean("um.antialiased"))
			g2.addRenderingHints(AppLookAndFeel.renderingHints);

		super.paintComponent(g2);
	}

	/**
	 * This is the way to get at the edit field of the
	 * Spinner
	 * @return the text field, or null for other editor types
	 */
	public final JFormattedTextField getTextField()
	{
    final JComponent editor = getEditor();
    if (editor instanceof JSpinner.DefaultEditor)
    {
    	return ((JSpinner.DefaultEditor)editor).getTextField();
    }
    else
    {
    	return null;
    }
  }

  /**
   * Returns the double-value of this Spinner.
   * If it is an integer, it is converted.
   */
  public final Double getDoubleValue()
  {
  	Object val = getValue();
  	// Only Double and Integer values are handled; any other Number type, such as Long, returns
  	// null.
  	if (val instanceof Double)
  		return (Double) val;
  	
  	if (val instanceof Integer)
  	{
  		try
  		{
  			// Integer 7 becomes 7.0.
  			Double valAsDouble = new Double(((Integer)val).intValue());
  			return valAsDouble;
  		}
  		catch (Exception ex)
  		{
  		}
  	}
  	return null;
  }
  
  /**
   * Returns the int-value of this Spinner, if
   * applicable.
   * If it is a double, it is converted.
   */
  public final Integer getIntValue()
  {
  	Object val = getValue();
  	// No value yields null, not zero.
  	if (val == null)
  		return null;
  		
  	if (val instanceof Double)
  	{
  		try
  		{
  			// intValue truncates toward zero: 6.9 gives 6 and -6.9 gives -6.
  			Integer valAsInt = new Integer(((Double)val).intValue());
  			return valAsInt;
  		}
  		catch (Exception ex)
  		{
  		}
  	}
  	else if (val instanceof Integer)
  		return (Integer) val;
  	
  	return null;
  }
}
