/*
 * Gives the corner arc of a rounded shape, with a static fallback for when no provider is given.
 */
package solvato;

/**
 * Gives the corner arc of a rounded shape for the shape's height.
 */
public interface CornerRadiusProvider {

    /**
     * @param height the height of the shape in pixels
     * @return the arc width and height of the corners
     */
    double getCornerRadius(int height);

    /**
     * Asks the provider for the corner arc. Without a provider the arc is the full height, so the
     * ends of the shape are half circles.
     */
    static double computeRadius(CornerRadiusProvider provider, int height) {
        if (provider == null) {
            // For height 20 the arc is 20, so each end is a semicircle of radius 10.
            return height;
        }
        return provider.getCornerRadius(height);
    }
}
