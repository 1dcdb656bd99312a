package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class RecordToggleListener implements ItemListener
{
    private MidiRecorderPanel panel;

    RecordToggleListener( MidiRecorderPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(ItemEvent e)
    {
        /* Make sure a recorder of midi events is present (NOTE: If this module is started from within
         * the main application, a receiver should already be present and added to the manager). */

        panel.recorder = MidiManager.getInstance().getMidiController();
        // The recorder is fetched again on every change and can replace an earlier one with null.
        // In that case nothing records and export keeps its state.
        if( panel.recorder == null )
        {
            return;
        }

        if( panel.recordToggle.isSelected() )
        {
            panel.recorder.startRecording();
        }
        else
        {
            panel.recorder.stopRecording();
        }

        // Export turns on only when strokes exist, so stopping an empty recording leaves it off.
        panel.exportButton.setEnabled( panel.recorder.getRecordedStrokes().size() > 0 );
    }
}
