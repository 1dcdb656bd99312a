/*
 * Swing progress bar whose private constructor fixes the range at 0 to 10000, so one unit is a
 * hundredth of a percent.
 */
package solvato;

import java.util.logging.Logger;

import javax.swing.JProgressBar;

/**
 * A JProgressBar with a range from 0 to 10000.
 */
public final class BoundedProgressBar extends JProgressBar {
    private Logger logger;
    private String caption;
    private String label;
    private String summary;

    private BoundedProgressBar(String caption) {
        Logger.getLogger(getClass().getName());
        setMinimum(0); setMaximum(10000);
    }
}
