/*
 * Linearly blends two Float values. For example, 1 to 3 at factor 0.25 gives 1.5. Both must be
 * non-null Floats.
 */
package solvato;

class FloatInterpolator extends Interpolator {
	public FloatInterpolator() {
	}
	
	private static Float interpolateFloat(
		Float value1, Float value2, float setFactor) {
	return value1 + ((value2 - value1) * setFactor);
}

@Override
public final Object interpolate(Object value1, Object value2, float setFactor) {
	return interpolateFloat(((Float)value1), ((Float)value2),
			setFactor);
}
	
}
