/*
 * Builds an outline shape for the given bounds; each implementation decides its form.
 */
package solvato;

import java.awt.Shape;

/**
 * Makes the outline shape of a component of the given bounds.
 */
public interface ShapeFactory {

    Shape createShape(double x, double y, double width, double height);
}
