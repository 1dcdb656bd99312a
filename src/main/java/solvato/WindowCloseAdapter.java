/*
 * Window listener that sends a window-closing request to the owning SampleSlotDialog's
 * closeDialog, the same method the close action listener calls.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter extends WindowAdapter
{
                private SampleSlotDialog owner;
                WindowCloseAdapter(SampleSlotDialog abstractdialog) {
                        owner = abstractdialog;
            }
        public final void windowClosing(WindowEvent windowevent) {
                        owner.closeDialog ();
            }
    }
