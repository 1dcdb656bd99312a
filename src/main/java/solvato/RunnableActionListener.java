/*
 * Adapts a Runnable to an ActionListener, so each action event, such as a Swing Timer firing, runs
 * the task once.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RunnableActionListener implements ActionListener {
   private Runnable task;

   public RunnableActionListener(Runnable task) {
      this.task = task;
   }

   public final void actionPerformed(ActionEvent event) {
      this.task.run();
   }
}
