/*
 * Linearly blends width and height from the first dimension toward the second. It returns a clone
 * of the first with the new size, so that object's concrete type is kept and neither input is
 * changed.
 */
package solvato;

import java.awt.geom.Dimension2D;

class Dimension2DInterpolator extends Interpolator {
	public Dimension2DInterpolator() {
	}

	private static Dimension2D interpolateDimension(
		Dimension2D value1, Dimension2D value2, float setFactor) {
		double w = value1.getWidth() + (value2.getWidth() - value1.getWidth()) * setFactor;
		double h = value1.getHeight() + (value2.getHeight() - value1.getHeight()) * setFactor;
		Dimension2D result = (Dimension2D)(value1.clone());
		result.setSize(w, h);
		return result;
	}

	@Override
	public final Object interpolate(Object value1, Object value2, float setFactor) {
		return interpolateDimension(((Dimension2D)value1), ((Dimension2D)value2),
				setFactor);
	}
}
