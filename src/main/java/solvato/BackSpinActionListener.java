/*
 * Starts a back spin on one player whenever the button fires; the engine first stops that player's
 * running effects, then rewinds playback on its own thread.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackSpinActionListener implements ActionListener
{
   private SpecialFxPanel panel;

   private PlayerFxPanel playerPanel;

   private int playerIndex;
   
   BackSpinActionListener(PlayerFxPanel playerPanel, 
      SpecialFxPanel panel, int playerIndex)
   {
      this.playerIndex = playerIndex;
   }
   
   
   public void actionPerformed(ActionEvent event)
   {
      // Activate a backspin fx.
      SpecialFxEngine.getInstance().startBackSpin(playerIndex, false);
   }
}
