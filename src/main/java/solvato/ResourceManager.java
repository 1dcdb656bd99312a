/*
 * Loads a skin packaged as a jar holding skin.xml and exposes its parsed XML, metadata, fonts and
 * color schemes. loadSkin runs loadSkinFromUrl, which opens the jar, parses skin.xml with the
 * shared SAX builder, checks the skin type and reads the global fields. It then compares a
 * checksum of the jar entries with the manifest value. A good skin gets its look and feel or
 * themepack installed, while a corrupt or outdated one makes it load the default skin from the
 * preferences. Instance element lookups read rootElement, so they need a prior successful load.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * getInstance keeps one shared instance, a Skin2; each load replaces the fields of that object, so
 * the last load wins.
 */
public class ResourceManager {
	/**
	 * Cached KeyLabel list built by loadColorSchemes; null means it must be rebuilt from the
	 * current document.
	 */
	private Vector colorSchemes;

	private static int SKIP_TYPE_1 = 1;
	private static int SKIP_TYPE_2 = 2;
	private static int SKIP_TYPE_3 = 3;
	private static int SKIP_TYPE_4 = 4;
	private static int SKIP_TYPE_5 = 5;
	private static int SKIP_TYPE_6 = 6;
	private static int SKIP_TYPE_7 = 7;
	private static int SKIP_TYPE_8 = 8;
	private static int SKIP_TYPE_9 = 9;
	private static int SKIP_TYPE_10 = 10;
	private static int SKIP_TYPE_11 = 11;
	private static int SKIP_TYPE_12 = 12;
	private static int SKIP_TYPE_13 = 13;
	private static int SKIP_TYPE_14 = 14;
	private static int SKIP_TYPE_15 = 15;
	private static int SKIP_TYPE_16 = 16;
	private static int SKIP_TYPE_17 = 17;
	private static int SKIP_TYPE_18 = 18;
	private static int SKIP_TYPE_19 = 19;
	private static int SKIP_TYPE_20 = 20;

	/**
	 * Status codes: 1 is success and negatives name the failure. SkinErrorHandler writes -1, the
	 * same value as RET_LOAD_FAILED, into the result of an otherwise completed parse.
	 */
	private static int RET_OK = 1;
	private static int RET_LOAD_FAILED = -1;
	private static int RET_OLD_SKIN_TYPE = -2;
	private static int RET_CORRUPT = -3;
	private static int RET_ERROR_4 = -4;
	private static int RET_ERROR_5 = -5;

	/**
	 * A skin loads only if skin/skintype parses to exactly 20; with no skintype element the type
	 * stays 1, so loadSkinFromUrl returns RET_OLD_SKIN_TYPE.
	 */
	private static int SUPPORTED_SKIN_TYPE = SKIP_TYPE_20;

	private static ResourceManager instance;

	// number of times the default skin failed to load because of an old skin type
	private static int defaultSkinFailures = 0;

	/**
	 * Synchronized so that concurrent first calls create only one Skin2.
	 */
	public static synchronized ResourceManager getInstance() {
		if (instance == null)
			instance = new Skin2();
		return instance;
	}

	/**
	 * One builder serves all loads with parser reuse on; each load installs a new SkinErrorHandler
	 * on it before building.
	 */
	private static SAXBuilder saxBuilder;
	static {
		saxBuilder = new SAXBuilder();
		saxBuilder.setReuseParser(true);
		saxBuilder.setValidation(false);

		saxBuilder.setFeature("http://xml.org/sax/features/validation", false);
		saxBuilder.setFeature("http://apache.org/xml/features/validation/schema", false);
		saxBuilder.setFeature("http://apache.org/xml/features/validation/schema-full-checking", false);

		// skins come from arbitrary jar files, so do not resolve external entities
		saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	}

	/**
	 * Localized text lookups for dialog titles and messages, also read by SkinErrorHandler.
	 */
	ConfigLookup strings;

	private Document skinDocument;
	private Element rootElement;
	private int skinType;
	/**
	 * URL of the skin last passed to loadSkinFromUrl; it is set before the jar is opened, so it
	 * changes even when loading fails.
	 */
	URL skinUrl;

	private String copyright;

