package solvato;

import java.awt.event.MouseWheelListener;

import javax.swing.BoundedRangeModel;
import javax.swing.JSlider;

/**
 * A Slider which listens to an attached mousewheel.  
 */
public abstract class WheelSlider extends JSlider {

	/** The wheel listener for the slider. */
	private MouseWheelListener wheelListener;

	/** Indicates whether the slider was touched by the user. */
	protected boolean touched = false;

	/** Indicates whether the slider is locked. */
	private boolean locked = false;

	/**
	 * Only this constructor installs the wheel handler. Sliders built through the other
	 * constructors get no wheel listener from this class.
	 */
	protected WheelSlider() {
		wheelListener = new MouseWheelHandler(this);
		addMouseWheelListener(wheelListener);
	}

	/**
	 * Hooks that subclasses implement for press, release, drag and wheel events.
	 */
	public abstract void onPress();

	public abstract void onRelease();

	public abstract void onDrag();

	public abstract void onWheel();

	/**
	 * Constructor.
	 * 
	 * @param value The initial value.
	 */
	protected WheelSlider(int value) {
		super(value);
	}

	/**
	 * Constructor.
	 * 
	 * @param newModel The new slider model.
	 */
	private WheelSlider(BoundedRangeModel newModel) {
		super(newModel);
	}

	/**
	 * Constructor.
	 * 
	 * @param min The minimum value of this model.
	 * @param max The maximum value of this model.
	 */
	private WheelSlider(int min, int max) {
		super(min, max);
	}

	/**
	 * Constructor.
	 * 
	 * @param min The minimum value of this model.
	 * @param max The maximum value of this model.
	 * @param value The initial value.
	 */
	protected WheelSlider(int min, int max, int value) {
		super(min, max, value);
	}

	/**
	 * Constructor.
	 * 
	 * @param orientation The orientation.
	 * @param min The minimum value of this model.
	 * @param max The maximum value of this model.
	 * @param value The initial value.
	 */
	private WheelSlider(int orientation, int min, int max, int value) {
		super(orientation, min, max, value);
	}

	/**
	 * Returns true if the user has touched the slider via the mouse.
	 * 
	 * @return True if the user has touched or is touching the slider.
	 */
	private boolean isTouched() {
		return touched;
	}

	/**
	 * Marks the slider as touched.
	 * 
	 * @param touched Not evaluated; the slider is always marked as touched.
	 */
	public final void markTouched(boolean touched) {
		// The flag only ever goes from false to true here. Since touched is protected, only
		// subclasses can clear it.
		this.touched = true;
	}

	/**
	 * Returns true if the slider is currently locked.
	 * 
	 * @return True if the slider is locked.
	 */
	public final boolean isLocked() {
		return locked;
	}

	/**
	 * Marks the slider as locked, if wanted.
	 * 
	 * @param locked Should the slider be marked as locked?
	 */
	public final void setLocked(boolean locked) {
		// The lock flag is only stored here and is not checked by the value setters of this class.
		this.locked = locked;
	}

	/**
	 * Returns the number of values the slider's range covers, both ends counted.
	 * 
	 * @return The number of values the slider's range covers. 
	 */
	public abstract int getRange();

	/**
	 * Sets the slider's locked status and then its value.
	 * 
	 * @param value The slider's new value.
	 * @param resetLockedStatus The slider's new locked status.
	 */
	public final void setValueSilently(int value, boolean resetLockedStatus) {
		// The lock flag is set before the value, so change listeners notified by setValue already
		// see the new lock state.
		locked = resetLockedStatus;
		super.setValue(value);
	}

	public abstract void reset();
}
