package solvato;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

// Engine behind the special fx of the players: brake, back and forward
// spin, speed up, reverse and beat grid.
public final class SpecialFxEngine
{
   /** 
   * Singleton instance of the special fx engine. 
   */
   private static SpecialFxEngine instance2;
   
   /**
    * Also used by the effect threads to log interrupted sleeps.
    */
   Logger instance = Logger.getLogger(getClass().getName());
   
   /**
    * Stop flag shared by the brake, pitch-down and speed-up threads, which poll it on each pass.
    * All three share this one flag and the single worker field, so each start replaces the worker
    * reference.
    */
   boolean running = true;
   
   private boolean idleFlag;
   
   Thread worker;

   private Thread idleThread;

   public Fader brakeFx;

   public Fader spinFx;

   private double speedValue;
   
   private HashMap pendingValues;
   
   /**
    * Per-slot playing flag. A slot with no entry reads as not playing in isPlaying.
    */
   private HashMap playingMap;
   
   /**
    * Per-slot flag polled by ForwardSpinThread. False ends its pitch ramp.
    */
   HashMap backSpinActive;
   
   /**
    * ForwardSpinThread per slot. runForwardSpin(false) joins it.
    */
   private HashMap spinThreads;
   
   /**
    * Per-slot flag polled by BackSpinThread. stopEffects sets it false before joining.
    */
   HashMap forwardSpinActive;
   /**
    * BackSpinThread per slot, kept so the next stopEffects can wait for it.
    */
   private HashMap effectThreads;
   private HashMap unusedMap;
   private SlotPlayer brakeParams;
   public ParameterBinding spinParams;
   private ArrayList listeners;
   
   private SpecialFxEngine()
   {
      pendingValues = new HashMap();
      playingMap = new HashMap();
      backSpinActive = new HashMap();
      spinThreads = new HashMap();
      forwardSpinActive = new HashMap();
      effectThreads = new HashMap();
      unusedMap = new HashMap();
   }
   
   
   /**
   * Returns the single instance of the engine, creating it on first use.
   *
   * @return The singular instance of the special fx engine.
   */
   public static SpecialFxEngine getInstance()
   {
      if (instance2 == null)
      {
         instance2 = new SpecialFxEngine();
      }
      return instance2;
   }
   

   /**
    * Length of the given beats at the track BPM scaled by the slot pitch. A BPM of zero or less
    * falls back to 120. Example: 120 BPM at pitch 0 gives 500 ms a beat, so 4 beats take 2000 ms;
    * at pitch +10 the tempo is 132 BPM, about 454.5 ms a beat.
    */
   public static double beatsToMillis(SoundPlayerPanel slot, int beats)
   {
      double bpm = 120;
      slot.getPlayer();
      
      if ((bpm = slot.getTrack().getBpm()) <= 0)
      {
         bpm = 120;
      }

      double bpmModifier = slot.getPitchValue() + 100;
   
      double mod = bpm * (bpmModifier / 100);

      // Calculate the number of milliseconds to fade, based on beats and BPM.
      double millis = (60000 / mod) * beats;

      return millis;
   }
   
   
   /**
    * Switching off must follow switching on, because worker is null until the first start.
    */
   private void runBrake(int slotIndex, boolean active)
   {
      SoundPlayerPanel slot = DualSoundPlayer.getInstance().getPlayer(slotIndex);
      
      NativeAudioPlayer player = (NativeAudioPlayer)slot.getPlayer();
      
      if (active)
      {
         running = true;
         worker = new BrakeThread(this, player);
         worker.start();
         
      }
      else 
      {
         // The flag is cleared before join. Otherwise join would wait out all 100 steps of the
         // brake loop.
         running = false;
         
         try 
         {
            worker.join();
         }
         // Invoked if the current thread is interrupted by another
         // thread while it is waiting; the exception is logged.
         catch (InterruptedException ex) 
         {
            instance.log(Level.WARNING, "", ex);
         }

         // Undoes the autoplay and threshold values BrakeThread set when it started.
         player.setPitchBendEnabled(false);
         player.setVirtualVtMode(1.0);
      }
   }
   

