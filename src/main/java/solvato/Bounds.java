package solvato;

/**
 * A plain mutable holder of four public double coordinates, with no checks between minimum and
 * maximum.
 */
public final class Bounds {
	public double minX;
	public double minY;
	public double maxX;
	public double maxY;
}
