/*
 * Menu listener that ignores its event and only launches the help library's viewer; the test frame
 * in HelpWindow attaches it to its Help item.
 */
package solvato;

import com.solvato.jhelpbook.JHelpBook;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpAction implements ActionListener {
    public final void actionPerformed(ActionEvent actionEvent) {
        // opens the help viewer
        JHelpBook.launchHelpViewer();
    }
}
