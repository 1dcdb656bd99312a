/*
 * Animates the split pane's divider on a background worker from its current location up to the
 * divider's maximum location. It moves in steps with short sleeps and stops early if the task is
 * cancelled.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

final class OpenDividerTask extends SwingWorker {

    private WishlistSplitDivider divider;

    OpenDividerTask(final WishlistSplitDivider wishlistSplitDivider) {
        super();
        divider = wishlistSplitDivider;
    }

    @Override
    protected final Object doInBackground() throws Exception {

        int current = divider.getSplitPane().getDividerLocation();
        int max = divider.getMaxLocation();
        int distancetomove = max - current;
        int remainingSteps = divider.animationStep;

        if (distancetomove > remainingSteps) {
            // For example, animationStep 100 and a distance of 250 give a stepcount of 2 pixels
            // per 1 ms sleep.
            int stepcount = distancetomove / remainingSteps;
            for (int c = current; (c <= max) && !isCancelled(); c += stepcount) {
                divider.getSplitPane().setDividerLocation(c);
                Thread.sleep(1);
            }
        } else {
            // Integer division: 100 over a distance of 30 gives a 3 ms sleep per one-pixel step.
            double delay = remainingSteps / distancetomove;
            for (int c = current; (c <= max) && !isCancelled(); c++) {
                divider.getSplitPane().setDividerLocation(c);
                Thread.sleep((long) delay);
            }
        }
        return null;
    }
}
