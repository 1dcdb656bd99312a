/*
 * Sends the stroke's raw second data byte straight to the master gain volume slider as its volume,
 * with no scaling and without using the int argument.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LevelStroke extends MidiStrokeAction
{
  private final HerculesDeckController owner;

  @Override
  public final void perform(final MidiStroke stroke, final int data2)
  {
    MasterEffectsPanel.getInstance().getVolumeGainPanel().getVolumeSlider().setVolume(stroke.getData2());
  }

  LevelStroke(final HerculesDeckController owner0)
  {
    owner = owner0;
  }
}
