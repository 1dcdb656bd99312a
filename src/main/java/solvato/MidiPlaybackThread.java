/*
 * Replays the recorder's stored strokes on its own thread so the pauses don't block the UI, then
 * deselects the Play toggle on the event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

final class MidiPlaybackThread extends Thread
{
    final MidiRecorderPanel panel;

    MidiPlaybackThread( MidiRecorderPanel panel )
    {
        this.panel = panel;
    }

    @Override
    public final void run()
    {
        long prevTimestamp = 0;

            /* Loop over the recorded strokes, keeping their timing. */
            for( MidiStroke midiEvent : (ArrayList<MidiStroke>)panel.recorder.getRecordedStrokes() )
            {
                // A previous timestamp of 0 means no wait, so the first stroke is sent at once.
                if( prevTimestamp != 0 )
                {
                    long delta = midiEvent.getTime()-prevTimestamp;
                    // Scales the recorded gap by the slider value: a 200 ms gap becomes 300 ms at
                    // 150 and 100 ms at 50.
                    delta = (delta*panel.volumePercent)/100;
                    if( delta > 0 )
                    {
                        try {
                            MidiPlaybackThread.sleep( delta );
                        } catch (InterruptedException ex) {
                            // An interrupt ends only the current pause; the loop goes on with the
                            // next stroke.
                            ex.printStackTrace();
                        }
                    }
                }
                panel.recorder.send( midiEvent.getShortMessage(), System.currentTimeMillis() );
                prevTimestamp = midiEvent.getTime();
            }


        /* Release the play toggle button. */
        SwingUtilities.invokeLater( new ResetPlayToggle( this ) );
    }

}
