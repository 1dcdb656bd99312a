package solvato;

import java.util.logging.Level;

/**
 * Raises pitch by 1 every 6 ms while it is below 200. Starting at 100 the last value set is 199,
 * after about 0.6 s. Sends event 11 itself, and runSpeedUp sends 12 after the join.
 */
final class SpeedUpThread extends Thread
{
   private int slotIndex;
   
   private SoundPlayerPanel deck;
   
   private AudioEngine player;
   
   private SpecialFxEngine engine;
   
   SpeedUpThread(SpecialFxEngine engine, int slotIndex, 
      SoundPlayerPanel deck, AudioEngine player)
   {
      this.engine = engine;
      this.slotIndex = slotIndex;
      this.deck = deck;
      this.player = player;
   }
   
   
   // SpeedUpThread's entry point. When execution begins down a 
   // separate thread begins executing the run method.
   public final void run()
   {
      // 11: speed up started.
      engine.notifyListeners(11, slotIndex);
      
      double pitch = deck.getPitchControl().getValue() + 100;
      
      while (pitch < 200 && engine.running)
      {   
         // Set player pitch to a higher value.
         player.setPitch(pitch);
         
         // then speed up the piece,
         pitch += 1.0;
         
         try 
         {
            // Sleep for a certain amount of time so
            // that the 'speeding up' can be heard.
            Thread.sleep(6);
         }
         // Invoked if another thread interrupts this current thread 
         // while it is sleeping, this will throw an InterruptedException.
         // Log the exception. 
         catch (InterruptedException ie) 
         {
            // Only cutting the sleep short; the flag alone ends the loop.
            engine.instance.log(Level.WARNING, "", ie);
         }
      }
   }
}
