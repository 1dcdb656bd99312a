/*
 * Runs a task once on the Swing event thread after a delay in milliseconds, using a non-repeating
 * Swing Timer.
 */
package solvato;

import javax.swing.Timer;

public final class DelayedRunner {
   public static void runAfterDelay(Runnable task, int delay) {
      Timer timer;
      (timer = new Timer(0, new RunnableActionListener(task))).setInitialDelay(delay);
      timer.setRepeats(false);
      timer.start();
   }
}
