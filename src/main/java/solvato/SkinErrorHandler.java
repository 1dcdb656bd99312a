/*
 * Receives SAX parse problems while loadSkinFromUrl builds skin.xml, and marks that load as failed
 * by writing -1 into the one-element status array the method later returns. Each callback logs the
 * problem with the skin URL. error also shows a localized dialog, where the message's $1 is
 * replaced by the skin file path.
 */
package solvato;

import java.util.logging.Level;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

final class SkinErrorHandler implements ErrorHandler {

	private int[] status;

	SkinErrorHandler(ResourceManager skin, int[] status) {
		this.skin = skin;
		this.status = status;
	}

	@Override
	public final void warning(SAXParseException exception) {
		ResourceManager.logger.log(Level.WARNING, "Skin error (" + skin.skinUrl + ")", exception);
		status[0] = -1;
	}

	private ResourceManager skin;

	@Override
	public final void error(SAXParseException exception) {
		ResourceManager.logger.log(Level.WARNING, "Skin error on line =" + exception.getLineNumber() + "(" + skin.skinUrl + ")",
			exception);

		String title = skin.strings.lookup("setup/dialogs/dialog[@id='skin_corrupt_error']/title");
		String msg = skin.strings.lookup("setup/dialogs/dialog[@id='skin_corrupt_error']/message");
		DialogUtil.showError(AppContext4.getInstance(), msg.replace("$1", skin.skinUrl.getFile()), title);
		status[0] = -1;
	}

	@Override
	public final void fatalError(SAXParseException exception) {
		ResourceManager.logger.log(Level.WARNING,
			"Skin error on line =" + exception.getLineNumber() + "(" + skin.skinUrl + ")+", exception);
		status[0] = -1;
	}
}