	private String author;
	private String licence;
	private String licenceName;
	private String version;
	private URL previewUrl;
	private String description;
	private String themePackSrc;

	private boolean nativeLookAndFeel = false;

	public final URL getPreviewUrl() {
		return previewUrl;
	}

	public final String getAuthor() {
		return author;
	}

	public final String getCopyright() {
		return copyright;
	}

	public final String getDescription() {
		return description;
	}

	private String getLicence() {
		return licence;
	}

	public final String getLicenceName() {
		return licenceName;
	}

	/**
	 * Returns the name of the skin.
	 * 
	 * @return Returns the skin name
	 */
	public final String getSkinName() {
		return skinName;
	}

	private String skinName;

	/**
	 * Kept between loads: a skin without skin/size keeps the previous skin's dimensions, and only
	 * a non-numeric width or height resets them to 1024 x 768.
	 */
	private Dimension size = new Dimension(1024, 768);

	public final Dimension getSize() {
		return size;
	}

	public final int getSkinType() {
		return skinType;
	}

	public final URL getSkinUrl() {
		return skinUrl;
	}

	public final String getVersion() {
		return version;
	}

	/**
	 * Font per id from lnf/fonts; loads add or replace entries without clearing the map, so ids
	 * from an earlier skin stay present.
	 */
	private HashMap fonts = new HashMap();

	private JarFile skinJar;
	private InputStream skinStream;

	private JarFile getSkinJar() {
		return skinJar;
	}

	/**
	 * Assigned in the constructor, so static users such as parseFont and SkinErrorHandler see it
	 * only after an instance exists.
	 */
	static Logger logger;

	ResourceManager() {
		super();
		logger = Logger.getLogger(getClass().getName());
		strings = ConfigLookup.getInstance();
	}

	public final Element getElement(String path) {
		return XmlPaths.getElement(rootElement, path);
	}

	public final Element getElementById(String path, String id) {
		Attribute searchAtt = new Attribute("id", id);
		return XmlPaths.getElementByAttribute(rootElement, path, searchAtt);
	}

	/** Loads the skin at the URL (see loadSkin) and gives its root element. */
	public final Element getElement(URL skinPath) {
		loadSkin(skinPath);
		return rootElement;
	}

	/** Same as getElementById. */
	public final Element getElement(String path, String id) {
		return getElementById(path, id);
	}

	/**
	 * Formats width and height with " x ", for example 1024 x 768 for the default size.
	 */
	public final String getSizeText() {
		StringBuilder text = new StringBuilder();
		text.append(size.width).append(" x ").append(size.height);
		return text.toString();
	}

	public final boolean isBasic() {
		if (licence.equals("basic"))
			return true;
		return false;
	}

	/**
	 * An empty licence also counts as free, and isHome gives true for it too.
	 */
	public final boolean isFree() {
		if (licence.equals("free") || licence.length() <= 0)
			return true;
		return false;
	}

	public final boolean isHome() {
		if (licence.equals("home") || licence.length() <= 0)
			return true;
		return false;
	}

	public final boolean isProfessional() {
		if (licence.equals("professional"))
			return true;
		return false;
	}

	public final boolean isProfessionalVe() {
		if (licence.equals("professional_ve"))
			return true;
		return false;
	}

	public final int loadSkin(URL skinPath) {
		return applySkin(skinPath, false);
	}

