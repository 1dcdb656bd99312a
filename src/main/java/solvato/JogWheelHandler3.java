/*
 * Routes a jog-wheel turn on deck i according to what is held on that deck. The tap/hold toggles
 * store a press time in cueHeldCount, scratchHeldCount or loopHeldCount while a button is down and
 * -1 after release; the first positive entry decides which knob gets the decoded delta. With none
 * held, the delta drives the deck itself. The path depends on vinyl or cue-scratch mode, on the
 * jog-touch settings and on whether the deck is playing.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;
import com.solvato.preferences.SystemPreferences;

final class JogWheelHandler3 extends AbstractMidiReceiver
{
   private Synq2000Controller owner;
   JogWheelHandler3(Synq2000Controller x) {
      this.owner=x;
   }
   public final void perform(MidiStroke s, int i)
   {
      int delta=owner.decodeJogDelta(s);
      // The checks run in a fixed order, so when several buttons are held the cue button wins,
      // then scratch, then loop.
      if(owner.cueHeldCount.get(i)!=null && (Long)owner.cueHeldCount.get(i)>0)
      {
         SliderRange slider=null;
         // Only i values 1 and 2 pick a knob; for any other i, slider is still null when it is
         // handed to nudgeSlider.
         if(i==1) slider=MixerPanel2.getInstance().getLeftSection().getFlangerKnob();
         else if(i==2) slider=MixerPanel2.getInstance().getRightSection().getFlangerKnob();
         owner.nudgeSlider(slider,delta);
      }
      else if(owner.scratchHeldCount.get(i)!=null && (Long)owner.scratchHeldCount.get(i)>0)
      {
         SliderRange slider=null;
         if(i==1) slider=MixerPanel2.getInstance().getLeftSection().getResonanceKnob();
         else if(i==2) slider=MixerPanel2.getInstance().getRightSection().getResonanceKnob();
         owner.nudgeSlider(slider,delta);
      }
      else if(owner.loopHeldCount.get(i)!=null && (Long)owner.loopHeldCount.get(i)>0)
      {
         SliderRange slider=null;
         if(i==1) slider=MixerPanel2.getInstance().getLeftSection().getGainSlider();
         else if(i==2) slider=MixerPanel2.getInstance().getRightSection().getGainSlider();
         owner.nudgeSlider(slider,delta);
      }
      else
      {
         SoundPlayerPanel channel=owner.getDeck(i);
         PlayButton b=null;
         if(channel!=null) b=channel.getPlayButton();
         if(SystemPreferences.getInstance().isVinylMode()
               || MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode())
         {
            // When timers are suspended and the jog wheel is touch sensitive, an untouched wheel
            // on a deck whose play button state is neither 0 nor 2 gets a scheduled update; every
            // other case goes to onJogWheel.
            if(AbstractDeckController.isTimersSuspended()
                  && MidiPreferences_Synq_DMC2000.getInstance().isTouchableJogwheel())
            {
               if(!owner.jogTouched.get(i) && b!=null
                     && b.getState()!=2 && b.getState()!=0) owner.scheduleDeckUpdate(i, delta);
               else owner.onJogWheel(i, delta);
            }
            else owner.onJogWheel(i, delta);
         }
         else
         {
            // Outside vinyl and cue-scratch modes, a missing deck, or one that is active and not
            // paused, gets a scheduled update; any other deck is nudged directly.
            if(channel==null || (channel.isActive() && !channel.getAudioPlayer().isPaused())) owner.scheduleDeckUpdate(i, delta);
            else owner.nudgeDeck(i, delta);
         }
         // Set only on the deck path, never after a knob nudge.
         owner.lastJogMode=Synq2000Controller.SCRATCH_MODE;
      }
   }
}