   private void runPitchDown(int slotIndex, boolean active)
   {
      SoundPlayerPanel slot = DualSoundPlayer.getInstance().getPlayer(slotIndex);
      NativeAudioPlayer player = (NativeAudioPlayer)slot.getPlayer();
      if (active)
      {
         running = true;
         worker = new PitchDownThread(this, slot, player);
         worker.start();
      }
      else 
      {
         running = false;
         
         try 
         {
            worker.join();
         }
         // Invoked if the current thread is interrupted by another
         // thread while it is waiting; the exception is logged.
         catch (InterruptedException ex) 
         {
            instance.log(Level.WARNING, "", ex);
         }
         

         // Sets the pitch back to the slider value on the 100-based scale the thread ramped from.
         player.setPitch(slot.getPitchControl().getValue() + 100);
      }
   }
   
   /**
    * Event 11 comes from SpeedUpThread itself. Event 12 is sent only here, after the thread has
    * ended and the pitch is restored.
    */
   public final void runSpeedUp(int slotIndex, boolean active)
   {
      SoundPlayerPanel slot = DualSoundPlayer.getInstance().getPlayer(slotIndex);
      NativeAudioPlayer player = (NativeAudioPlayer)slot.getPlayer();
      
      if (active)
      {
         running = true;
         worker = new SpeedUpThread(this, 
            slotIndex, slot, player);
         worker.start();
      }
      else 
      {
         running = false;
         
         try 
         {
            worker.join();
         }
         // Invoked if the current thread is interrupted by another
         // thread while it is waiting; the exception is logged.
         catch (InterruptedException ex) 
         {
            instance.log(Level.WARNING, "", ex);
         }
         

         player.setPitch(slot.getPitchControl().getValue() + 100);
         
         // 12: speed up finished.
         notifyListeners(12, slotIndex);
      }
   }
   
   
   public final void startEffect(int slotIndex, ColoredCheckBox toggle,
      boolean active, int beats)
   {
      SoundPlayerPanel slot = DualSoundPlayer.getInstance().getPlayer(slotIndex);
      
      // Clears every running effect on the slot first, so the brake never overlaps a spin thread.
      stopEffects(slot.getIndex());
      startBrakeEffect(toggle, slot, active, beats);
   }
   
   
   /** 
   * Sets up the brake fader for the given slot and starts it.
   *
   * @param active the value handed to the brake parameters.
   */
   private void startBrakeEffect(ColoredCheckBox toggle, SoundPlayerPanel slot,
      boolean active, int beats)
   {
      AudioData player = slot.getPlayer();
      
      // Grab the current value of the slot's player: its volume (0..127 in the engine) as a part.
      double volume = player.getVolume() / 127.0;
      
      // Calculate the number of milliseconds to fade, based on beats and BPM.
      double timeRemaining = beatsToMillis(slot, beats);
      
      long startPosition = player.getPosition();
      
      // If the spin effect is fading and is active..
      if (isSpinRunning())
      {            
         // fade it out...
         spinFx.fadeOut();
      }
      
      // If the brake fader has not been created yet..
      if (brakeFx == null)
      {
         // create the fader together with its parameters.
         brakeParams = new SlotPlayer();
         // One fader and one parameter object serve every slot. Each start rewrites the
         // parameters, so only one brake fade runs at a time.
         brakeFx = new Fader((int)timeRemaining, brakeParams);
      }
      
      // If the brake effect is fading and is active.
      if (brakeFx.running)
      {
         // Stop fade action.
         brakeFx.stop();
      }
      
      // Set even when the toggle is deselected and no fade starts.
      playingMap.put(slot.getIndex(), true);
      
      // A null toggle (from restartSpin) always starts the fade. A deselected toggle leaves it
      // stopped.
      if (toggle == null || toggle.isSelected())
      {   
         brakeParams.volume = volume;
         
         // Set the loop control to the brake toggle widget.
         brakeParams.loopControl = toggle;
         
         // Set the time (milliseconds) remaining for the effect.
         brakeParams.loopOffset = (long)timeRemaining;
         
         brakeParams.startPosition = startPosition;
         
         // Assign the slot.
         brakeParams.slotWidget = slot;
         brakeParams.player = slot.getPlayer();
         brakeParams.active = active;
         
         // The duration is reset on every start because the fader keeps the duration of the call
         // that created it.
         brakeFx.setValue((int)timeRemaining);
         // Start the fader.
         brakeFx.start();
      }
   }
   
   
   /** 
   * Sets up the spin fader for the given slot and starts it.
   *
   * @param slotIndex the index of the slot.
   */
   private void startSpinFx(int slotIndex)
   {
      // Spin length is 4 beats scaled by the gap between position and pitch. Example: 2000 ms at
      // 120 BPM, pitchControl 100 and position 25 % give a rate of 0.75, so 1500 ms. An inactive
      // slot gets the full 2000 ms.
      SoundPlayerPanel slot = DualSoundPlayer.getInstance().getPlayer(slotIndex);
      
      // If the brake effect is running..
      if (isBrakeRunning())
      {
         brakeFx.fadeOut();
      }
      
      // Get the pitch of the slot.
      double pitchModifier = slot.getPitchValue();
      // 100-based pitch: slider 0 gives 100, slider +8 gives 108.
      double pitchControl = 100 + pitchModifier;
      
      double timeRemaining = beatsToMillis(slot, 4);   
      
      // If a instance of the spin params is not already instantiated..
      if (spinParams == null)
      {
         // create the parameters and the fader for the spin effect.
         spinParams = new ParameterBinding();
         spinFx = new Fader((int)timeRemaining, spinParams);
      }

      spinParams.value = pitchControl;
      // Set the effect slot.
      spinParams.deck = slot;
      spinParams.control = slot.getPlayer();
      
      double spinDelay = 0;
      
      // If the current slot is active..
      if (slot.isActive())
      {
         spinDelay = slot.getPlayer().getPositionPercent();    
      }

      double spinRate = (pitchControl - spinDelay) / pitchControl;
      
      spinFx.setValue((int)(timeRemaining * spinRate));
      
      spinFx.start();
   }
   
   
   public final void stopEffects(int index)
   {      
      // Must come before the join, since BackSpinThread only leaves its loop early after reading
      // false.
      forwardSpinActive.put(index, false);
      
      try 
      {
         // A slot that never spun has nothing to wait for. Otherwise the caller blocks until the
         // thread's next check, up to about one 10 ms step.
         if (effectThreads.get(index) != null)
            ((Thread)effectThreads.get(index)).join();
      }
      // Invoked if the current thread is interrupted by another
      // thread while it is waiting; the exception is logged.
      catch (InterruptedException ex) 
      {
         instance.log(Level.WARNING, "", ex);
      }

      playingMap.put(index, false);
      
      // If the brake effect is fading and is active...
      if (isBrakeRunning())
      {
         // stop the fade action...
         brakeFx.stop();
      }
      
      // If the spin effect is fading and is active...
      if (isSpinRunning())
      {
         // stop the fade action...
         spinFx.stop();
      }
   }
   
   
   private boolean isSpinRunning()
   {
      return spinFx != null && spinFx.running;
   }
   
   
   /**
    * False until the first brake start has created the fader.
    */
   public final boolean isBrakeRunning()
   {
      return brakeFx != null && brakeFx.running;
   }
   
   
   /**
    * Effects are stopped before reverse switches. Listeners then get 7 or 8 to mirror the lock on
    * the toggle.
    */
   public final void setLock(int index, boolean value)
   {
      SoundPlayerPanel slot = DualSoundPlayer.getInstance().getPlayer(index);
      NativeAudioPlayer player = (NativeAudioPlayer)slot.getPlayer();
      
      stopEffects(index);

      player.setReverse(value);
      // 7: reverse locked, 8: reverse unlocked.
      notifyListeners(value ? 7 : 8, index);
   }
   

