package solvato;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.adapters.JAXPDOMAdapter;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * parse and read an XML-file like a .properties file
 */
public abstract class XmlPropertiesFile {

	/** the properties file */
	protected File file;

	/** root-element */
	protected Element root;

	/** XML repository */
	protected Document document;

	/** for creating a document out of a DOM document */
	protected DOMBuilder builder;

	/** writes the document to a file */
	private XMLOutputter outputter;

	protected org.w3c.dom.Document domDocument;

	protected JAXPDOMAdapter adapter;

	/** creates new XMLPropertiesFile */
	protected XmlPropertiesFile() {
		// JDOM documents are built from DOM documents produced by the JAXP adapter.
		builder = new DOMBuilder("org.jdom.adapters.JAXPDOMAdapter");
		adapter = new JAXPDOMAdapter();
	}

	/** returns the properties file */
	public abstract File getFile();

	/** returns a new XML-Document */
	protected final Document newDocument() {
		// Returns null when the adapter cannot create a DOM document; the error is only printed.
		try {
			org.w3c.dom.Document w3cDoc = adapter.createDocument();
			return builder.build(w3cDoc);
		} catch (JDOMException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** returns a new XML-Document (newDocument under the name I18nLoader calls) */
	protected final Document createDocument() {
		return newDocument();
	}

	/** finds an attribute by element-name */
	private Attribute findAttribute(String elementName,
			String attributeName) {
		Element element = findElement(elementName);
		Attribute attr = element.getAttribute(attributeName);
		return attr;
	}

	/** finds an element by name */
	private Element findElement(String name) {
		return XmlPaths.getElement(root, name);
	}

	/** select a single node by xpath */
	private Element selectElement(String xPath) {
		try {
			// Any exception, including a result that is not an Element, is logged and yields null.
			return (Element) XPath.selectSingleNode(root.getDocument(), xPath);
		} catch (Exception e) {
			log.warning("Error! XPath: " + xPath + " - Error-Msg: "
					+ e.getMessage());
			return null;
		}
	}

	/** returns an integer attribute */
	private int getIntAttribute(String elementName, String attributeName) {
		// Returns -1 for a non-integer value, so callers cannot tell it apart from a stored -1.
		try {
			return findAttribute(elementName, attributeName).getIntValue();
		} catch (DataConversionException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** returns the value of an attribute */
	private String getAttributeValue(String elementName, String attributeName) {
		return findAttribute(elementName, attributeName).getValue();
	}

	/** returns the trimmed text-value of an element */
	private String getTextValue(String elementName) {
		return findElement(elementName).getTextTrim();
	}

	/** loads the properties */
	protected final void load() {
		// locateFile may swap in the fallback file. From then on save writes to the fallback file,
		// not to getFile.
		file = getFile();
		log.info("PropertiesFile: " + file);
		boolean exists = locateFile();
		// With neither file present, a blank document is written at once so the next load finds a
		// file.
		if (exists == false) {
			// create blank document
			document = newBlankDocument();

			log.info("CreateBlankProperties: doc=" + document);
			save();
		} else {
			// use existing document
			URL url = null;
			InputStream propertiesInputStream = null;
			try {
				url = file.toURL();
				propertiesInputStream = url.openStream();
			} catch (IOException e) {
				log.warning(e.getLocalizedMessage());
			}
			if (propertiesInputStream != null) {
				// The DOM is parsed only once. On a later load the cached domDocument is reused
				// and the stream is not read.
				if (domDocument == null) {
					try {
						domDocument = adapter.getDocument(
								propertiesInputStream, false);
					} catch (IOException e) {
						log.warning(e.getLocalizedMessage());
					} catch (JDOMException e) {
						log.warning(e.getLocalizedMessage());
					}
				}
				if (domDocument != null) {
					// create a JDOM-Document to find the elements
					document = builder.build(domDocument);
				}
				try {
					propertiesInputStream.close();
				} catch (IOException e) {
					log.warning(e.getLocalizedMessage());
				}
			}

			// Reached only when no document was parsed and none is held from an earlier load.
			if (document == null) {
				// fallback: create blank document
				log.info("CreateBlankProperties");
				document = newBlankDocument();
				System.out.println("doc = " + document);
				// If no blank document can be made, the fallback file is copied over the
				// properties file and load starts again.
				if (document != null) {
					save();
				} else {
					// restore the file from the fallback file and retry
					FileUtils3.copyFile(getFallbackFile(), getFile());
					load();
				}
			}
		}
		// root is set only here, so getRoot returns null until load has run.
		root = document.getRootElement();
	}

	/**
	 * tries to locate the saved properties file, else the fallback file.<br>
	 * returns true if one of them exists
	 * <br>
	 */
	private boolean locateFile() {
		// The main file is preferred. The fallback is used only when the main file is missing.
		if (file.exists()) {
			return true;
		} else if (getFallbackFile() != null && getFallbackFile().exists()) {
			file = getFallbackFile();
			return true;
		}
		return false;
	}

	/** returns the fallback file */
	protected abstract File getFallbackFile();

	/** resets the document */
	private void resetDocument() {
		document = newBlankDocument();
		log.info("CreateBlankProperties: doc=" + document);
		save();
	}

	/**
	 * returns a new blank document
	 */
	protected abstract Document newBlankDocument();

	/** saves the properties */
	protected final void save() {
		log.info("saveProperties: " + file);
		// Write errors are logged, not thrown, so callers cannot tell whether the save succeeded.
		saveTo(this.file);
	}

	/** saves the properties to a special file */
	private void saveTo(File file) {
		if (outputter == null)
			outputter = new XMLOutputter();
		try {
			FileOutputStream fileOutputstream = new FileOutputStream(file);
			try {
				outputter.output(document, fileOutputstream);
			} finally {
				fileOutputstream.close();
			}
		} catch (IOException e) {
			log.warning(e.getLocalizedMessage());
		}
	}

	/** sets an attribute value */
	private void setAttribute(String elementName, String attributeName,
			String value) {
		XmlPaths.setAttributeByPath(root,
				elementName, attributeName, value);
	}

	public final Element getRoot() {
		return this.root;
	}

	/**
	 * A field initializer runs before any constructor body, so subclass constructors can log.
	 */
	private Logger log = Logger.getLogger(getClass().getName());
}
