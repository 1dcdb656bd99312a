/*
 * Opens the native ASIO control panel when the label is clicked, making that call on a new thread
 * rather than in the click handler.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AsioPanelClickListener extends MouseAdapter
{
	private AudioSettingsPanel owner;

	AsioPanelClickListener(AudioSettingsPanel panel1)
	{
	}

        @Override
	public final void mouseClicked(MouseEvent e)
        {
            Thread t = new Thread(new AsioPanelRunnable(this));
            t.start();
        }
}
