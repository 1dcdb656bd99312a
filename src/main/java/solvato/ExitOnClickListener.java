/*
 * Disposes the given dialog, then ends the whole JVM with status 0 when the button it is attached
 * to fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class ExitOnClickListener implements ActionListener{
	private JDialog dialog;
	
	
	ExitOnClickListener(JDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.dispose();
		System.exit(0);	
	}
	
}
