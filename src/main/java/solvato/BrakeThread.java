package solvato;

/**
 * Moves the playhead back 30 units every 5 ms, at most 100 times (3000 units in about 0.5 s),
 * until engine.running is cleared.
 */
final class BrakeThread extends Thread
{
   private NativeAudioPlayer player;
   
   private SpecialFxEngine engine;
   
   BrakeThread(SpecialFxEngine engine, NativeAudioPlayer player)
   {
      this.engine = engine;
      this.player = player;
   }
   
   
   public final void run()
   {
      // runBrake resets both of these after joining this thread.
      player.setPitchBendEnabled(true);
      player.setVirtualVtMode(0.0);
      
      long stopCounter = player.getPosition();
      
      // Create a counter to limit our break phase.
      for(int i = 0; i < 100; i++)
      {
         if (!engine.running)
            break;
               
         stopCounter -= 30;
         
         player.setVirtualVelocity(stopCounter, 1);
         
         try 
         {
            // Sleep for a certain amount of time.
            Thread.sleep(5);
         }
         // Invoked if another thread interrupts this current thread 
         // while it is sleeping, this will throw an InterruptedException.
         // Print the exception.
         catch (java.lang.InterruptedException ie) 
         {
            // An interrupt only cuts the sleep short, and the loop carries on.
            ie.printStackTrace();
         }
      }
   }
}
