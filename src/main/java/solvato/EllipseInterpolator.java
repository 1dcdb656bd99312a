/*
 * Linearly blends an ellipse's bounding frame (x, y, width and height) from the first ellipse
 * toward the second by the factor. The result is a clone of the first ellipse with the new frame,
 * so it keeps that ellipse's concrete subclass and neither input changes.
 */
package solvato;

import java.awt.geom.Ellipse2D;

class EllipseInterpolator extends Interpolator {
	public EllipseInterpolator() {
	}

	private static Ellipse2D interpolateEllipse(
		Ellipse2D value1, Ellipse2D value2, float setFactor) {
		double x = value1.getX() + (value2.getX() - value1.getX()) * setFactor;
		double y = value1.getY() + (value2.getY() - value1.getY()) * setFactor;
		double w = value1.getWidth() + (value2.getWidth() - value1.getWidth()) * setFactor;
		double h = value1.getHeight() + (value2.getHeight() - value1.getHeight()) * setFactor;
		Ellipse2D result = (Ellipse2D)(value1.clone());
		result.setFrame(x, y, w, h);
		return result;
	}

	@Override
	public final Object interpolate(Object value1, Object value2, float setFactor) {
		return interpolateEllipse(((Ellipse2D)value1), ((Ellipse2D)value2),
				setFactor);
	}
}
