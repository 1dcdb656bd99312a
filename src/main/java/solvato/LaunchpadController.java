/*
 * MIDI receiver for the Novation Launchpad. Its keymap is a LaunchpadMapping only when the
 * preferences name this class as the MIDI mapping, and its actions come from a
 * SamplePlayerController that is built on the first call for the action map.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class LaunchpadController extends AbstractMidiReceiver {
   private SamplePlayerController controlSurface;

   public LaunchpadController() {
      if (MidiPreferences.getInstance().getMidiMapping().equals(LaunchpadController.class.getName())) {
         this.midiMap = new LaunchpadMapping("novation_launchpad");
      }

   }

   @Override
   public final String getDeviceUmid() {
      return "novation_launchpad";
   }

   @Override
   public final ActionMap getActionMap() {
      // Built once, and later calls return the same map; close only calls readMidiMode on the
      // control surface if this has happened.
      if (this.actionMap == null) {
         this.controlSurface = new SamplePlayerController(this.midiReceiver, 1);
         this.actionMap = this.controlSurface.createActionMap();
      }

      return this.actionMap;
   }

   @Override
   public void close() {
      if (this.controlSurface != null) {
         // Runs before the receiver and the device are closed.
         this.controlSurface.readMidiMode();
      }

      // The shared closed flag is set whether or not a receiver or device exists.
      MidiManager.closed = true;
      if (this.midiReceiver != null) {
         this.midiReceiver.close();
      }

      if (this.midiDevice != null) {
         this.midiDevice.close();
      }

   }

   @Override
   public final String getDisplayName() {
      return "Novation Launchpad";
   }
}
