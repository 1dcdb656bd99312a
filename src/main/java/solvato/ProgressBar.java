/*
 * Forwards both constructors unchanged to AnimatedProgressBar, the range form passing min and max
 * as given, and adds no behaviour.
 */
package solvato;

/**
 * Progress bar with the "left_to_right" direction property of AnimatedProgressBar, which the
 * image progress bar UIs watch.
 */
public class ProgressBar extends AnimatedProgressBar {

    public ProgressBar() {
        super();
    }

    public ProgressBar(int min, int max) {
        super(min, max);
    }
}
