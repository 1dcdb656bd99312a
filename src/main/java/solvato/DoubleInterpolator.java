/*
 * Linearly blends two Double values. For example, 2.0 to 6.0 at factor 0.5 gives 4.0. Both must be
 * non-null Doubles.
 */
package solvato;

class DoubleInterpolator extends Interpolator {
	public DoubleInterpolator() {
	}
	
	private static Double interpolateDouble(
		Double value1, Double value2, float setFactor) {
	return value1 + ((value2 - value1) * setFactor);
}

@Override
public final Object interpolate(Object value1, Object value2, float setFactor) {
	return interpolateDouble(((Double)value1), ((Double)value2),
		setFactor);
}
	
}
