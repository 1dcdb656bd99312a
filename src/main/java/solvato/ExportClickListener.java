/*
 * Forwards button clicks to MidiRecorderPanel.exportPattern, which asks for a target file and
 * saves the recorded strokes there.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportClickListener implements ActionListener
{
    private MidiRecorderPanel panel;

    ExportClickListener( MidiRecorderPanel panel )
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        panel.exportPattern();
    }
}
