package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JFormattedTextField;

/**
 * This Keylistener is used in the NumericSpinner class
 * to allow free input of numerals.
 * 
 * After each key release the text is parsed with
 * NumberFormat and the result is set as the spinner's
 * value, keeping the caret position. Input that can't
 * be parsed is left untouched.
 */
final class NumericSpinnerKeyListener extends KeyAdapter
{
	private JFormattedTextField field;
	private NumericSpinner spinner;

	NumericSpinnerKeyListener(NumericSpinner spinner, JFormattedTextField field)
	{
		super();
		this.spinner = spinner;
		this.field = field;
	}

	@Override
	public final void keyReleased(KeyEvent e)
	{
		String text = field.getText();
		double newVal = 0.0d;
		try
		{
			// Read before setValue, which rewrites the field text and moves the caret.
			int lastCaretPos = field.getCaretPosition();
			// Parsed with the default locale, so a decimal comma works where that locale uses one;
			// parsing stops at the first unusable character, so "6.3x" gives 6.3.
			newVal = NumberFormat.getNumberInstance().parse(text).doubleValue();
			spinner.setValue(newVal);
			try
			{
				// The reformatted text can be shorter than the old caret position, in which case
				// setCaretPosition throws and the caret is left where it is.
				field.setCaretPosition(lastCaretPos);
			}
			catch (Exception ignore)
			{

			}
		}
		catch (ParseException e1)
		{
		}
	}
}
