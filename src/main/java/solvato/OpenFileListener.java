/*
 * Reveals the file whose path is the clicked hyperlink's action command, which for a link with no
 * command set is its text.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import org.jdesktop.swingx.JXHyperlink;

final class OpenFileListener implements ActionListener{
	private JXHyperlink link;
	
	OpenFileListener(JXHyperlink link){
		this.link = link;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		String path = link.getActionCommand();
		DesktopUtils.revealFile(new File(path));
	}
}
