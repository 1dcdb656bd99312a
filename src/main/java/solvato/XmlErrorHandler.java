/*
 * SAX error handler for I18nXmlLoader: warnings and fatal errors are only logged with the document
 * URL, while recoverable errors are also shown to the user in a message dialog. The dialog texts
 * come from the loader's ConfigLookup.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.JFrame;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

final class XmlErrorHandler implements ErrorHandler {

    private I18nXmlLoader loader;

    XmlErrorHandler(I18nXmlLoader iXmlLoader) {
        this.loader = iXmlLoader;
    }

    @Override
    public final void warning(SAXParseException ex) {
        loader.logger.log(Level.WARNING, "XML error (" + loader.xmlUrl + ")", ex);
    }

    @Override
    public final void error(SAXParseException ex) {
        loader.logger.log(Level.WARNING, "XML error (" + loader.xmlUrl + ")", ex);

        String title = loader.loader.getString("setup/dialogs/dialog[@id='locale_corrupt_error']/title");
        String message = loader.loader.getString("setup/dialogs/dialog[@id='locale_corrupt_error']/message");
        // "$1" in the message is replaced by the path part of the XML URL, and the dialog's parent
        // is the first frame from getFrames, so at least one frame must exist.
        DialogUtil.showMessage(JFrame.getFrames()[0], message.replace("$1", loader.xmlUrl.getFile()), title);
    }

    @Override
    public final void fatalError(SAXParseException ex) {
        // Fatal errors are only logged here, and no dialog is shown.
        loader.logger.log(Level.WARNING, "XML error (" + loader.xmlUrl + ")", ex);
    }
}