   private boolean isPlaying(int index)
   {
      if (playingMap.get(index) == null)
         return false;
      
      return (Boolean)playingMap.get(index);
   }
   
   
   /**
    * Switching off must follow switching on for this slot, because spinThreads holds no thread
    * until then.
    */
   private void runForwardSpin(int slotIndex, boolean active)
   {
      SoundPlayerPanel slot = DualSoundPlayer.getInstance().getPlayer(slotIndex);
      NativeAudioPlayer player = (NativeAudioPlayer)slot.getPlayer();
      
      if (active)
      {
         // Must be set before start: the thread reads this entry on its first check, and a missing
         // entry would throw.
         backSpinActive.put(slotIndex, true);
         
         ForwardSpinThread newForwardSpinThread = 
            new ForwardSpinThread(this, slot, slotIndex, player);
         
         newForwardSpinThread.start();
         spinThreads.put(slotIndex, newForwardSpinThread);
      }
      else 
      {
         backSpinActive.put(slotIndex, false);
         
         try 
         {
            ((Thread)spinThreads.get(slotIndex)).join();
         }
         // Invoked if the current thread is interrupted by another
         // thread while it is waiting; the exception is logged.
         catch (InterruptedException ex) 
         {
            instance.log(Level.WARNING, "", ex);
         }
 
         player.setPitch(slot.getPitchControl().getValue() + 100);
      }
   }

   
   