	private int applySkin(URL skinPath, boolean copying) {
		int retCode;
		// The checksum test runs only after a successful parse; a manipulated jar turns RET_OK
		// into RET_CORRUPT.
		if ((retCode = loadSkinFromUrl(skinPath, false)) == RET_OK) {
			if (isManipulated()) {
				retCode = RET_CORRUPT;
			}
		}
		// Cases use the literal values of RET_OK (1), RET_CORRUPT (-3) and RET_OLD_SKIN_TYPE (-2).
		// RET_LOAD_FAILED and other codes fall to default and are returned with no fallback.
		switch (retCode) {
		case 1:
			SkinParser.setSkinUrl(skinPath);

			if (nativeLookAndFeel) {
				Theme.getInstance().setupLookAndFeel();
			} else {
				/* setup skinpack */
				InputStream skinpackStream = null;
				// A themePackSrc starting with cp: names a classpath resource after the prefix, so
				// cp:/res/x.zip opens /res/x.zip. Any other value is looked up as an entry inside
				// the skin jar.
				if (themePackSrc.startsWith("cp:")) {
					try {
						String skinPackSrc = themePackSrc.substring("cp:".length());
						URL skinResource = getClass().getResource(skinPackSrc);
						skinpackStream = skinResource.openStream();
					} catch (Exception e) {
						logger.log(Level.WARNING, "", e);
					}
				} else {
					// scan for skinpack zip within skin
					JarEntry skinpackEntry = skinJar.getJarEntry(themePackSrc);
					if (skinpackEntry != null) {
						try {
							skinpackStream = skinJar.getInputStream(skinpackEntry);
						} catch (IOException e) {
							logger.log(Level.WARNING, "", e);
						}
					}
				}

				// fallback to themepack from java resources
				if (skinpackStream == null) {
					// Reached when the classpath resource or jar entry was missing or failed to
					// open.
					try {
						URL skinResource = getClass().getResource("/res/skins/umthemepack2_1.zip");
						skinpackStream = skinResource.openStream();
					} catch (Exception e) {
						logger.log(Level.WARNING, "", e);
					}
				}

				// apply the themepack
				if (skinpackStream != null) {
					try {
						Theme.getInstance().applySkinPack(skinpackStream);
					} catch (Exception e) {
						logger.log(Level.WARNING, "", e);
					}
				} else {
					logger.warning("Couldn't found themepack = " + themePackSrc);
				}
			}

			break;
		// Unless copying, the user is told the skin is corrupt before the default skin is loaded
		// in its place.
		case -3:
			logger.info("Failed loading skin " + skinPath + ". ret-code=" + retCode);
			if (!copying) {
				String title = strings.lookup("errors/jdialog[@id='skin_corrupt']/title");
				String message = strings.lookup("errors/jdialog[@id='skin_corrupt']/message");
				DialogUtil.showError(AppContext4.getInstance(), message, title);
			}

			applySkin(SystemPreferences.getInstance().getDefaultSkin(), false);

			break;
		case -2:
			logger.info("Failed loading skin " + skinPath + ". old skin type. use default skin of current version");
			// defaultSkinFailures is only raised while the default skin is being applied, so an
			// old-type result for the default skin shows the fatal dialog and exits.
			if (defaultSkinFailures > 0) {
				DialogUtil.showFatalError(new DialogFrame("SolvaTo"), "The default skin of SolvaTo is corrupt. Please reinstall SolvaTo.");
				System.exit(0);
				break;
			}
			defaultSkinFailures++;
			applySkin(SystemPreferences.getInstance().getDefaultSkin(), copying);
			defaultSkinFailures--;
			// Records the default skin's file as the selected skin in the preferences, after the
			// default has been applied.
			SystemPreferences.getInstance().setSkin(new File(SystemPreferences.getInstance().getDefaultSkin().getFile()));
			break;
		default:
			break;
		}
		return retCode;
	}

	/**
	 * Parses the skin again without the manipulation check, themepack setup or fallbacks that
	 * loadSkin adds, and reports the code directly.
	 */
	public final int reloadSkin(URL skinPath) {
		return loadSkinFromUrl(skinPath, false);
	}

	public final boolean isNativeLookAndFeel() {
		return nativeLookAndFeel;
	}

	public final String getThemePackSrc() {
		return themePackSrc;
	}

	private void loadDefaultSkin() {
		applySkin(SystemPreferences.getInstance().getDefaultSkin(), false);
	}

