/*
 * Forwards button clicks to MidiRecorderPanel.importPattern, which lets the user pick a pattern
 * file and loads its strokes into the recorder.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportClickListener  implements ActionListener
{
    private MidiRecorderPanel panel;

    ImportClickListener( MidiRecorderPanel panel )
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        panel.importPattern();
    }

}
