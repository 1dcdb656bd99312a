package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base for knobs centred on 100. Each registers with the shared value tooltip and listens to its
 * own changes.
 */
public abstract class AbstractParameterSlider extends KnobSlider implements ChangeListener, ShortcutValue, BoundedRange
{
	public AbstractParameterSlider(AbstractPlayer target)
	{
		super(target);
		ValueTooltip.getInstance().register(this);
		addChangeListener(this);
	}

	public abstract void saveState();

	@Override
	public void readState() {
		return;
	}

	@Override
	public String getToolTipText()
	{
		String toolTipText = getValueString();
		String shortcutString = getShortcutString();
		if (shortcutString != null)
			toolTipText += " (" + shortcutString + ")";

		return toolTipText;
	}

	@Override
	public String getValueString() {
		// Shown relative to 100: 150 gives "+50", 100 gives "0", 80 gives "-20".
		int value = getValue() - 100;
		String val;
		if (value > 0 && value != 0)
			val = String.valueOf("+" + value);
		else
			val = String.valueOf(value);

		return val;
	}

	@Override
	public Point getToolTipLocation(MouseEvent e) {
		// The tooltip sits at the slider's right edge, 11 px down. The same Point is mutated and
		// returned on every call.
		toolTipPoint.x = getPreferredSize().width;
		toolTipPoint.y = 11;
		return toolTipPoint;
	}

	@Override
	public abstract void stateChanged(ChangeEvent changeevent);

	// maps a 0..128 controller value onto the slider range
	public final void applyKnobMode(int value) {
		// Integer division: 64 with a range maximum of 200 gives 100, and 128 gives the full
		// maximum.
		setValue(value * getRangeMaximum() / 128);
	}

	public abstract int getEngineValue();

	public void updateCursor() {
		reset();
	}

	public final void resetCursor() {
		// Passes a null event, so stateChanged implementations must not read the event.
		stateChanged((ChangeEvent) null);
	}

	private Point toolTipPoint = new Point(0, 0);

	/** Skins the knob from the skin's group and element (same as loadSkin). */
	protected final void applySkin(String group, String element) {
		loadSkin(group, element);
	}

	/** Where the knob's arc starts: 0 at the left end, 1 at the centre (see setRotation). */
	protected final void setOrigin(int origin) {
		setRotation(origin);
	}

	/** How the knob is dragged (same as setKnobMode: 0 and 1 vertical, 2 and 3 horizontal). */
	protected final void setKnobStyle(int style) {
		setKnobMode(style);
	}

	/** Sets the knob from a 7-bit MIDI value (same as applyKnobMode). */
	public final void setFromMidi(int value) {
		applyKnobMode(value);
	}

	/** Same as {@link #setFromMidi(int)}. */
	public final void setMidiValue(int value) {
		applyKnobMode(value);
	}

	/** Same as {@link #setFromMidi(int)}. */
	public final void setGainValue(int value) {
		applyKnobMode(value);
	}

	/** Moves the knob by the steps (positive up), within its range. */
	public final void adjustValue(int steps) {
		setValue(Math.max(getMinimum(), Math.min(getMaximum(), getValue() + steps)));
	}

	/** Same as {@link #adjustValue(int)}. */
	public final void nudge(int steps) {
		adjustValue(steps);
	}

	/** Sets the knob's value (the flag is not used by knobs). */
	public final void setValueSilently(int value, boolean locked) {
		setValue(value);
	}
}
