/*
 * A Swing timer calls actionPerformed on each tick. Each call reads the first level value from
 * each deck's spectrum buffer and both master values, and subtracts 1000 from each. It turns each
 * result into a count of lit LEDs and hands it to the controller, using deck numbers 1 and 2 and
 * true or false for the master sides. A meter is sent only when its value differs from the one
 * kept from the previous tick, so a steady level makes no MIDI traffic.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

final class MeterLevelUpdater implements ActionListener {
   private int lastLeftLevel;
   private int lastRightLevel;
   private int lastLeftCrossfade;
   private int lastRightCrossfade;
   private AudioData leftBuffer;
   private AudioData rightBuffer;
   private MixerController2 controller;

   MeterLevelUpdater(MixerController2 controller, AudioData leftBuffer, AudioData rightBuffer) {
      this.controller = controller;
      this.leftBuffer = leftBuffer;
      this.rightBuffer = rightBuffer;
      // Starting at -1 makes the first tick send every meter unless a value is exactly -1.
      this.lastLeftLevel = -1;
      this.lastRightLevel = -1;
      this.lastLeftCrossfade = -1;
      this.lastRightCrossfade = -1;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      IntBuffer leftLevels = this.leftBuffer.getSpectrumBuffer();
      IntBuffer rightLevels = this.rightBuffer.getSpectrumBuffer();
      IntBuffer masterLevels = AudioEngine.getMasterLevels();
      int leftLevel = leftLevels.get(0) - 1000;
      int rightLevel = rightLevels.get(0) - 1000;
      int leftMaster = masterLevels.get(0) - 1000;
      int rightMaster = masterLevels.get(1) - 1000;
      // levels are scaled to the six LEDs of a meter
      if(leftLevel != this.lastLeftLevel) {
         // Worked: a raw value of 5375 gives 4375, and 4375 * 6 / 13125 = 2 LEDs. Raw values below
         // 1000 clamp to 0, and 13125 or more clamp to 6.
         int ledCount = Math.min(6, Math.max(0, leftLevel * 6 / 13125));
         this.controller.setLedLevel(1, ledCount);
      }

      if(rightLevel != this.lastRightLevel) {
         int ledCount = Math.min(6, Math.max(0, rightLevel * 6 / 13125));
         this.controller.setLedLevel(2, ledCount);
      }

      // Master levels are passed on whenever they change, so a drop to silence clears the master
      // meter.
      if(leftMaster != this.lastLeftCrossfade) {
         int ledCount = Math.min(6, Math.max(0, leftMaster * 6 / 13125));
         this.controller.setMasterLedLevel(true, ledCount);
      }

      if(rightMaster != this.lastRightCrossfade) {
         int ledCount = Math.min(6, Math.max(0, rightMaster * 6 / 13125));
         this.controller.setMasterLedLevel(false, ledCount);
      }

      // The offset values are kept rather than the LED counts, so a change inside one LED step
      // still resends all six notes.
      this.lastLeftLevel = leftLevel;
      this.lastRightLevel = rightLevel;
      this.lastLeftCrossfade = leftMaster;
      this.lastRightCrossfade = rightMaster;
   }
}
