/*
 * Applies one relative knob stroke to a Swing slider, clamped to the slider's bounds.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.JSlider;

/**
 * Moves a mixer control by the relative value of a knob stroke (0..63 up, 64..127 down as
 * -64..-1), within the control's range. Runs on the event dispatch thread.
 */
final class NudgeFirstSliderTask implements Runnable {

  private final MidiStroke stroke;
  private final JSlider target;

  NudgeFirstSliderTask(Object handler, MidiStroke stroke, JSlider target) {
    this.stroke = stroke;
    this.target = target;
  }

  @Override
  public void run() {
    // A null slider makes the task do nothing.
    if (target == null) {
      return;
    }
    int data2 = stroke.getData2();
    // Values 0 to 63 are added as is, and 64 to 127 wrap negative. For example, 3 gives +3, 127
    // gives -1 and 65 gives -63.
    int delta = data2 < 64 ? data2 : data2 - 128;
    int value = target.getValue() + delta;
    // Clamped into range: a value of 98 with a maximum of 100 and a delta of +5 gives 103, which
    // is set as 100.
    target.setValue(Math.max(target.getMinimum(), Math.min(target.getMaximum(), value)));
  }
}
