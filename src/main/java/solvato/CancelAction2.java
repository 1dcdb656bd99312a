/*
 * Forwards each action event, such as a click on a track row's cancel button, to the upload
 * dialog's cancelSelected method.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelAction2 implements ActionListener
{

	private IPodUploadDialog controller;
	private TrackRenderer renderer;
	
	CancelAction2(TrackRenderer r, IPodUploadDialog p)
	{
		renderer = r;
		controller = p;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		controller.cancelSelected();

	}
	
}
