/*
 * Forwards each click on the font button to the owning panel, which opens the native font chooser.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FontChooserListener2 implements ActionListener {

    private  MainPanel2 owner;

    FontChooserListener2(MainPanel2 _owner) {
        this.owner = _owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.showFontChooser();
    }

}
