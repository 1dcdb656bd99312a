/*
 * On every change event, passes the host dialog's current scaleSlider value to
 * ImageEditorDialog.onValueChanged, reading the slider rather than the event's source.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ValueChangeListener implements ChangeListener {

  private ImageEditorDialog host;

  ValueChangeListener(ImageEditorDialog host) {
    this.host = host;
  }

  @Override
  public final void stateChanged(ChangeEvent arg0) {
    ImageEditorDialog.onValueChanged(this.host, this.host.scaleSlider.getValue());
  }
}
