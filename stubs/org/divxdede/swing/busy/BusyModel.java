/*
 * Stand-in for org.divxdede.swing.busy (a busy overlay for Swing components), which no registry
 * serves; used by UserPanel and MixRecordingPreferencesDialog. Built on the served JXLayer.
 */
package org.divxdede.swing.busy;

import javax.swing.BoundedRangeModel;

/**
 * The busy state of a component: busy or not, whether the work can be cancelled, whether its
 * progress is known (then the range holds it), and a text describing the work.
 */
public interface BusyModel extends BoundedRangeModel {

    boolean isBusy();

    void setBusy(boolean busy);

    boolean isCancellable();

    void setCancellable(boolean cancellable);

    boolean isDeterminate();

    void setDeterminate(boolean determinate);

    String getDescription();
}
