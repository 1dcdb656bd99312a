/*
 * Animates the split pane's divider on a background worker from its current location down to the
 * left component's preferred width. It moves in steps with short sleeps and stops early if the
 * task is cancelled.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

final class CloseDividerTask extends SwingWorker {

    private WishlistSplitDivider divider;

    CloseDividerTask(final WishlistSplitDivider wishlistSplitDivider) {
        super();
        divider = wishlistSplitDivider;
    }

    @Override
    protected final Object doInBackground() throws Exception {

        int current = divider.getSplitPane().getDividerLocation();
        int min = divider.getMinLocation();
        int distancetomove = Math.abs(current - min);
        int remainingSteps = divider.animationStep;
        // Long moves take big steps with 1 ms sleeps. For example, animationStep 100 and a
        // distance of 450 give a stepcount of 4 pixels.
        if (distancetomove > remainingSteps) {
            int stepcount = distancetomove / remainingSteps;
            for (int c = current; (c >= min) && !isCancelled(); c -= stepcount) {
                divider.getSplitPane().setDividerLocation(c);
                Thread.sleep(1);
            }
        } else {
            // The integer division happens before widening to double, so animationStep 100 over a
            // distance of 40 gives a 2 ms delay per one-pixel step.
            double delay = divider.animationStep / distancetomove;
            for (int c = current; (c >= min) && !isCancelled(); c--) {
                divider.getSplitPane().setDividerLocation(c);
                Thread.sleep((long) delay);
            }
        }
        return null;
    }
}
