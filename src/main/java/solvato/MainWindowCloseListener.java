/*
 * Handles an action event by calling confirmQuit on the MainWindow2 given to the constructor,
 * passing false and an empty Runnable array, so no extra tasks are handed along.
 */
package solvato;

import com.solvato.main.view.MacIntegration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   public final class MainWindowCloseListener implements ActionListener
   {
       private MainWindow2 mainWindow;
       private MacIntegration macIntegration;

       public MainWindowCloseListener(final MacIntegration macInt, final MainWindow2 mainw)
       {
           mainWindow = mainw;
       }

       public final void actionPerformed(ActionEvent e)
       {
           mainWindow.confirmQuit(false, new Runnable[] {  });
       }
   }
