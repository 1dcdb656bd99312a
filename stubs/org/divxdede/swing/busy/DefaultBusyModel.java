/*
 * Stand-in for org.divxdede.swing.busy (a busy overlay for Swing components), which no registry
 * serves; used by UserPanel and MixRecordingPreferencesDialog. Built on the served JXLayer.
 */
package org.divxdede.swing.busy;

import javax.swing.DefaultBoundedRangeModel;

/** The usual busy model: every change is told to the change listeners. */
public class DefaultBusyModel extends DefaultBoundedRangeModel implements BusyModel {

    private static final long serialVersionUID = 1L;

    private boolean busy;
    private boolean cancellable;
    private boolean determinate;
    private String description;

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        if (this.busy != busy) {
            this.busy = busy;
            fireStateChanged();
        }
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        if (this.cancellable != cancellable) {
            this.cancellable = cancellable;
            fireStateChanged();
        }
    }

    public boolean isDeterminate() {
        return determinate;
    }

    public void setDeterminate(boolean determinate) {
        if (this.determinate != determinate) {
            this.determinate = determinate;
            fireStateChanged();
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        fireStateChanged();
    }
}
