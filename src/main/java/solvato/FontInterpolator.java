/*
 * Interpolator that blends two Fonts by point size only. The result is to resized to from + (to -
 * from) * progress and keeps to's style; for example, 50 to 100 at 0.5 gives 75.
 */
package solvato;

import java.awt.Font;

final class FontInterpolator extends Interpolator {

    private AnimatedTextPanel owner;

    FontInterpolator(AnimatedTextPanel owner) {
    }

    private static Font interpolateFont(Font from, Font to, float frac) {
        int sizeDiff = to.getSize() - from.getSize();
        return to.deriveFont(sizeDiff * frac + from.getSize());
    }

    @Override
    public final Object interpolate(final Object from, final Object to, final float progress) {
        Font f1 = (Font) from;
        Font f2 = (Font) to;
        return interpolateFont(f1, f2, progress);
    }
}
