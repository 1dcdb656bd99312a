/*
 * Handles an action event by calling finish(true) on the instance returned by
 * SplashWindow4.getInstance().
 */
package solvato;

import com.solvato.main.view.MacIntegration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   public final class MacAboutListener implements ActionListener
   {
       private MacIntegration macIntegration;

       public MacAboutListener(final MacIntegration macInt)
       {}

       public final void actionPerformed(ActionEvent e)
       {
           SplashWindow4.getInstance().finish(true);
       }
   }
