/*
 * Scales a stroke's second data byte onto the sampler volume slider's range and sets the slider
 * without the usual notification path.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogScrollStroke extends MidiStrokeAction
{
  private final HerculesDeckController owner;

  @Override
  public final void perform(final MidiStroke stroke, final int deck)
  {
    final PanelRegistry panels;
    final SamplerWidget source = (panels = PanelRegistry.getInstance()).samplerPanel;
    final SamplePlayerPanel panel = source.getVolumePanel();
    final VolumeSlider4 slider = panel.getVolumeSlider();
    // Multiplying before dividing keeps precision. For example, 64 with maximum 100 and
    // ledMaxValue 127 gives 6400 / 127 = 50, truncated.
    final int v = (stroke.getData2() * slider.getMaximum()) / owner.ledMaxValue;
    slider.setValueSilently(v, false);
  }

  JogScrollStroke(final HerculesDeckController owner0)
  {
    owner = owner0;
  }
}
