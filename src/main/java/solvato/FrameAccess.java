/*
 * Returns the first entry of Frame.getFrames(), calling MainWindow2.getInstance() when that entry
 * is null.
 */
package solvato;

import java.awt.Frame;

import javax.swing.JFrame;

public final class FrameAccess extends MessageBox {

    public static Frame findFrame() {
        Frame frm = JFrame.getFrames()[0];
        if (frm == null) {
            MainWindow2.getInstance();
        }
        return frm;
    }

}
