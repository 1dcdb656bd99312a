/*
 * Loads the XML text bundle for the current locale from classpath resources under /res/i18n/. The
 * loader is a lazily created singleton. When created, it remembers a base file named i18n.xml and
 * a locale. resetDocument turns that base name into a language-specific resource name and falls
 * back to the English bundle when none exists. loadDocument then parses the chosen resource into
 * the inherited document fields. setLocale repeats this cycle so the loaded text follows a new
 * locale.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

import org.jdom.Document;
import org.jdom.JDOMException;

/**
 * Loads an i18n Bundle. The file-names must have the structure: "i18n_LocaleAbbreviation.xml" <br>
 * Example:
 *
 * <pre> i18n_en.xml, i18n_de.xml</pre>
 *
 */
public final class I18nLoader
    extends XmlPropertiesFile {

    /**
     * This is the shared loader. locateFile or saveTo creates it on first use, under the class
     * lock.
     */
    private static I18nLoader instance;
    private Locale           locale = Locale.ENGLISH;
    private Logger           logger = Logger.getLogger(getClass().getName());

    /**
     * Creates a new instance of I18nLoader.
     */
    private I18nLoader(File inFile) {
        // The locale comes from the Swing defaults table, and English is used when that table has
        // none.
        locale = UIManager.getDefaults().getDefaultLocale();

        if (locale == null) {
            locale = Locale.ENGLISH;
        }

        // A null file means the base name i18n.xml beside the bundled i18n_en.xml resource. Only
        // its name is used later, to look up the localized variant.
        if (inFile == null) {
            String path = getClass().getResource("/res/i18n/i18n_en.xml").getFile();
            File defaultFile = new File(new File(path).getParentFile(), "i18n.xml");
            this.file = defaultFile;
        } else {
            this.file = inFile;
        }
    }

    /**
     * The first call creates the loader and loads the document for the current locale. Later calls
     * return the same instance without loading again.
     */
    static synchronized I18nLoader locateFile() {
        if (instance == null) {
            instance = new I18nLoader(null);
            instance.resetDocument();
        }

        return instance;
    }

    /**
     * Creates the instance in the same way as locateFile, but from a given base file. Once an
     * instance exists, inFile is ignored.
     */
    private static synchronized I18nLoader saveTo(File inFile) {
        if (instance == null) {
            instance = new I18nLoader(inFile);
            instance.resetDocument();
        }

        return instance;
    }

    @Override
    public final File getFile() {
        return file;
    }

    private void setFile(File value) {
        file = value;
    }

    @Override
    protected final Document newBlankDocument() {
        Document doc = createDocument();

        return doc;
    }

    @Override
    protected final File getFallbackFile() {
        return new File(getClass().getResource("/res/i18n/i18n_en.xml").getFile());
    }

    void resetDocument() {
        String path = file.getPath();

        // The language code goes in before ".xml". For example, i18n.xml with German becomes
        // i18n_de.xml. Only the name part is then looked up under /res/i18n/.
        path = TextUtils.replace(path, ".xml", "_" + locale.getLanguage() + ".xml");

        URL loadUrl = null;

        if ((loadUrl = getClass().getResource("/res/i18n/" + new File(path).getName()))
                == null) {
            // When there is no resource for the language, the English bundle's name is used for
            // the second lookup.
            logger.info("I18n-File not exists: " + path + " -> Try to use backup-file: "
                    + getFallbackFile());

            path = getFallbackFile().getPath();
            loadUrl = getClass().getResource("/res/i18n/" +
                    new File(path).getName());
        }

        logger.info("Load i18n-file=" + path);

        loadDocument(loadUrl);
    }

    /**
     * A new locale triggers a reload at once. A PropertyFileException raised while reloading is
     * logged, not passed to the caller.
     */
    void setLocale(Locale value) {
        locale = value;

        try {
            if (false) {
                throw (PropertyFileException) null;
            }
            resetDocument();
        } catch (PropertyFileException pfe) {
            logger.log(Level.WARNING, "", pfe);
        }
    }

    private boolean loadFromUrl(URL url) {
        if (url == null) {
            return false;
        }

        // file is switched to the URL's path before loading, so getFile reports the loaded source.
        file = new File(url.getFile());
        loadDocument(url);

        return true;
    }

    private void loadDocument(URL url) {
        // If the stream cannot be opened, nothing is parsed and the fields keep their values.
        // Parse errors are only logged, and an opened stream is always closed afterwards.
        InputStream input = null;

        try {
            input = url.openStream();
        } catch (IOException ioe) {
            logger.log(Level.WARNING, "", ioe);
        }

        if (input != null) {
            try {
                // Parsing takes two steps. The adapter first builds a DOM document without
                // validation (false). The builder then converts it to a JDOM Document, whose root
                // element is cached.
                domDocument = adapter.getDocument(input, false);
                document = builder.build(domDocument);
                root = document.getRootElement();
            } catch (IOException ioe) {
                logger.warning(ioe.getLocalizedMessage());
            } catch (JDOMException jde) {
                logger.warning(jde.getMessage());
            }
        }

        if (input != null) {
            try {
                input.close();
            } catch (IOException ioe) {
                logger.log(Level.WARNING, "", ioe);
            }
        }
    }

    /** Root element of the loaded i18n document (null before a load succeeded). */
    final org.jdom.Element getRootElement() {
        return getRoot();
    }

    final Document getDocument() {
        return document;
    }
}
