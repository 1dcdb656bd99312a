/*
 * Cutoff knob for one player's filter, set to 100 on construction and reset. Knobs for the same
 * channel share one range model through a static map keyed by channel id. Every value change sends
 * value times 50 to the player as the cutoff, so 100 gives 5000.
 */
package solvato;

import java.util.HashMap;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;

public final class CutoffKnob extends SliderRange
{
	private static HashMap modelCache;

	/** The player the knob drives (the player KnobSlider keeps). */
	private final AbstractPlayer target;

	public CutoffKnob(AbstractPlayer w)
	{
		super(w);
		target = w;
		// The first knob for a channel stores its own model and later ones adopt it, though the
		// setValue(100) below still recentres the shared model.
		BoundedRangeModel model1 = (BoundedRangeModel)modelCache.get(w.getChannelId());
		if (model1 == null)
			modelCache.put(w.getChannelId(), getModel());
		else
			setModel(model1);
		setRotation(1);
		loadSkinByPath("mixer/fxpanel/knob[@id='cutoff']");
		setValue(100);
	}

	private void reapplySkin()
	{
		setRotation(1);
		loadSkinByPath("mixer/fxpanel/knob[@id='cutoff']");
		setValue(100);
	}

	@Override
	public final void reset()
	{
		setValue(100);
	}

	@Override
	public final int getEngineValue()
	{
		return getValue() * 50;
	}

	private int computeLogCutoff()
	{
		// A curved mapping: value 200 gives 10000, 100 gives 7500 and 0 gives 0.
		int tmpI = 200 - getValue();
		return (int) (10000D - 0.25D * (double)(tmpI * tmpI));
	}

	public final void stateChanged(ChangeEvent changeevent)
	{
		target.setFilterCutoffValue(getValue() * 50);
	}

	public final String getToolTipText()
	{
		return getShortcutString();
	}

	@Override
	public final String getValueString() {
		int value = getValue() - 100;
		String val;
		if (value > 0 && value != 0)
			val = String.valueOf("+" + value);
		else
			val = String.valueOf(value);

		return val + " %";
	}

	private void applyCutoff()
	{
		int tmpI = 200 - getValue();
		target.setFilterCutoffValue((int) (10000D - tmpI * tmpI * 0.25D));
	}

	public final void saveState()
	{
	}

	public final void readState()
	{
	}

	static
	{
		modelCache = new HashMap();
	}
}
