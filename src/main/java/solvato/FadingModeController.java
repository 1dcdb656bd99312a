/*
 * Keeps one shared fading mode plus the last known left and right custom line endpoints, and turns
 * a mode into line endpoints on the two fading displays. setMode pushes fixed or stored endpoints
 * into the left and right line views of both the main and the widget FadingDisplay, and each
 * view's setLine reapplies the crossfade and repaints. computeGains later reads the mode and,
 * except in mode 0, evaluates the static line state of the view classes to get two gain percents.
 * The mouse listeners read mode directly, act only in mode 2, and feed dragged endpoints back
 * through setLeftLine and setRightLine.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * Holds the current fading mode and the custom fading line coordinates, and applies a mode to the
 * left and right fading line views of both fading displays.
 */
public final class FadingModeController {

    /**
     * Fading mode values.
     */
    private static int FADE_MODE_DEFAULT = 0;
    private static int FADE_MODE_HALF = 1;
    private static int FADE_MODE_SPLIT = 3;
    private static int FADE_MODE_CUSTOM = 2;
    
    /**
     * Coordinates are in the 100 by 50 line space; the defaults match what mode 0 applies, the
     * left line falling from top left to bottom right and the right line mirrored.
     */
    int leftStartX = 0;
    int leftStartY = 0;
    int leftEndX = 100;
    int leftEndY = 50;
    int rightStartX = 100;
    int rightStartY = 0;
    int rightEndX = 0;
    int rightEndY = 50;

    private static FadingModeController instance;

    /**
     * Current fading mode.
     */
    int mode = 0;

    /**
     * Lazily builds the single controller on first call; synchronized so two first calls at once
     * cannot create two controllers.
     */
    public static synchronized FadingModeController getInstance() {
        if (instance == null) {
            instance = new FadingModeController();
        }
        return instance;
    }

    private FadingModeController() {
    }

    private static void init() {
    }

    /**
     * Sets the new mode and applies the matching lines to all fading line views.
     * 
     * @param newMode
     */
    public void setMode(int newMode) {
        mode = newMode;
        // Each case gives the main and the widget display the same endpoints; setLine on each view
        // raises an end y below 50 to 50, reapplies the crossfade and repaints.
        switch (newMode) {
            case 0: // FADE_MODE_DEFAULT:
                FadingDisplay.getInstance().getPrimarySlider().setLine(0, 0, 100, 50);
                FadingDisplay.getInstance().getSecondarySlider().setLine(100, 0, 0, 50);
                FadingDisplay.getWidgetInstance().getPrimarySlider().setLine(0, 0, 100, 50);
                FadingDisplay.getWidgetInstance().getSecondarySlider().setLine(100, 0, 0, 50);
                break;
            case 1: // FADE_MODE_HALF:
                // Both lines are vertical at x 50, so in computeGains each side is fully on or
                // fully off depending on which side of the middle the location falls.
                FadingDisplay.getInstance().getPrimarySlider().setLine(50, 0, 50, 50);
                FadingDisplay.getInstance().getSecondarySlider().setLine(50, 0, 50, 50);
                FadingDisplay.getWidgetInstance().getPrimarySlider().setLine(50, 0, 50, 50);
                FadingDisplay.getWidgetInstance().getSecondarySlider().setLine(50, 0, 50, 50);
                break;
            case 2: // FADE_MODE_CUSTOM:
                // Custom endpoints come back as four signed bytes in start x, start y, end x, end
                // y order, the order the mouse release handlers store; widening leaves 0 to 100
                // unchanged, and each array needs at least four entries.
                byte[] left = SystemPreferences.getInstance().getLeftCustomFadingLine();
                leftStartX = new Byte(left[0]).intValue();
                leftStartY = new Byte(left[1]).intValue();
                leftEndX = new Byte(left[2]).intValue();
                leftEndY = new Byte(left[3]).intValue();
                
                byte[] right = SystemPreferences.getInstance().getRightCustomFadingLine();          
                rightStartX = new Integer(right[0]);
                rightStartY = new Integer(right[1]);
                rightEndX = new Integer(right[2]);
                rightEndY = new Integer(right[3]);
                
                FadingDisplay.getInstance().getPrimarySlider().setLine(leftStartX, leftStartY, leftEndX, leftEndY);
                FadingDisplay.getInstance().getSecondarySlider().setLine(rightStartX, rightStartY, rightEndX, rightEndY);
                FadingDisplay.getWidgetInstance().getPrimarySlider().setLine(leftStartX, leftStartY, leftEndX, leftEndY);
                FadingDisplay.getWidgetInstance().getSecondarySlider().setLine(rightStartX, rightStartY, rightEndX, rightEndY);
                break;
            case 3: // FADE_MODE_SPLIT:
                // Split starts both lines at the top middle, so each side stays at 100 percent
                // over its own half of the location range and only drops across the other half.
                FadingDisplay.getInstance().getPrimarySlider().setLine(50, 0, 100, 50);
                FadingDisplay.getInstance().getSecondarySlider().setLine(50, 0, 0, 50);
                FadingDisplay.getWidgetInstance().getPrimarySlider().setLine(50, 0, 100, 50);
                FadingDisplay.getWidgetInstance().getSecondarySlider().setLine(50, 0, 0, 50);
                break;
        }
    }