	public final int loadSkinFromUrl(URL skinPath, boolean copying) {
		// A one-element array lets SkinErrorHandler change the result while the parse runs; it is
		// what the method returns once every step passes.
		final int[] retCode = new int[] { RET_OK };
		skinUrl = skinPath;

		logger.info("Loading Skin " + skinPath);

		try {
			// Opens the jar at the URL's file part; an unreadable file returns RET_LOAD_FAILED
			// before any field changes except skinUrl.
			skinJar = new JarFile(skinPath.getFile());
			logger.info("Skin " + skinUrl + " loaded  = " + skinJar);
		} catch (IOException e) {
			logger.log(Level.WARNING, "Couldn't load skin from  = " + skinPath.getFile(), e);
			return RET_LOAD_FAILED;
		}

		try {
			// Any failure to open skin.xml, including a jar without that entry, returns
			// RET_LOAD_FAILED.
			JarEntry skinEntry = skinJar.getJarEntry("skin.xml");
			skinStream = skinJar.getInputStream(skinEntry);
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
			return RET_LOAD_FAILED;
		}

		saxBuilder.setErrorHandler(new SkinErrorHandler(this, retCode));

		try {
			// Errors reported to the handler set the result to -1, but unless the parser then
			// throws, parsing and field reading continue.
			skinDocument = saxBuilder.build(skinStream);
		} catch (JDOMException e) {
			logger.log(Level.WARNING, "Skin error. Couldn't build skin " + skinPath, e);
			return RET_LOAD_FAILED;
		} catch (IOException e) {
			logger.log(Level.WARNING, "Skin error. Couldn't read skin " + skinPath, e);
			return RET_LOAD_FAILED;
		}
		rootElement = skinDocument.getRootElement();

		/* Parse skin version */
		resetSkinType();
		// The type check comes before readSkinFields, so an outdated skin leaves the previous
		// skin's metadata in place.
		if (!hasSupportedSkinType())
			return RET_OLD_SKIN_TYPE;

		readSkinFields(copying);

		logger.info("skin successfully loaded.");
		return retCode[0];
	}

