/*
 * Forwards "progress" property changes to the frame's progress bar and ignores every other
 * property name.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ProgressListener3 implements PropertyChangeListener {

  private MusicCheckerFrame engine;

  ProgressListener3(final MusicCheckerFrame engine) {
    this.engine = engine;
  }

  public final void propertyChange(final PropertyChangeEvent event) {
    if ("progress".equals(event.getPropertyName())) {
      // Assumes the new value is an Integer; any other type would throw ClassCastException here.
      int progress = (Integer) event.getNewValue();
      engine.progressBar.setValue(progress);
    }
  }

}