    /**
     * Gets the current fading mode.
     * 
     * @return the current mode integer.
     */
    public int getMode() {
        return mode;
    }

    /**
     * Returns left and right gain percents for fader position orig. Mode 0 is linear: orig 30
     * gives 30 and 70. Other modes evaluate the left and right view lines at location 100 minus
     * orig; in half mode orig 30 gives location 70, past x 50, so left is 0 and right is 100.
     */
    public double[] computeGains(double orig) {
        double[] result = new double[2];
        result[0] = 100f;
        result[1] = 100f;

        switch (mode) {
            case 1: // half
            {
                LeftFadingLineView left = FadingDisplay.getInstance().getPrimarySlider();
                RightFadingLineView right = FadingDisplay.getInstance().getSecondarySlider();
                result[0] = LeftFadingLineView.fadePercentAt(100 - orig);
                result[1] = RightFadingLineView.fadePercentAt(100 - orig);
                break;
            }

            case 2: // custom
            {
                LeftFadingLineView left = FadingDisplay.getInstance().getPrimarySlider();
                RightFadingLineView right = FadingDisplay.getInstance().getSecondarySlider();
                result[0] = LeftFadingLineView.fadePercentAt(100 - orig);
                result[1] = RightFadingLineView.fadePercentAt(100 - orig);
                break;
            }

            // Although written before case 0, this label only catches values other than 0, 1 and
            // 2, so split mode 3 and unknown modes land here.
            default: // split and others
            {
                LeftFadingLineView left = FadingDisplay.getInstance().getPrimarySlider();
                RightFadingLineView right = FadingDisplay.getInstance().getSecondarySlider();
                result[0] = LeftFadingLineView.fadePercentAt(100 - orig);
                result[1] = RightFadingLineView.fadePercentAt(100 - orig);
                break;
            }

            case 0: // default
            {
                result[0] = orig;
                result[1] = 100 - orig;
                break;
            }
        }
            
         return result;
    }

    /**
     * Called during a left line drag so the controller mirrors the view's endpoints; it neither
     * redraws nor persists anything.
     */
    public void setLeftLine(int x1, int y1, int x2, int y2) {
        this.leftStartX = x1;
        this.leftStartY = y1;
        this.leftEndX = x2;
        this.leftEndY = y2;
    }

    /**
     * Right line counterpart of setLeftLine, fed by right line drags.
     */
    public void setRightLine(int x1, int y1, int x2, int y2) {
        this.rightStartX = x1;
        this.rightStartY = y1;
        this.rightEndX = x2;
        this.rightEndY = y2;
    }

}
