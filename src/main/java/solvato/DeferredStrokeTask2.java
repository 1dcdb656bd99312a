/*
 * Runnable run on the Swing event thread that turns a stroke's second data byte into a jog wheel
 * position for one deck of the owning handler's controller.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeferredStrokeTask2
    implements Runnable {

  private MidiStroke stroke;

  private int player;

  private DeferredStrokeHandler2 owner;

  DeferredStrokeTask2(DeferredStrokeHandler2 owner, MidiStroke stroke, int player) {
    this.owner = owner;
    this.stroke = stroke;
    this.player = player;
  }

  @Override
  public final void run() {
    // Example: getData2 64 gives 127 - 64 = 63 and resets the wheel; 0 gives 127; 200 gives -73,
    // clamped to 0, which is passed with midiCenterValue to setPosition.
    int data2;
    // invert data2 and clamp it to 0..127; 63 is treated as the resting position
    if ((data2 = Math.abs(Math.min(127,
                                   Math.max(0,
                                            127 - stroke.getData2())))) == 63)
    {
      owner.mixer.getDeck(player).getJogWheel().reset();
    } else {
      owner.mixer.getDeck(player).getJogWheel().setPosition(data2, owner.mixer.midiCenterValue);
    }
  }
}
