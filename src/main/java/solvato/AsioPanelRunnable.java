/*
 * Makes the native ASIO control panel call on the thread that AsioPanelClickListener starts for
 * each click.
 */
package solvato;

final class AsioPanelRunnable implements Runnable
{
	private AsioPanelClickListener owner;

	AsioPanelRunnable(AsioPanelClickListener owner)
	{
	}


        @Override
	public final void run()
        {
            NativeAudioPlayer.openAsioControlPanel();
        }
}
