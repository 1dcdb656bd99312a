/*
 * Change listener that repaints an AnimatedProgressBar only when its filled pixel width differs
 * from the width seen at the previous change, starting from 0.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RepaintOnChangeListener implements ChangeListener
{
	private AnimatedProgressBar bar;
	private int lastWidth;

	RepaintOnChangeListener( AnimatedProgressBar _bar )
	{
		bar = _bar;
		lastWidth = 0;
	}

	public final void stateChanged( ChangeEvent evt )
	{
		int whereNow;
		if( (whereNow = bar.getFilledWidth() ) != lastWidth )
		{
			bar.repaint();
			lastWidth = whereNow;
		}
	}
}
