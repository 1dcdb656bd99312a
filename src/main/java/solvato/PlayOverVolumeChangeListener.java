/*
 * Keeps the content panel's border title in step with the volume slider, shown as the localized
 * label, a colon and the slider's value string, such as 75%.
 */
package solvato;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PlayOverVolumeChangeListener implements ChangeListener {

  private JPanel panel;

  private SamplePlayerVolumePanel owner;

  PlayOverVolumeChangeListener(final SamplePlayerVolumePanel owner, final JPanel panel) {
    this.owner = owner;
    this.panel = panel;
  }

  @Override
  public final void stateChanged(final ChangeEvent changeEvent) {
    final Border border = panel.getBorder(); 
    if (border instanceof TitledPanelBorder2) {
      ( (TitledPanelBorder2) border).setTitle(owner.context.getText(
          "middleconsole/sampleplayer/dialog[@id='slot_configuration']/slider[@id='playover_volume']/label")
        + ": " + owner.volumeSlider.getValueString());
      // Repaints so the border is drawn with the new title.
      panel.repaint();
    }
  }
}
