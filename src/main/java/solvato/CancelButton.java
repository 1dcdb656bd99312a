/*
 * Cancel button drawn in each upload row; updateUI routes every look-and-feel update through
 * ImageUtils.applyNativeButtonUI instead of the default button UI.
 */
package solvato;

final class CancelButton extends MultiFireButton
{

	private TrackRenderer renderer;

	
	CancelButton(TrackRenderer r, String text)
	{
		super(text);
		renderer = r;
	}

	@Override
	public final void updateUI()
	{
	    ImageUtils.applyNativeButtonUI(this);
	}
	
}
