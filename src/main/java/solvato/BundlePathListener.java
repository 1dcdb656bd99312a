/*
 * Forwards each click to the owning panel, which writes the application's bundle path into its log
 * area.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BundlePathListener implements ActionListener {
    private MainPanel2 owner;

    BundlePathListener(MainPanel2 _owner) {
        this.owner = _owner;
    }


    public final void actionPerformed(ActionEvent e) {
        owner.showBundlePath();
    }
}
