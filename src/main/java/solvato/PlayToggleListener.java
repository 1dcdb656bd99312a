/*
 * Starts a MidiPlaybackThread on each state change of the Play toggle, whether selecting or
 * deselecting. If the panel has no controller, it first fetches one from MidiManager.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PlayToggleListener implements ItemListener
{
    private MidiRecorderPanel panel;

    PlayToggleListener( MidiRecorderPanel panel )
    {
        this.panel = panel;
    }
    @Override
    public final void itemStateChanged( ItemEvent e )
    {
        if (panel.recorder==null)
        {
            panel.recorder = MidiManager.getInstance().getMidiController();
        }
        MidiPlaybackThread thread = new MidiPlaybackThread( panel );
        thread.start();
    }
}
