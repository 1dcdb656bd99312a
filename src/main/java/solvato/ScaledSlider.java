/*
 * Slider whose range counts both ends and whose press, drag, wheel and release events step the
 * value by tick spacings.
 */
package solvato;

/**
 * A wheel slider whose extent is maximum - minimum + 1 and whose reset
 * moves it to the middle of that extent.
 */
public class ScaledSlider extends WheelSlider {

	private int scale = 10;

	public ScaledSlider() {

		super();
	}

	public ScaledSlider(int orientation) {
		super(orientation);
	}

	public ScaledSlider(int minimum, int maximum, int value) {
		super(minimum, maximum, value);
	}
	
	@Override
	public final int getRange() {
		return getMaximum() - getMinimum() + 1;
	}
	
	public final void nudge(final int steps) {

		int value = this.getValue();

		// With scale 10, value 40 and steps 3 give (400 + 30) / 10 = 43, which is value plus
		// steps.
		this.setValue((value*scale + steps*scale)/scale);
	}

	@Override
	public final void onPress() {
		
		
		int value = this.getValue();
		// Press adds the major spacing and release subtracts it; drag adds the minor spacing and
		// wheel subtracts it.
		this.setValue(value + this.getMajorTickSpacing());
	}

	@Override
	public final void onDrag() {
		
		int value = this.getValue();
		this.setValue(value + this.getMinorTickSpacing());
	}

	@Override
	public final void onWheel() {
		
		int value = this.getValue();
		this.setValue(value - this.getMinorTickSpacing());
	}

	@Override
	public final void onRelease() {

		int value = this.getValue();
		this.setValue(value - this.getMajorTickSpacing());
	}

	@Override
	public void reset() {
		
		// For minimum 0 and maximum 9 the range is 10, so the value becomes 0 + 5 = 5.
		this.setValue(getMinimum() + getHalfExtent());
	}
	
	private int getHalfExtent() {
		
		return getRange()/2;
	}
}
