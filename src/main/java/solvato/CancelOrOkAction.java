package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action, die je nach Flag eine von zwei Methoden des Ziels aufruft.
 */
public final class CancelOrOkAction extends AbstractAction
{
	/**
	 * Slider to act on.
	 */
	private WheelSlider target;
	
	/**
	 * Flag: welche Methode aufgerufen wird.
	 */
	private boolean useCancel = true;

	/**
	 * Leaves target null. Only the (WheelSlider, boolean) constructor sets the target that
	 * actionPerformed forwards to.
	 */
	public CancelOrOkAction()
	{
	}
	
	private CancelOrOkAction(String name)
	{
		super(name);
	}	
	
	private CancelOrOkAction(String name, Icon icon)
	{
		super(name, icon);
	}
	
	//==========================================================
	// Constructors.
	//==========================================================
	/**
	 * Configuring constructor.
	 * @param target Slider to act on.
	 */
	public CancelOrOkAction(WheelSlider target, boolean useCancel)
	{
		this.target = target;
		this.useCancel = useCancel;
	}

	/**
	 * A range control to step instead of a wheel slider (the EQ bands of the keyboard actions).
	 */
	private BoundedRange range;

	/**
	 * Steps the range control by one, up (true) or down (false), within its bounds.
	 */
	public CancelOrOkAction(BoundedRange range, boolean up)
	{
		this.range = range;
		this.useCancel = up;
	}

	/**
	 * @return the useCancel
	 */
	private boolean isUseCancel()
	{
		return useCancel;
	}

	/**
	 * @param useCancel the useCancel to set
	 */
	private void setUseCancel(boolean useCancel)
	{
		this.useCancel = useCancel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		if (range != null)
		{
			int value = range.getValue() + (useCancel ? 1 : -1);
			range.setValue(Math.max(range.getMinimum(), Math.min(range.getMaximum(), value)));
			return;
		}
		// Forward control.
		if (useCancel)
		{
			// true calls onDrag and false calls onWheel. useCancel defaults to true.
			target.onDrag();
		}
		else
		{
			target.onWheel();
		}
	}
}
