/*
 * Change listener that asks the file archive panel to schedule a refresh, but only while the
 * panel's fa_isIntelligentFALoading preference is on.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class IntelligentFaListener implements ChangeListener {
    private FileArchivePanel2 view;

    IntelligentFaListener(FileArchivePanel2 panel) {
        this.view = panel;
    }

    public final void stateChanged(ChangeEvent event) {
        if (this.view.preferences.fa_isIntelligentFALoading()) {
            this.view.scheduleRefresh();
        }
    }
}
