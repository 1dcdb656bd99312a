/*
 * Lazily created singleton that parses a language XML file with JDOM and reports whether it is
 * usable. loadAndValidate runs loadXml, which clears the previous document, turns the URL's path
 * into a File and parses it without validation or external entities. Any read or parse failure is
 * logged and leaves rootElement null. Element lookups go through XmlPaths and need a loaded root.
 * XmlErrorHandler reads the package-visible logger, xmlUrl and loader fields to report parser
 * problems.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public final class I18nXmlLoader {

    private static I18nXmlLoader instance;
    Logger logger = Logger.getLogger(getClass().getName());
    private File xmlFile;
    URL xmlUrl;
    private Document document;
    private Element rootElement;
    ConfigLookup loader;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized I18nXmlLoader getInstance() {
        if (instance == null) {
            instance = new I18nXmlLoader();
        }
        return instance;
    }

    private I18nXmlLoader() {
        loader = ConfigLookup.getInstance();
    }

    /*
     * Loads the xml document from the given url without validating it.
     */
    private void loadXml(URL i18nUrl) {
        // The document and root are cleared before parsing, so a failed load never leaves the
        // previous file's root behind; loadAndValidate relies on rootElement being null after a
        // failure.
        xmlUrl = i18nUrl;
        document = null;
        rootElement = null;
        logger.info("Checking XML " + i18nUrl);

        try {
            // Only the path part of the URL is kept, so the file is read from the local file
            // system; a null URL fails here with a NullPointerException, which is caught and
            // logged.
            xmlFile = new File(i18nUrl.getFile());
            logger.info("XML " + xmlUrl + " loaded  = " + xmlFile);
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Couldn't load xmlFile from  = " + xmlFile, ex);
            return;
        }

        SAXBuilder builder = new SAXBuilder();
        builder.setValidation(false);
        // Turning off external general and parameter entities stops the parser from pulling in
        // files or URLs that the document references.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Recoverable parser errors also pop up a message dialog through XmlErrorHandler, while
        // warnings and fatal errors are only logged there.
        builder.setErrorHandler(new XmlErrorHandler(this));

        try {
            document = builder.build(xmlFile);
        } catch (JDOMException ex) {
            logger.log(Level.WARNING, "XML error. Couldn't build xml " + i18nUrl, ex);
            return;
        } catch (IOException ex) {
            logger.log(Level.WARNING, "XML error. Couldn't read xml " + i18nUrl, ex);
            return;
        }
        logger.fine("I18n xml document created. doc = " + document);
        rootElement = document.getRootElement();
    }

    private Element findElement(String path) {
        return XmlPaths.getElementWithTimeout(rootElement, path);
    }

    private URL resolveXmlUrl(String resource) {
        if (resource != null) {
            try {
                String spec = "xml:" + xmlUrl.toExternalForm() + "!" + resource;
                return new URL(spec);
            } catch (MalformedURLException ex) {
                logger.warning(ex.getLocalizedMessage());
                return null;
            }
        }
        return null;
    }

    private Element findElementById(String elementName, String valueOfAttribute) {
        // This matches elements with the given name whose id attribute equals the given value.
        Attribute attribute = new Attribute("id", valueOfAttribute);
        return XmlPaths.getElementByAttribute(rootElement, elementName, attribute);
    }

    private URL getXmlUrl() {
        return xmlUrl;
    }

    private String getVersion() {
        // A missing element makes this throw a NullPointerException, unlike getLanguageType, which
        // checks for null.
        return findElement("meta/version").getTextTrim();
    }

    private String getAuthor() {
        return findElement("meta/author").getTextTrim();
    }

    private String getLanguage() {
        return findElement("meta/language").getTextTrim();
    }

    private String getDate() {
        return findElement("meta/date").getTextTrim();
    }

    private int getLanguageType() {
        Element languageTypeElem = findElement("meta/languageType");

        if (languageTypeElem != null) {
            String languageTypeStr = languageTypeElem.getTextTrim();

            try {
                // The text is trimmed first, so " 12 " parses to 12; empty or non-numeric text is
                // logged and falls through to -1.
                return Integer.valueOf(languageTypeStr);
            } catch (NumberFormatException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
        // -1 covers both a missing element and unparsable text.
        return -1;
    }

    /*
     * Loads the xml language file and checks its language type.
     *
     * @param url of xml document
     * @return true if the language type of the document is 26
     */
    public final boolean loadAndValidate(URL i18nUrl) {
        loadXml(i18nUrl);
        // A null root means loadXml could not read or parse the file.
        if (rootElement == null) {
            return false;
        }
        int type = getLanguageType();

        // Only a languageType of exactly 26 is accepted; -1 or any other number gives false.
        if (type == 26) {
            return true;
        }
        return false;
    }
    private int slot1;
    private int slot2;
    private int slot3;
    private int slot4;
    private int slot5;
    private int slot6;
    private int slot7;
    private int slot8;
    private int slot9;
    private int slot10;
    private int slot11;
    private int slot12;
    private int slot13;
    private int slot14;
    private int slot15;
    private int slot16;
    private int slot17;
    private int slot18;
    private int slot19;
    private int slot20;
    private int slot21;
    private int slot22;
    private int slot23;
    private int slot24;
    private int slot25;
    private int slot26;
    private int slot27;
    private int slot28;
}
