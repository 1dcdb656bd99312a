package solvato;

import com.solvato.model.pn.NativeSwingSetter;

import javax.swing.SwingUtilities;

/**Simple setter which executes the responds of the native player layer on the EDT.
 */
final class EdtProgressSetter extends NativeSwingSetter
{
    final ReplayGainWorker owner;

    /**Constructor. */
    EdtProgressSetter( ReplayGainWorker owner )
    {
        this.owner = owner;
    }
    /**
     * @see com.solvato.model.pn.NativeSwingSetter#setValue(int)
     */
    @Override
    public final void setValue( int progress )
    {
        // The native layer calls this from the analysis thread. Each value goes to the EDT in its
        // own runnable, so the bar is only touched there.
        SwingUtilities.invokeLater( new ProgressUpdater2( this, progress ) );
    }
}
