/*
 * Passes each master volume stroke's data value, 0 to 127, straight to the master gain slider
 * without scaling it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MasterVolumeHandler3 extends MidiStrokeAction {
   private LaunchpadBindings owner;

   MasterVolumeHandler3(LaunchpadBindings owner) {
   }

   @Override
   public final void perform(MidiStroke stroke, int index) {
      MasterEffectsPanel.getInstance().getVolumeGainPanel().getGainSlider().setGainValue(stroke.getData2());
   }
}
