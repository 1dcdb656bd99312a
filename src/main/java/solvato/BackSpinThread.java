package solvato;

import java.util.logging.Level;

/**
 * Moves the position by 100, 99 and so on down to 1, one step per 10 ms. forward adds and
 * otherwise it subtracts, 5050 units over about 1 s if not stopped. Start and finish events are
 * sent from this thread.
 */
final class BackSpinThread extends Thread
{
   private boolean forward;
   
   private int slotIndex;
   
   private NativeAudioPlayer player;
   
   private SpecialFxEngine engine;
   
   BackSpinThread(SpecialFxEngine engine, boolean active, int slotIndex, 
      NativeAudioPlayer player)
   {
      this.engine = engine;
      this.forward = active;
      this.slotIndex = slotIndex;
      this.player = player;
   }
   
   
   // BackSpinThread's entry point. When execution begins down a
   // separate thread begins executing the run method.
   public final void run()
   {
      // 1: forward spin started, 3: back spin started.
      engine.notifyListeners(forward ? 1 : 3, slotIndex);
      
      player.setPitchBendEnabled(true);
      player.setVirtualVtMode(0.0);
      
      long stopCounter = player.getPosition();
      
      // Create a counter to limit the spin phase.
      for (int i = 100; i > 0; i--)
      {
         // A stop from stopEffects ends the loop early. The reset and finish event below still
         // run.
         if (engine.forwardSpinActive.get(slotIndex).equals(false))
            break;
      
         double inc = (double)i;
         
         if (forward)
            stopCounter += inc;
         else
            stopCounter -= inc;
            
         player.setVirtualVelocity(stopCounter, 10);
         
         try 
         {
            // Sleep for a certain amount of time during each iteration.
            Thread.sleep(10);
         }
         // Invoked if another thread interrupts this current thread 
         // while it is sleeping, this will throw an InterruptedException.
         catch (java.lang.InterruptedException ie) 
         {
            engine.instance.log(Level.WARNING, "", ie);
         }
      }
      
      // Undoes the autoplay and threshold values set at start, whether the loop finished or was
      // stopped.
      player.setPitchBendEnabled(false);
      player.setVirtualVtMode(1.0);
      
      // 2: forward spin finished, 4: back spin finished.
      engine.notifyListeners(forward ? 2 : 4, slotIndex);
   }
}
