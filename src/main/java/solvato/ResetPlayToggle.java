/*
 * Deselects the Play toggle of the thread's panel; MidiPlaybackThread posts it to the event thread
 * when playback ends.
 */
package solvato;

final class ResetPlayToggle implements Runnable
{
    private MidiPlaybackThread thread;

    ResetPlayToggle( MidiPlaybackThread thread )
    {
        this.thread = thread;
    }
    @Override
    public final void run()
    {
        thread.panel.playToggle.setSelected( false );
    }
}
