/*
 * On a click, has the panel log a GUID through createGuid and then calls the native quit, in that
 * order, so the log line is written before the application quits.
 */
package solvato;

import com.solvato.jnative.mac.JNativeMac;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class QuitButtonListener implements ActionListener {

    private MainPanel2 owner;

    QuitButtonListener(MainPanel2 _owner) {
        this.owner = _owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.createGuid();
        JNativeMac.QuitApp();
    }

}
