/*
 * Forwards every select or deselect of a player's brake toggle to the engine, which stops that
 * player's effects and then starts the one-beat brake fader only while the toggle is selected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BrakeItemListener implements ItemListener
{
   private SpecialFxPanel panel;
   
   private int playerIndex;
   
   private PlayerFxPanel playerPanel;
   
   BrakeItemListener(PlayerFxPanel playerPanel, 
      SpecialFxPanel panel, int playerIndex)
   {
      this.playerPanel = playerPanel;
      this.playerIndex = playerIndex;
   }
   
   
   public void itemStateChanged(ItemEvent e)
   {
      // Activate a brake fx.
      SpecialFxEngine.getInstance().startEffect(
         playerIndex, playerPanel.brakeToggle, true, 1);
   }
}
