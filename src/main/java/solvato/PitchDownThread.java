package solvato;

import java.util.logging.Level;

/**
 * Lowers pitch by 1 every 6 ms from the slider value plus 100 down to 0. Starting at 100 that is
 * 101 steps, about 0.6 s. Clearing engine.running stops it early, and runPitchDown then restores
 * the pitch.
 */
final class PitchDownThread extends Thread
{
   private SoundPlayerPanel deck;

   private NativeAudioPlayer player;
   
   private SpecialFxEngine engine;
   
   PitchDownThread(SpecialFxEngine engine, SoundPlayerPanel deck, 
      NativeAudioPlayer player)
   {
      this.engine = engine;
      this.deck = deck;
      this.player = player;
   }
   
   
   // PitchDownThread's entry point. When execution begins down a
   // separate thread begins executing the run method.
   public final void run()
   {
      double pitch = deck.getPitchControl().getValue() + 100;
      
      while(pitch >= 0 && engine.running)
      {
         // Set player pitch to a lower value.
         player.setPitch(pitch);
         
         // then slow down the piece,
         pitch -= 1.0;
         
         try 
         {
            // Sleep for a certain amount of time so
            // that the 'slowing down' can be heard.
            Thread.sleep(6);
         }
         // Invoked if another thread interrupts this current thread 
         // while it is sleeping, this will throw an InterruptedException.
         // Log the exception. 
         catch (InterruptedException ie) 
         {
            // An interrupt does not end the ramp.
            engine.instance.log(Level.WARNING, "", ie);
         }
      }
   }
}
