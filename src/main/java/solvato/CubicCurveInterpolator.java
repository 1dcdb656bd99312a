/*
 * Blends two cubic curves by moving each of the eight coordinates linearly from the first curve
 * toward the second: both end points and both control points. The result is a clone of the first
 * curve with the new coordinates, so it keeps that curve's concrete subclass.
 */
package solvato;

import java.awt.geom.CubicCurve2D;

class CubicCurveInterpolator extends Interpolator {
	public CubicCurveInterpolator() {
	}
	
	private static CubicCurve2D interpolateCurve(
		CubicCurve2D value1, CubicCurve2D value2, float setFactor) {
	// A factor of 0 gives the first curve and 1 gives the second. For example, x1 going from 10 to
	// 30 at factor 0.25 becomes 15.
	double x1 = value1.getX1() + (value2.getX1() - value1.getX1()) *
	setFactor;
	double y1 = value1.getY1() + (value2.getY1() - value1.getY1()) *
	setFactor;
	double x2 = value1.getX2() + (value2.getX2() - value1.getX2()) *
	setFactor;
	double y2 = value1.getY2() + (value2.getY2() - value1.getY2()) *
	setFactor;
	double ctrlx1 = value1.getCtrlX1() + (value2.getCtrlX1() - value1.getCtrlX1()) *
	setFactor;
	double ctrly1 = value1.getCtrlY1() + (value2.getCtrlY1() - value1.getCtrlY1()) *
	setFactor;
	double ctrlx2 = value1.getCtrlX2() + (value2.getCtrlX2() - value1.getCtrlX2()) *
	setFactor;
	double ctrly2 = value1.getCtrlY2() + (value2.getCtrlY2() - value1.getCtrlY2()) *
	setFactor;
	CubicCurve2D result = (CubicCurve2D)(value1.clone());
	result.setCurve(x1, y1, ctrlx1, ctrly1, ctrlx2, ctrly2, x2, y2);
	return result;
}

@Override
public final Object interpolate(Object value1, Object value2, float setFactor) {
	return interpolateCurve(((CubicCurve2D)value1), ((CubicCurve2D)value2),
			setFactor);
}
	
}