	/**
	 * Opens skin.xml in the current skinJar again and returns its whole text, or null when reading
	 * fails; ImageLoader2 scans this text for image paths.
	 */
	public final String readSkinXml() {
		try {
			JarEntry skinEntry = skinJar.getJarEntry("skin.xml");
			skinStream = skinJar.getInputStream(skinEntry);
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
		try {
			return IOUtils.toString(skinStream);
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
		return null;
	}

	/**
	 * Hashes every jar entry except META-INF and META-INF/MANIFEST.MF with Md5Checksum, passes the
	 * result through LicenceKeyStore.encrypt and compares it with the manifest's skin-version
	 * value. Any mismatch counts as manipulated, including the word corrupt from
	 * readManifestVersion. A failure while hashing leaves the sum null, which also counts as
	 * manipulated.
	 */
	private boolean isManipulated() {
		String manifestChecksum = readManifestVersion();

		JarFile file = skinJar;
		Enumeration e = file.entries();
		Vector streamStore = new Vector(file.size());
		while (e.hasMoreElements()) {
			JarEntry entry = (JarEntry) e.nextElement();
			if (entry.getName().toLowerCase().equals("meta-inf") || entry.getName().toLowerCase().equals("meta-inf/manifest.mf"))
				continue;
			try {
				streamStore.add(file.getInputStream(entry));
			} catch (IOException e1) {
				logger.log(Level.WARNING, "", e1);
			}
		}

		Md5Checksum md5Checksum = new Md5Checksum();
		String encryptedMd5Sum = null;
		try {
			LicenceKeyStore encrypter = LicenceKeyStore.getInstance();
			encryptedMd5Sum = encrypter.encrypt(md5Checksum.hashStreams(streamStore));
		} catch (Exception e1) {
			logger.log(Level.WARNING, "", e1);
		}

		boolean equalPackageSums = manifestChecksum.equals(encryptedMd5Sum);
		if (!equalPackageSums) {
			logger.info("skin " + ResourceManager.getInstance().skinUrl + " was manipulated!");
			return true;
		}

		return false;
	}

	/**
	 * Returns the main-attribute skin-version, or the word corrupt when the manifest, its
	 * attributes or the value is missing or empty, or when reading fails.
	 */
	private String readManifestVersion() {
		try {
			Manifest mf;
			if ((mf = skinJar.getManifest()) == null)
				return "corrupt";

			Attributes atts;
			if ((atts = mf.getMainAttributes()) == null)
				return "corrupt";

			String version = atts.getValue("skin-version");
			if (version == null || version.length() <= 0)
				return "corrupt";

			return version;
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
		return "corrupt";
	}

	public final boolean hasSupportedSkinType() {
		if ((this.getSkinType() == SUPPORTED_SKIN_TYPE))
			return true;
		else
			return false;
	}

	/**
	 * Drops the skin data kept between calls (the colour-scheme list), so it is read again from
	 * the loaded skin on its next use (PlayListTable, after building its columns).
	 */
	public final void update() {
		colorSchemes = null;
	}

	/**
	 * Built once from the lnf/colorschemes children and kept until update clears it; each entry
	 * pairs the scheme's id and name attributes.
	 */
	public final Vector loadColorSchemes() {
		if (colorSchemes == null) {
			@SuppressWarnings("unchecked")
			List<Element> schemeList = selectElement("lnf/colorschemes").getChildren("colorscheme");
			colorSchemes = new Vector(schemeList.size());
			for (Element element : schemeList) {
				KeyLabel obj = new KeyLabel(element.getAttributeValue("id"), element.getAttributeValue("name"));
				colorSchemes.add(obj);
			}
		}
		return colorSchemes;
	}

	/**
	 * Reads the skin global fields: e.g. width, height, fonts, copyright, etc...
	 * 
	 * @param copying
	 *          if true, the parsed skin document is released afterwards
	 */
	private void readSkinFields(boolean copying) {
		/* Reading copyright fields */
		copyright = selectElement("skin/copyright").getTextTrim();
		author = selectElement("skin/author").getTextTrim();
		licence = selectElement("skin/licence").getTextTrim();
		licenceName = selectElement("skin/licence_name").getTextTrim();

		/* Parsing version string */
		version = getElement("skin,version").getTextTrim();

		/* Preview image */
		Element dist = selectElement("skin/preview");
		// The preview path from the img attribute becomes a jar URL inside this skin, for example
		// for /pics/skinpreview.png.
		previewUrl = buildSkinResourceUrl(dist.getAttributeValue("img"));

		/* Parsing description of skin */
		description = selectElement("skin/description").getTextTrim();

		Element laf = selectElement("lnf");
		themePackSrc = laf.getAttributeValue("src");
		// A missing or non-boolean native attribute means applySkin takes the themepack route.
		Attribute att = laf.getAttribute("native");
		if (att == null) {
			nativeLookAndFeel = false;
		} else {
			try {
				nativeLookAndFeel = att.getBooleanValue();
			} catch (DataConversionException e) {
				nativeLookAndFeel = false;
			}
		}

		/* Setting skin name */
		skinName = selectElement("skin/name").getTextTrim();

		/* Parsing skin size */
		Element sizeEl = selectElement("skin/size");
		if (sizeEl != null) {
			try {
				int width = sizeEl.getAttribute("width").getIntValue();
				int height = sizeEl.getAttribute("height").getIntValue();
				size.width = width;
				size.height = height;
			} catch (DataConversionException e) {
				size.width = 1024;
				size.height = 768;
				logger.log(Level.WARNING, "", e);
			}
		}

		/* Parsing fonts */
		Element fontItems = selectElement("lnf/fonts");
		// Without lnf/fonts the method returns here, so color schemes are not loaded and the
		// document is kept even when copying.
		if (fontItems == null)
			return;

		for (Element e : (List<Element>) fontItems.getChildren()) {
			String id = e.getAttributeValue("id");
			if (id != null)
				fonts.put(id, parseFont(e));
		}

		loadColorSchemes();

		// Releasing the document leaves rootElement null, so later element lookups have no parsed
		// skin to read until the next load.
		if (copying) {
			skinDocument = null;
			rootElement = null;
		}
	}

	/**
	 * Falls back per attribute: size stays 10 if it is not an integer, and style stays plain
	 * unless it is bold or italic. Example: size="abc" style="bold" gives a bold 10-point font.
	 */
	private static Font parseFont(Element font) {
		String fontName = "SansSerif";
		int fontStyle = Font.PLAIN;
		int fontSize = 10;

		try {
			fontName = font.getAttributeValue("name");
		} catch (Exception e) {
		}

		try {
			Attribute sizeAtt = font.getAttribute("size");
			if (sizeAtt != null)
				fontSize = sizeAtt.getIntValue();
		} catch (DataConversionException e) {
			logger.log(Level.WARNING, "Skin-Error: font size not correctly specified.", e);
		}

		String style = font.getAttributeValue("style");
		if (style != null) {
			if (style.equals("bold"))
				fontStyle = Font.BOLD;
			else if (style.equals("italic"))
				fontStyle = Font.ITALIC;
			else
				fontStyle = Font.PLAIN;
		}
		return new Font(fontName, fontStyle, fontSize);
	}

	/**
	 * Reads the skin type from skin/skintype, defaulting to 1.
	 */
	private void resetSkinType() {
		// Starts at 1, so a skin without skintype, or with a non-numeric one such as "twenty",
		// fails the supported-type check; "20" parses to 20 and passes.
		skinType = 1;
		/* Parsing skin type */
		Element skinTypeEl = selectElement("skin/skintype");
		if (skinTypeEl != null) {
			String skinTypeString = skinTypeEl.getTextTrim();
			try {
				skinType = Integer.valueOf(skinTypeString);
			} catch (NumberFormatException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}

	private HashMap getFonts() {
		return fonts;
	}

	/**
	 * Builds a jar URL into the skin: for skinUrl file:/skins/a.jar and path /pics/x.png the
	 * result is jar:file:/skins/a.jar!/pics/x.png. A null skinUrl or path gives null.
	 */
	public final URL buildSkinResourceUrl(String path) {
		if (skinUrl == null || path == null)
			return null;

		try {
			String jarPath = "jar:" + skinUrl.toExternalForm() + "!" + path;
			URL completeResource = new URL(jarPath);
			return completeResource;
		} catch (MalformedURLException e) {
			logger.log(Level.WARNING, "", e);
			return null;
		}
	}

	public final Element selectElement(String path) {
		// Path queries here use the timed XmlPaths lookup against rootElement.
		return XmlPaths.getElementWithTimeout(rootElement, path);
	}

	/** Same as selectElement. */
	public final Element findElement(String path) {
		return selectElement(path);
	}

	public static Element selectChildElement(Element parent, String path) {
		return XmlPaths.getElementWithTimeout(parent, path);
	}

	private Font getFont(String categoryString) {
		return (Font) fonts.get(categoryString);
	}

	public final Element getColorScheme() {
		String scheme = SystemPreferences.getInstance().getSkinColorScheme();
		// The preferred scheme id is pasted into the path, so id dark gives
		// lnf/colorschemes/colorscheme[@id='dark']; hasColorScheme treats a null result as absent.
		String path = "lnf/colorschemes/colorscheme[@id='" + scheme + "']";
		return selectElement(path);
	}

	public final boolean hasColorScheme(String scheme) {
		String path = "lnf/colorschemes/colorscheme[@id='" + scheme + "']";
		Element ele = selectElement(path);
		if (ele != null)
			return true;
		else
			return false;
	}

	/**
	 * Checks editions from the widest to the narrowest, and the first matching edition decides.
	 * ProVj accepts editable, visible, built-in, favorite or previewable skins, and each following
	 * edition drops one flag. Free accepts only previewable skins, and an unmatched edition
	 * accepts none. Example: a built-in skin that is neither favorite nor previewable passes for
	 * Basic but not for Home.
	 */
	public static boolean isSupported(SkinInfo skin) {

		if (AudioEngine.isProVj() || AudioEngine.isProVjDemo()) {
			if (!skin.isEditable() && !skin.isVisible() && !skin.isBuiltIn() && !skin.isFavorite() && !skin.isPreviewable())
				return false;
			else
				return true;
		}

		if (AudioEngine.isProfessional() || AudioEngine.isStudio()) {
			if (!skin.isVisible() && !skin.isBuiltIn() && !skin.isFavorite() && !skin.isPreviewable())
				return false;
			else
				return true;
		}

		if (AudioEngine.isBasic() || AudioEngine.isBasicDemo()) {
			if (!skin.isBuiltIn() && !skin.isFavorite() && !skin.isPreviewable())
				return false;
			else
				return true;
		}

		if (AudioEngine.isHome() || AudioEngine.isHomeDemo()) {
			if (!skin.isFavorite() && !skin.isPreviewable())
				return false;
			else
				return true;
		}

		if (AudioEngine.isFree()) {
			return skin.isPreviewable();
		}

		return false;
	}
}
