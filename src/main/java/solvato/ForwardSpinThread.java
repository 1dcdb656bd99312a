package solvato;

import java.util.logging.Level;

/**
 * Same ramp as SpeedUpThread, gated instead by this slot's entry in engine.backSpinActive.
 * runForwardSpin restores the pitch after the join.
 */
final class ForwardSpinThread extends Thread
{
   private SoundPlayerPanel deck;
   
   private int slotIndex;
   
   private NativeAudioPlayer player;
   
   private SpecialFxEngine engine;
   
   ForwardSpinThread(SpecialFxEngine engine, 
      SoundPlayerPanel deck, int slotIndex, NativeAudioPlayer player)
   {
      this.engine = engine;
      this.deck = deck;
      this.slotIndex = slotIndex;
      this.player = player;
   }
   
   
   // ForwardSpinThread's entry point. When execution begins down a
   // separate thread begins executing the run method.
   public final void run()
   {
      double pitch = deck.getPitchControl().getValue() + 100;
      
      // runForwardSpin puts this entry before start, so it is never missing here.
      while(pitch < 200 && engine.backSpinActive.get(slotIndex).equals(true))
      {
         // Set player pitch to a high value.
         player.setPitch(pitch);
         
         // then speed up the piece,
         pitch += 1.0;
         
         try 
         {
            // Sleep for a certain amount of time so
            // that the change can be heard.
            Thread.sleep(6);
         }
         // Invoked if another thread interrupts this current thread 
         // while it is sleeping, this will throw an InterruptedException.
         // Log the exception. 
         catch (InterruptedException ie) 
         {
            engine.instance.log(Level.WARNING, "", ie);
         }
      }
   }
}
