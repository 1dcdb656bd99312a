/*
 * Progress bar that repaints itself only when the filled part's pixel width changes. Every
 * constructor calls applyListening, which attaches a RepaintOnChangeListener as a change listener.
 * That listener asks getFilledWidth for the current width and repaints when it differs from the
 * last one it saw. The listener is created once and reused, and any earlier registration is
 * removed before it is added again. A left-to-right flag is kept and reported through a property
 * change.
 */
package solvato;

import java.awt.Insets;

import javax.swing.BoundedRangeModel;
import javax.swing.JProgressBar;

public class AnimatedProgressBar extends JProgressBar
{
    /**
     * Whether the repaint listener should be attached; true by default, so every constructor
     * attaches it.
     */
    private boolean listening = true;
    private RepaintOnChangeListener repaintListener;
    private static String orientationProperty = "left_to_right";
    private boolean leftToRight = true;

    public final boolean isLeftToRight()
    {
        return leftToRight;
    }

    private boolean isListening()
    {
        return listening;
    }

    private void setListening(boolean _listening)
    {
        listening = _listening;
        if (!listening || repaintListener != null)
        {
            if (repaintListener != null)
                removeChangeListener(repaintListener);
        }
        if (listening)
        {
            if (repaintListener == null)
                repaintListener = new RepaintOnChangeListener(this);
            addChangeListener(repaintListener);
        }
    }

    public AnimatedProgressBar()
    {
        applyListening();
    }

    public AnimatedProgressBar(int orient)
    {
        super(orient);
        applyListening();
    }

    public AnimatedProgressBar(int min, int max)
    {
        super(min, max);
        applyListening();
    }

    public AnimatedProgressBar(int orient, int min, int max)
    {
        super(orient, min, max);
        applyListening();
    }

    public AnimatedProgressBar(BoundedRangeModel brm)
    {
        super(brm);
        applyListening();
    }

    /**
     * Scales the value to the inner width and rounds to the nearest pixel; e.g. value 30, range
     * 100 and inner width 200 give 30*200/100 + 0.5 = 60.5, truncated to 60. A range of zero or
     * less gives 0, and negative results are clamped to 0.
     */
    public final int getFilledWidth()
    {
        int width = 0;
        int range;
        if ((range = getMaximum() - getMinimum()) > 0)
        {
            Insets insets = getInsets();
            int fullWidth = getWidth() - (insets.left + insets.right);
            width = (int) ((((double) (getValue() * fullWidth)) / (double) range) + 0.5);
        }
        if (width < 0)
            width = 0;
        return width;
    }

    private void applyListening()
    {
        {
            // Removing before adding keeps the shared listener registered at most once, even if
            // this runs again.
            if (!this.listening || repaintListener != null)
            {
                if (repaintListener != null)
                    removeChangeListener(repaintListener);
            }
            if (this.listening)
            {
                if (repaintListener == null)
                    repaintListener = new RepaintOnChangeListener(this);
                addChangeListener(repaintListener);
            }
        }
    }

    private void setLeftToRight(boolean _leftToRight)
    {
        boolean oldValue = leftToRight;
        leftToRight = _leftToRight;
        // firePropertyChange sends nothing when the old and new values are equal.
        firePropertyChange(orientationProperty, oldValue, leftToRight);
    }
}
