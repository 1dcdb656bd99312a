/*
 * Re-enables the dialog's skin list when a property change named task_done arrives; other events,
 * or a list not yet created, are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneListener4
  implements PropertyChangeListener
{
  private SkinChooserDialog dialog;

  TaskDoneListener4(SkinChooserDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void propertyChange(PropertyChangeEvent e)
  {
    if ((e.getPropertyName().equals("task_done")) &&
      (this.dialog.skinList != null)) {
      this.dialog.skinList.setEnabled(true);
    }
  }
}
