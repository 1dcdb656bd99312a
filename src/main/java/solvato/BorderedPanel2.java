/*
 * Panel variant for the import dialog whose layout hook installs a BorderLayout on the panel
 * itself.
 */
package solvato;

import java.awt.BorderLayout;

final class BorderedPanel2 extends PlaylistPanelBase {
    private ImportDialog dialog;

    BorderedPanel2(ImportDialog dialog) {
    }

    @Override
    protected final void buildLayout() {
        this.setLayout(new BorderLayout());
    }
}
