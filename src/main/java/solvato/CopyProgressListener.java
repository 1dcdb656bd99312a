/*
 * Relays copy progress events to a progress dialog. Each "evt.progress" event moves the dialog's
 * bar and sets a text line with two sizes, followed by either a remaining time or an estimating
 * notice. "evt.task_done" closes the dialog.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class CopyProgressListener implements PropertyChangeListener 
{
private ProgressDialog dialog;
private long lastProgress;

CopyProgressListener(final TrackCopier owner, final ProgressDialog dialog)
{
  this.dialog = dialog;
  this.lastProgress = 0;
}

public final void propertyChange(final PropertyChangeEvent e) 
{
  if (e.getPropertyName().equals("evt.progress")) {
    PlaybackState progress = (PlaybackState) e.getNewValue();
    this.dialog.setProgress(progress);
    // The time is shown only when the position moved by less than 5000 since the last event. On
    // the first event lastProgress is 0, so a position of 8000 shows the estimating text instead.
    if (Math.abs(progress.getPosition()-this.lastProgress) < 5000) {
      this.dialog.setMessage(String.format("%s von %s  -  noch %s", 
          FormatUtils.formatSize(progress.getTempo()), 
          FormatUtils.formatSize(progress.getPitch()), 
          FormatUtils.formatDuration(progress.getPosition())));
    }
    else {
      this.dialog.setMessage(String.format("%s von %s  -  %s", 
          FormatUtils.formatSize(progress.getTempo()), 
          FormatUtils.formatSize(progress.getPitch()), 
          "Estimating time remaining..."));
    }
    // Kept for the next event's comparison, whichever text was chosen.
    this.lastProgress = progress.getPosition();
  }
  else if (e.getPropertyName().equals("evt.task_done")) {
    this.dialog.dispose();
  }
}
}