   /**
    * Despite the name, active true runs the forward direction (events 1 and 2) and false the back
    * direction (events 3 and 4). A null slot makes this a no-op.
    */
   public final void startBackSpin(int slotIndex, boolean active)
   {      
      SoundPlayerPanel slot = DualSoundPlayer.getInstance().
         getPlayer(slotIndex);
      
      if (slot == null)
         return;
      
      NativeAudioPlayer player = (NativeAudioPlayer)slot.getPlayer();

      LoopBeatButton cue = slot.getLoopBeatButton();
      if (cue != null && cue.isSelected())
      {
         cue.deactivate();
      }
      
      // Joins any earlier BackSpinThread of this slot, so two never run on one slot.
      stopEffects(slotIndex);

      long startTime = System.currentTimeMillis();
      Thread thread = new BackSpinThread(this,
         active, slotIndex, player);

      // Must precede start, since stopEffects has just set this entry to false.
      forwardSpinActive.put(slotIndex, true);
      
      thread.start();

      effectThreads.put(slotIndex, thread);
   }

   
   /**
    * Ignores pitch and has no 120 fallback, unlike beatsToMillis. Truncated to whole milliseconds:
    * 128 BPM gives 468.
    */
   static long getBeatMillis(int slotIndex)
   {
      return (long)(60000.0 /
         DualSoundPlayer.getInstance().getPlayer(slotIndex).
         getTimeModel().getBpm());
   }
   
   
   private static long getFixedDelay()
   {
      return 1876;
   }
   
   
   /**
    * Queues snippets in beat order, all on the calling thread, so listeners see 9 and 10 within
    * this one call. At 120 BPM from 0 the snippets are four of 0–125, 500–750, two of 500–625, two
    * of 1000–1250, and 1500–2000.
    */
   public final void runBeatGrid(int slotIndex)
   {
      long millis;
      // 9: beat grid started.
      notifyListeners(9, slotIndex);
      
      SoundPlayerPanel slot = 
         DualSoundPlayer.getInstance().getPlayer(slotIndex);
      
      NativeAudioPlayer player = (NativeAudioPlayer)slot.getPlayer();

      long startTime = player.getPosition();
      
      millis = startTime + (long)(getBeatMillis(slotIndex) / 4.0);
      player.addPlaybackSnippet(startTime, millis);
      player.addPlaybackSnippet(startTime, millis);
      player.addPlaybackSnippet(startTime, millis);
      player.addPlaybackSnippet(startTime, millis);

      // Each following beat is placed relative to the start time.
      long beatTime = startTime + getBeatMillis(slotIndex);
      millis = beatTime + (getBeatMillis(slotIndex) / 2);
      player.addPlaybackSnippet(beatTime, millis);
      millis = beatTime + getBeatMillis(slotIndex) / 4;
      player.addPlaybackSnippet(beatTime, millis);
      player.addPlaybackSnippet(beatTime, millis);

      // A shift left by one doubles the value, placing the third beat two beats in.
      beatTime = startTime + (getBeatMillis(slotIndex) << 1);
      millis = beatTime + (getBeatMillis(slotIndex) / 2);
      player.addPlaybackSnippet(beatTime, millis);
      player.addPlaybackSnippet(beatTime, millis);
      
      beatTime = startTime + getBeatMillis(slotIndex) * 3L;
      millis = beatTime + getBeatMillis(slotIndex);
      player.addPlaybackSnippet(beatTime, millis);

      if (!player.isEnabled())
      {
         player.start();
      }
      
      // 10: beat grid finished.
      notifyListeners(10, slotIndex);
   }
   
   
   /**
    * An active slot with no brake running gets a 4-beat brake with no toggle. Otherwise the spin
    * fader starts exactly as in startSpinFx.
    */
   public final void restartSpin(SoundPlayerPanel slot)
   {
      if (slot.isActive() && !isBrakeRunning())
      {   
         startEffect(slot.getIndex(), null, false, 4);
      }
      else
      {
         int slotIndex = slot.getIndex();
         SoundPlayerPanel targetSlot = DualSoundPlayer.getInstance().
            getPlayer(slotIndex);
      
         // If the brake effect is running..
         if (isBrakeRunning())
         {
            brakeFx.fadeOut();
         }
      
         // Get the pitch of the slot.
         double pitchModifier = targetSlot.getPitchValue();
         double pitchControl = 100 + pitchModifier;
      
         double timeRemaining = beatsToMillis(targetSlot, 4);
      
         // If a instance of the spin params is not already instantiated..
         if (spinParams == null)
         {
            // create the parameters and the fader for the spin effect.
            spinParams = new ParameterBinding();
            spinFx = new Fader((int)timeRemaining, spinParams);
         }

         spinParams.value = pitchControl;
         // Set the effect slot.
         spinParams.deck = targetSlot;
         spinParams.control = targetSlot.getPlayer();
      
         double spinDelay = 0;
      
         // If the current slot is active..
         if (targetSlot.isActive())
         {
            spinDelay = targetSlot.getPlayer().getPositionPercent();    
         }

         double spinRate = (pitchControl - spinDelay) / pitchControl;
      
         spinFx.setValue((int)(timeRemaining * spinRate));
      
         spinFx.start();
      }
   }
   
   
   /**
    * Duplicates are kept, and each copy receives every event again.
    */
   public final void addListener(EffectListener toAdd)
   {
      if (listeners == null)
         listeners = new ArrayList(2);
      
      listeners.add(toAdd);
   }

   
   /**
    * True when no list exists yet or the listener was found and removed.
    */
   private boolean removeListener(EffectListener toAdd)
   {
      if (listeners == null || 
         (listeners != null && listeners.remove(toAdd)))
         return true;
      else
         return false;
   }
   
   
   /**
    * Runs on the caller's thread, which is an effect thread for events 1–4 and 11. Adding a
    * listener during delivery would throw ConcurrentModificationException.
    */
   public final void notifyListeners(int eventType, int slotIndex)
   {
      if (listeners == null)
         return;

      // Notify everybody that may be interested.
      for (Iterator i = listeners.iterator(); i.hasNext();)
         ((EffectListener)i.next()).onEffectEvent(eventType, 
         slotIndex);   
   }

   /** Starts the brake on the player (1 or 2; same as {@link #startEffect(int, ColoredCheckBox, boolean, int)}). */
   public final void startBrake(int slotIndex, ColoredCheckBox toggle, boolean active, int beats)
   {
      startEffect(slotIndex, toggle, active, beats);
   }
}
