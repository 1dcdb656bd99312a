/*
 * Asks for confirmation using the localized purchase button text as the title and an open-website
 * message. Only a YES answer opens the fixed purchase page in the desktop browser through
 * Desktop.browse.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.desktop.DesktopException;

final class PurchaseLinkListener2 implements ActionListener {
	private ActivationDialog2 owner;
	PurchaseLinkListener2(ActivationDialog2 owner){
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent ev) {
		String key = "activation/jdialog[@id='activation']/jbutton[@id='purchase']/text";
		String label = this.owner.resources.getText(key);
		key = "activation/messages/message[@id='open_website']";
		String msg = this.owner.resources.getText(key);
		int res;
		if ((res = FrameAccess.showConfirmDialog(ActivationDialog2.instance, msg, label, javax.swing.JOptionPane.YES_OPTION)) == javax.swing.JOptionPane.YES_OPTION) {
			// open browser
			try {
				// Browser failures and the checked URL exception are both only logged as warnings;
				// the user sees no further message.
				Desktop.browse(
						new URL("http://www.product.example/index.php?c=cHVyY2hhc2U=&uma=4"));
			} catch (DesktopException e) {
				this.owner.logger.log(Level.WARNING, "", e);
			} catch (MalformedURLException murle) {
				this.owner.logger.log(Level.WARNING, "", murle);
			}
		}
	}

}
