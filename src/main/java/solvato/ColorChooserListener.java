/*
 * Forwards each click on the panel's color button to the owning panel, which opens the native
 * color chooser.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColorChooserListener implements ActionListener {

    private  MainPanel2 owner;

    ColorChooserListener(MainPanel2 _owner) {
        this.owner = _owner;
    }


    public final void actionPerformed(ActionEvent e) {
        owner.showColorChooser();
    }
}
