/*
 * Handles an action event by calling the static MainWindow2.stopPlayback(), so the outcome does
 * not depend on which window was passed to the constructor.
 */
package solvato;

import com.solvato.main.view.MacIntegration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   public final class MacQuitListener implements ActionListener
   {
       private MainWindow2 mainWindow;
       private MacIntegration macIntegration;

       public MacQuitListener(final MacIntegration macInt, final MainWindow2 mainw)
       {
           mainWindow = mainw;
       }

       public final void actionPerformed(ActionEvent e)
       {
           MainWindow2.stopPlayback();
       }
   }
