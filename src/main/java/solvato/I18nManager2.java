/*
 * Builds and relabels Swing components, menus and plain strings from an XML resource document held
 * by an I18nLoader. Each entry is looked up by an id, which also becomes the component's name and
 * often its action command. The localize...WithFallback methods read the node for the current
 * locale. When the node or its main text is missing, they switch the store to English, repeat once
 * with fallback off, then set the store to the UIManager default locale. When caching is on,
 * resolved components are kept in componentCache so setLocale and refreshCachedComponents can
 * relabel them, and cached listeners receive an i18n_changed event. Menu builders turn jmenu,
 * jmenuitem, jcheckboxmenuitem and separator elements into menu entries, finder methods search
 * built menus by component name, and most public methods after the divider delegate to these under
 * other names.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

/**
 * Manages internationalization functions.
 * 
 * This class is a layer on top of I18nManager.
 * 
 */

public class I18nManager2 {
	/**
	 * Shared instance created on the first getInstance call; the public constructor can still make
	 * separate instances with their own store and cache.
	 */
	private static I18nManager2 me;
	private Logger logger = Logger.getLogger(this.getClass().getName());

	/**
	 * Locale the store is switched to while a missing entry is retried; useFallbackLocale and
	 * restoreSystemLocale bracket every such retry.
	 */
	private static Locale fallbackLocale = Locale.ENGLISH;
	/**
	 * The cache is off by default, and componentCache stays null until setCacheEnabled runs. Every
	 * method that touches it checks cacheEnabled first.
	 */
	private boolean cacheEnabled = false;
	/**
	 * Maps a resource id to the component or listener localized under it; one entry per id, so a
	 * second component localized with the same id replaces the first.
	 */
	private HashMap<String, Object> componentCache;
	/**
	 * Property name of the PropertyChangeEvent sent to cached listeners, whose old value is null
	 * and whose new value is the resolved text.
	 */
	private static String I18N_CHANGED = "i18n_changed";
	/**
	 * Source of the XML document and its current locale; every lookup reads its root element or
	 * document, and the fallback steps change its locale in place.
	 */
	private I18nLoader store;

	private boolean isCacheEnabled() {
		return this.cacheEnabled;
	}

	/**
	 * Replaces the map on every call, so all previously cached components are dropped whether
	 * caching is being turned on or off.
	 */
	private void setCacheEnabled(boolean enabled) {
		this.cacheEnabled = enabled;
		// init the cache freshly
		this.componentCache = new HashMap<String, Object>();
	}

	private static boolean initialized = false;

	public static I18nManager2 getInstance() {
		// Creates the instance on the first call and hands back that same object on later calls.
		if (me == null) {
			me = new I18nManager2();
		}

		return me;
	}

	/** Same as getInstance. */
	public static I18nManager2 getCurrent() {
		return getInstance();
	}

	public I18nManager2() {
		// If no resource file is located the exception is logged as a warning and store stays
		// null.
		try {
			this.store = I18nLoader.locateFile();
		} catch (PropertyFileException e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	/**
	 * Values of an entry's os attribute that populateMenuWithOsFilter tests; any other value keeps
	 * the entry on every system.
	 */
	private static String osWindows = "win";
	private static String osMac = "mac";
	private static String osLinux = "linux";

	/**
	 * LOCALIZES A "JButton" COMPONENT
	 */
	private JButton createButton(String actionCommand) {
		// Goes through localizeButton, so this button reads the label child rather than the text
		// child used by the fallback path.
		JButton o = new JButton();
		this.localizeButton(o, actionCommand);
		return o;
	}

	/**
	 * Creates a localized button. The buttons name and action command are
	 * equal. <br>
	 * If the current locale lacks the needed entries, the fallback locale is
	 * used.
	 */
	public final JButton createLocalizedButton(String s) {
		// Reads the text child and retries in the fallback locale, unlike createButton.
		JButton o = new JButton();
		localizeButtonWithFallback(o, s, true);
		return o;
	}

	public final void localizeButton(AbstractButton b, String actionCommand) {
		// Action command and name are set before the lookup, so they hold even when the lookup
		// fails.
		b.setActionCommand(actionCommand);
		b.setName(actionCommand);
		try {
			// One try covers all setters: a missing sc attribute throws at the last step, leaving
			// text and tooltip set but no mnemonic, and the exception is swallowed.
			Element node = XmlPaths.getElement(this.getStore().getRootElement(), actionCommand);
			b.setText(node.getChildTextTrim("label"));
			b.setToolTipText(node.getChildTextTrim("tt"));
			// The mnemonic is the first character of sc; for example sc="s" sets the S key as
			// mnemonic.
			b.setMnemonic(node.getAttribute("sc").getValue().charAt(0));
		} catch (Exception ex) {
			// the action can gracefully ignore missing infos
		}
	}

	public final void translateButton(AbstractButton b, String actionCommand) {
		localizeButtonWithFallback(b, actionCommand, true);
	}

	private void localizeButtonWithFallback(AbstractButton b, String actionCommand, boolean fallback) {
		// A null button is ignored, so callers may pass optional components.
		if (b == null)
			return;
		boolean needFallback = false;

		b.setActionCommand(actionCommand);
		b.setName(actionCommand);

		// setText: button name
		Element el = XmlPaths.getElementWithTimeout(this.getStore().getRootElement(), actionCommand);

		// A null node counts as missing; the button is cached under actionCommand only once its
		// node is found.
		if (el != null) {
			cacheComponent(actionCommand, b);

			try {
				// A missing text child sets needFallback; tooltip and mnemonic are optional and
				// never trigger fallback.
				String text = el.getChildTextTrim("text");
				if (text != null)
					b.setText(text);
				else
					needFallback = true;
			} catch (Exception ex) {
				needFallback = true;
			}

			try {
				String tx = el.getChildTextTrim("tt");
				if (tx != null)
					b.setToolTipText(tx);
			} catch (Exception ex) {
				// the action can gracefully ignore missing infos
			}

			try {
				// An absent attribute yields null and is skipped; an sc value of length zero
				// throws from charAt and is caught.
				String sc = el.getAttributeValue("sc");
				if (sc != null)
					b.setMnemonic(sc.charAt(0));
			} catch (Exception ex) {
				// the action can gracefully ignore missing infos
			}

		} else {
			needFallback = true;
		}
		// Example: with a German default locale and no text child there, the button is localized
		// again from the English document with fallback off, so it cannot recurse twice, and the
		// store is then set to the UIManager default locale rather than to one chosen through
		// setLocale.
		if (needFallback && fallback) {
			useFallbackLocale();
			localizeButtonWithFallback(b, actionCommand, false);
			restoreSystemLocale();
		}
	}

	private void cacheComponent(String id, Object c) {
		// Returns without change when caching is off or either argument is null; otherwise put
		// replaces whatever was stored under id.
		if (!cacheEnabled)
			return;

		if (c == null)
			return;

		if (id == null)
			return;

		this.componentCache.put(id, c);
	}

	private void refreshCachedComponents() {
		// Relabels each cached entry in the current locale; the instanceof order picks the branch,
		// so an object that is both a PropertyChangeListener and a JTextField gets the event, not
		// the text field path.
		if (!cacheEnabled)
			return;
		
		String normalizedText = null;
		Set<String> keys = componentCache.keySet();

		// Relocalizing calls cacheComponent with the same key, which only replaces a value, so the
		// key set is not structurally changed while it is iterated.
		for (String cmd : keys) {
			Object component = componentCache.get(cmd);
			if (component instanceof JLabel) {

				localizeLabelWithFallback((JLabel) component, cmd,
						true);
			} else if (component instanceof TextHolder) {
				localizeTextBinding((TextHolder) component, cmd);
			} else if (component instanceof JButton) {
				localizeButtonWithFallback((JButton) component, cmd,
						true);
			} else if (component instanceof JCheckBox) {
				localizeCheckBoxWithFallback((JCheckBox) component,
						cmd, true);
			} else if (component instanceof JRadioButton) {
				localizeRadioButtonWithFallback(
						(JRadioButton) component, cmd, true);
			} else if (component instanceof PropertyChangeListener) {
				PropertyChangeListener l = (PropertyChangeListener) component;
				normalizedText = resolveAndClear(cmd, l);

				// The manager is the event source and the freshly resolved text is the new value;
				// the listener decides what to do with it.
				PropertyChangeEvent evt = new PropertyChangeEvent(this,
						I18N_CHANGED, null, normalizedText);
				l.propertyChange(evt);
			} else if (component instanceof JTextField) {
				localizeTextFieldWithFallback((JTextField) component, cmd, true);
			}
		}
	}

	/**
	 * LOCALIZES A "JCHECKBOX" COMPONENT
	 */
	private JCheckBox createCheckBox(String actionCommand) {
		// Same steps as localizeCheckBox on a new box: label, tt and sc with no fallback, and any
		// failure skips the remaining setters.
		JCheckBox o = new JCheckBox();
		o.setActionCommand(actionCommand);
		o.setName(actionCommand);
		try {
			Element node = XmlPaths.getElement(this.getStore().getRootElement(), actionCommand);
			o.setText(node.getChildTextTrim("label"));
			o.setToolTipText(node.getChildTextTrim("tt"));
			o.setMnemonic(node.getAttribute("sc").getValue().charAt(0));
		} catch (Exception ex) {
			// the action can gracefully ignore missing infos
		}
		return o;
	}

	private void localizeCheckBox(JCheckBox o, String actionCommand) {
		o.setActionCommand(actionCommand);
		o.setName(actionCommand);
		try {
			Element node = XmlPaths.getElement(this.getStore().getRootElement(), actionCommand);
			o.setText(node.getChildTextTrim("label"));
			o.setToolTipText(node.getChildTextTrim("tt"));
			o.setMnemonic(node.getAttribute("sc").getValue().charAt(0));
		} catch (Exception ex) {
			// the action can gracefully ignore missing infos
		}
	}

	public final void translateCheckBox(JCheckBox o, String actionCommand) {
		localizeCheckBoxWithFallback(o, actionCommand, true);
	}

	public final void localizeCheckBoxWithFallback(JCheckBox cb,
			String actionCommand, boolean fallback) {
		// A null check box is ignored.
		if (cb == null)
			return;
		boolean needFallback = false;
		// Action command and name are set only when the node exists, unlike the button path, which
		// sets them before the lookup.
		Element node = XmlPaths.getElementWithTimeout(this.getStore()
				.getRootElement(), actionCommand);

		if (node == null) {
			needFallback = true;
		} else {
			cacheComponent(actionCommand, cb);
			cb.setActionCommand(actionCommand);
			cb.setName(actionCommand);
			String tx = null;
			// The label child is the main text here; its absence triggers fallback, while tooltip
			// and mnemonic are optional.
			if ((tx = node.getChildTextTrim("label")) != null) {
				cb.setText(tx);
			} else
				needFallback = true;
			if ((tx = node.getChildTextTrim("tt")) != null) {
				cb.setToolTipText(tx);
			}
			Attribute at = null;
			if ((at = node.getAttribute("sc")) != null)
				cb.setMnemonic(at.getValue().charAt(0));
		}
		if (needFallback && fallback) {
			useFallbackLocale();
			localizeCheckBoxWithFallback(cb, actionCommand, false);
			restoreSystemLocale();
		}
	}

	/**
	 * LOCALIZES A "JDIALOG" COMPONENT
	 */
	private JDialog createDialog(String actionCommand) {
		// No exception from the lookup or from a null node is caught here; it reaches the caller.
		JDialog o = new JDialog();
		Element node = XmlPaths.getElement(this.getStore().getRootElement(), actionCommand);
		o.setTitle(node.getChildTextTrim("label"));
		o.setName(actionCommand);
		return o;
	}

	private void localizeDialog(JDialog o, String actionCommand) {
		Element node = XmlPaths.getElement(this.getStore().getRootElement(), actionCommand);
		o.setTitle(node.getChildTextTrim("label"));
		o.setName(actionCommand);
	}

	/**
	 * LOCALIZES A "JINTERNALFRAME" COMPONENT
	 */
	private JInternalFrame createInternalFrame(String actionCommand) {
		JInternalFrame o = new JInternalFrame();
		// The name is set before the lookup, so it is kept even when the title lookup fails.
		o.setName(actionCommand);

		try {
			Element node = XmlPaths.getElement(this.getStore().getRootElement(), actionCommand);
			o.setTitle(node.getChildTextTrim("label"));
		} catch (MissingResourceException e) {
			// Only MissingResourceException leads to this title; other failures reach the caller.
			o.setTitle("untitled"); // fallback

		}
		return o;
	}

	/**
	 * LOCALIZES A "JLABEL" COMPONENT
	 */
	public JLabel createLabel(String actionCommand) {
		JLabel o = new JLabel();
		o.setName(actionCommand);

		// Any failure prints the stack trace and returns the label with its name and whatever was
		// set before the failure.
		try {
			Element node = XmlPaths.getElement(this.getStore().getRootElement(), actionCommand);
			o.setText(node.getChildTextTrim("label"));
			o.setToolTipText(node.getChildTextTrim("tt"));
		} catch (Exception e) {
			e.printStackTrace();
			// the action can gracefully ignore missing infos
		}
		return o;
	}

	public final void translateLabel(JLabel o, String actionCommand) {
		localizeLabelWithFallback(o, actionCommand, true);
	}

	private void localizeLabelWithFallback(JLabel o, String id, boolean fallback) {

		if (o == null)
			return;
		boolean needFallback = false;
		// The name is set before the lookup so the label can be found by id even when no entry
		// exists.
		o.setName(id);
		Element node = XmlPaths.getElementWithTimeout(this.getStore()
				.getRootElement(), id);

		if (node != null) {
			// set text of the label
			try {
				String text = node.getChildTextTrim("text");
				if (text != null)
					o.setText(text);
				else
					needFallback = true;
			} catch (Exception e) {

				logger.log(Level.WARNING, "", e);
				needFallback = true;
			}

			// set tooltip of the label if any
			try {
				o.setToolTipText(node.getChildTextTrim("tt"));
			} catch (Exception e) {
				// gracefully ignore
			}

			// Only labels whose node was found are cached.
			cacheComponent(id, o);
		} else {

			logger.warning("I18n-Error: " + "Missing element " + id);
			// The id itself is shown as a placeholder; for example a missing "main/status" first
			// displays main/status, then the English text if the fallback locale has a text child
			// for it.
			o.setText(id);
			needFallback = true;
		}

		if (needFallback && fallback) {
			useFallbackLocale();
			localizeLabelWithFallback(o, id, false);
			restoreSystemLocale();
		}
	}

	private void useFallbackLocale() {
		logger.info(String.format("Use fallback translation %s", fallbackLocale));
		// Changes the shared store's locale, so every lookup until restoreSystemLocale reads the
		// fallback document.
		this.getStore().setLocale(fallbackLocale);
	}

	private void restoreSystemLocale() {
		// Sets the store to the UIManager default locale, not to the locale that was in use before
		// the fallback.
		this.getStore().setLocale(UIManager.getDefaults().getDefaultLocale());
	}

	public final void translateTextField(JTextField o, String actionCommand) {
		localizeTextFieldWithFallback(o, actionCommand, true);
	}

	private void localizeTextFieldWithFallback(JTextField textField,
			String actionCommand, boolean fallback) {
		if (textField == null)
			return;
		boolean needFallback = false;
		// The name is set even when no entry exists, so the field can still be found by id.
		textField.setName(actionCommand);
		Element node = XmlPaths.getElementWithTimeout(this.getStore()
				.getRootElement(), actionCommand);

		if (node != null) {
			try {
				String text = node.getChildTextTrim("text");
				if (text != null)
					textField.setText(text);
				else
					needFallback = true;
			} catch (Exception e) {
				needFallback = true;
			}
			// set tooltip of the text field if any
			try {
				textField.setToolTipText(node.getChildTextTrim("tt"));
			} catch (Exception e) {
				// gracefully ignore
			}
			// A PathField also takes its placeholder from the prompt child; an exception while
			// setting it asks for fallback.
			if (textField instanceof PathField) {
				try {
					((PathField) textField).setPlaceholder(node
							.getChildTextTrim("prompt"));
				} catch (Exception e) {
					needFallback = true;
				}
			}
			// Only text fields whose node was found are cached.
			cacheComponent(actionCommand, textField);
		} else {
			logger.warning("I18n-Error: " + "Missing element " + actionCommand);
			needFallback = true;
		}
		if (needFallback && fallback) {
			useFallbackLocale();
			localizeTextFieldWithFallback(textField, actionCommand, false);
			restoreSystemLocale();
		}
	}

	/**
	 * Sets a new locale and re-localizes the cached components.
	 */
	private void setLocale(java.util.Locale locale) {
		// The locale changes even when caching is off; only the relabelling of cached components
		// is skipped.
		this.getStore().setLocale(locale);
		if (!cacheEnabled)
			return;
		// Same dispatch order and iteration rule as refreshCachedComponents.
		Set<String> keys = componentCache.keySet();
		String normalizedText = null;
		for (String cmd : keys) {
			Object component = componentCache.get(cmd);
			if (component instanceof JLabel) {
				localizeLabelWithFallback((JLabel) component, cmd,
						true);
			} else if (component instanceof TextHolder) {
				localizeTextBinding((TextHolder) component, cmd);
			} else if (component instanceof JButton) {
				localizeButtonWithFallback((JButton) component, cmd,
						true);
			} else if (component instanceof JCheckBox) {
				localizeCheckBoxWithFallback((JCheckBox) component,
						cmd, true);
			} else if (component instanceof JRadioButton) {
				localizeRadioButtonWithFallback(
						(JRadioButton) component, cmd, true);
			} else if (component instanceof PropertyChangeListener) {
				PropertyChangeListener l = (PropertyChangeListener) component;
				normalizedText = resolveAndClear(cmd, l);

				PropertyChangeEvent evt = new PropertyChangeEvent(this,
						I18N_CHANGED, null, normalizedText);
				l.propertyChange(evt);
			} else if (component instanceof JTextField) {
				localizeTextFieldWithFallback((JTextField) component, cmd, true);
			}
		}
	}

	private void localizeLabel(JLabel o, String actionCommand) {
		// Reads the label child with no fallback, whereas localizeLabelWithFallback reads the text
		// child.
		o.setName(actionCommand);
		try {
			Element node = XmlPaths.getElement(this.getStore().getRootElement(), actionCommand);
			o.setText(node.getChildTextTrim("label"));
			o.setToolTipText(node.getChildTextTrim("tt"));
		} catch (Exception e) {
			e.printStackTrace();
			// the action can gracefully ignore missing infos
		}
	}

	/**
	 * Fills a popup menu with the localized entries of the given element,
	 * skipping entries meant for other operating systems.
	 * 
	 * @param menuActionCommand
	 *            unique id for the popupmenu
	 * @param popup
	 *            the popup menu to fill
	 * @param listener
	 *            listener added to every entry
	 */
	public final void buildPopupMenu(String menuActionCommand, JPopupMenu popup,
			ActionListener listener) {
		// Passing null children makes populateMenuWithOsFilter read the children of the element
		// under menuActionCommand.
		populateMenuWithOsFilter(menuActionCommand, popup, null, listener);
	}

	/**
	 * Populates a menu component with the entries described by the children
	 * of the element referenced by cmd, or by the given children.
	 */
	private void populateMenu(String cmd, JComponent comp, List children,
			ActionListener listener) {
		AdaptiveMenuItem mi = null;
		Element domElement = null;
		List<Element> childList = children;

		// With no children given, the element under cmd supplies them; recursive calls pass a
		// subelements list instead.
		if (childList == null) {
			Element node;
			node = XmlPaths.getElement(this.getStore().getRootElement(), cmd);
			childList = node.getChildren();
		}

		for (Iterator<Element> it = childList.iterator(); it.hasNext();) {
			String submenuId = null;
			domElement = it.next();
			try {
				// The element name picks the kind of entry; names other than the four handled
				// below add nothing.
				submenuId = domElement.getName();
			} catch (Exception e) {
			}
			if (submenuId != null && submenuId.equals("jmenu")) {
				HideableMenu smo = new HideableMenu();

				Attribute at = null;
				// defaultHidden is read as a JDOM boolean; a value JDOM cannot convert is logged
				// and the menu keeps its default.
				if ((at = domElement.getAttribute("defaultHidden")) != null)
					try {
						smo.setDefaultHidden(at.getBooleanValue());
					} catch (DataConversionException e) {
						logger.log(Level.WARNING, "", e);
					}
				try {
					smo.setText(domElement.getChildTextTrim("label"));
					if ((at = domElement.getAttribute("sc")) != null)
						smo.setMnemonic(at.getValue().charAt(0));
				} catch (Exception ex) {
				}
				try {
					smo.setToolTipText(domElement.getChildTextTrim("tt"));
				} catch (Exception e) {
					logger.log(Level.WARNING, "", e);
				}
				try {
					if ((at = domElement.getAttribute("enabled")) != null)
						smo.setEnabled(at.getBooleanValue());
				} catch (DataConversionException e1) {
					logger.log(Level.WARNING, "", e1);
				}
				smo.addActionListener(listener);
				// The id attribute becomes both action command and name, which findComponentByName
				// and findPopupItem match on later.
				smo.setActionCommand(domElement.getAttributeValue("id"));
				smo.setName(domElement.getAttributeValue("id"));

				comp.add(smo);

				Element el = domElement.getChild("subelements");
				if (el != null) {
					// cmd passes through unchanged; only the child list and the target submenu
					// change, so nesting depth follows the XML.
					populateMenu(cmd, smo, el.getChildren(), listener);
				}
			} else if (submenuId != null && submenuId.equals("jmenuitem")) {
				mi = new AdaptiveMenuItem();
				// One try covers the settings in order label, sc, tt, enabled, defaultHidden: if
				// enabled holds a value JDOM cannot convert, label, mnemonic and tooltip are kept
				// but defaultHidden is never read.
				try {

					mi.setText(domElement.getChildTextTrim("label"));
					Attribute at = null;
					if ((at = domElement.getAttribute("sc")) != null)
						mi.setMnemonic(at.getValue().charAt(0));
					mi.setToolTipText(domElement.getChildTextTrim("tt"));
					if ((at = domElement.getAttribute("enabled")) != null)
						mi.setEnabled(at.getBooleanValue());
					if ((at = domElement.getAttribute("defaultHidden")) != null)
						mi.setExpandable(at.getBooleanValue());
				} catch (Exception ex) {
				}
				// Listener, action command and name are set outside the try, so every item gets
				// them even when reading its attributes fails.
				mi.addActionListener(listener);
				mi.setActionCommand(domElement.getAttributeValue("id"));
				mi.setName(domElement.getAttributeValue("id"));

				comp.add(mi);
			} else if (submenuId != null
					&& submenuId.equals("jcheckboxmenuitem")) {
				JCheckBoxMenuItem cbmi = new JCheckBoxMenuItem();
				try {
					cbmi.setText(domElement.getChildTextTrim("label"));
					Attribute at = null;
					if ((at = domElement.getAttribute("sc")) != null)
						cbmi.setMnemonic(at.getValue().charAt(0));
					cbmi.setToolTipText(domElement.getChildTextTrim("tt"));
					if ((at = domElement.getAttribute("enabled")) != null)
						cbmi.setEnabled(at.getBooleanValue());
				} catch (Exception ex) {
				}
				cbmi.addActionListener(listener);

				cbmi.setActionCommand(domElement.getAttributeValue("id"));
				cbmi.setName(domElement.getAttributeValue("id"));

				comp.add(cbmi);
			} else if (submenuId != null && submenuId.equals("separator")) {
				// Separators are added only to a JMenu or JPopupMenu; for any other container,
				// such as a JMenuBar, the entry adds nothing.
				if (comp instanceof JMenu) {
					((JMenu) comp).addSeparator();
				} else if (comp instanceof JPopupMenu) {
					((JPopupMenu) comp).addSeparator();
				}
			}
		}
	}

	/**
	 * Populates a menu component like populateMenu, but skips entries whose
	 * "os" attribute names another operating system. Called from
	 * buildPopupMenu.
	 */
	private void populateMenuWithOsFilter(String cmd, JComponent comp,
			List children, ActionListener listener) {
		AdaptiveMenuItem mi = null;
		Element domElement = null;
		List<Element> childList = children;

		// A missing node is logged and leaves nothing to add, so the menu stays as it was.
		if (childList == null) {
			Element node;
			node = XmlPaths.getElementWithTimeout(this.getStore()
					.getRootElement(), cmd);
			if (node != null)
				childList = node.getChildren();
			else
				logger.warning("I18n-Error: " + "Missing element " + cmd);
		}
		if (childList == null)
			return;

		for (Iterator<Element> it = childList.iterator(); it.hasNext();) {
			String submenuId = null;
			domElement = it.next();
			try {
				submenuId = domElement.getName();
			} catch (Exception e) {
			}

			// Test OS
			String os;
			// Entries without an os attribute are always kept. For example os="mac" is skipped
			// unless OperatingSystem.isMac() is true, while an unknown value such as "bsd" fails
			// every test and is kept; skipping a jmenu also skips its whole subtree.
			if ((os = domElement.getAttributeValue("os")) != null) {
				if (os.equals(I18nManager2.osWindows)
						&& !OperatingSystem.isWindows()) {
					continue;
				} else if (os.equals(I18nManager2.osMac)
						&& !OperatingSystem.isMac()) {
					continue;
				} else if (os.equals(I18nManager2.osLinux)
						&& !OperatingSystem.isLinux()) {
					continue;
				}
			}

			if (submenuId != null && submenuId.equals("jmenu")) {
				HideableMenu smo = new HideableMenu();

				Attribute at = null;
				if ((at = domElement.getAttribute("defaultHidden")) != null)
					try {
						smo.setDefaultHidden(at.getBooleanValue());
					} catch (DataConversionException e) {
						logger.log(Level.WARNING, "", e);
					}
				try {
					smo.setText(domElement.getChildTextTrim("label"));
					if ((at = domElement.getAttribute("sc")) != null)
						smo.setMnemonic(at.getValue().charAt(0));
				} catch (Exception ex) {
				}
				try {
					smo.setToolTipText(domElement.getChildTextTrim("tt"));
				} catch (Exception e) {
					logger.log(Level.WARNING, "", e);
				}
				try {
					if ((at = domElement.getAttribute("enabled")) != null)
						smo.setEnabled(at.getBooleanValue());
				} catch (DataConversionException e1) {
					logger.log(Level.WARNING, "", e1);
				}
				smo.addActionListener(listener);
				smo.setActionCommand(domElement.getAttributeValue("id"));
				smo.setName(domElement.getAttributeValue("id"));

				comp.add(smo);

				Element el = domElement.getChild("subelements");
				if (el != null) {
					// Nested entries pass through the same os filter.
					populateMenuWithOsFilter(cmd, smo, el.getChildren(),
							listener);
				}
			} else if (submenuId != null && submenuId.equals("jmenuitem")) {
				// Same settings and failure rule as the matching branch of populateMenu.
				mi = new AdaptiveMenuItem();
				try {
					mi.setText(domElement.getChildTextTrim("label"));
					Attribute at = null;
					if ((at = domElement.getAttribute("sc")) != null)
						mi.setMnemonic(at.getValue().charAt(0));
					mi.setToolTipText(domElement.getChildTextTrim("tt"));
					if ((at = domElement.getAttribute("enabled")) != null)
						mi.setEnabled(at.getBooleanValue());
					if ((at = domElement.getAttribute("defaultHidden")) != null)
						mi.setExpandable(at.getBooleanValue());
				} catch (Exception ex) {
				}
				mi.addActionListener(listener);
				mi.setActionCommand(domElement.getAttributeValue("id"));
				mi.setName(domElement.getAttributeValue("id"));

				comp.add(mi);
			} else if (submenuId != null
					&& submenuId.equals("jcheckboxmenuitem")) {
				JCheckBoxMenuItem cbmi = new JCheckBoxMenuItem();
				try {
					cbmi.setText(domElement.getChildTextTrim("label"));
					Attribute at = null;
					if ((at = domElement.getAttribute("sc")) != null)
						cbmi.setMnemonic(at.getValue().charAt(0));
					cbmi.setToolTipText(domElement.getChildTextTrim("tt"));
					if ((at = domElement.getAttribute("enabled")) != null)
						cbmi.setEnabled(at.getBooleanValue());
				} catch (Exception ex) {
				}
				cbmi.addActionListener(listener);

				cbmi.setActionCommand(domElement.getAttributeValue("id"));
				cbmi.setName(domElement.getAttributeValue("id"));

				comp.add(cbmi);
			} else if (submenuId != null && submenuId.equals("separator")) {
				if (comp instanceof JMenu) {
					((JMenu) comp).addSeparator();
				} else if (comp instanceof JPopupMenu) {
					((JPopupMenu) comp).addSeparator();
				}
			}
		}
	}

	private JRadioButton createRadioButton(String actionCommand) {
		// Goes through the fallback path, so a missing node retries in the fallback locale.
		JRadioButton rb = new JRadioButton();
		localizeRadioButtonWithFallback(rb, actionCommand, true);
		return rb;
	}

	public final void translateRadioButton(JRadioButton o, String actionCommand) {
		localizeRadioButtonWithFallback(o, actionCommand, true);
	}

	private void localizeRadioButtonWithFallback(JRadioButton rb, String c,
			boolean fallback) {
		if (rb == null)
			return;
		boolean needFallback = false;
		rb.setActionCommand(c);
		rb.setName(c);
		// Uses getElement, where the other fallback paths use getElementWithTimeout.
		Element node = XmlPaths
				.getElement(this.getStore().getRootElement(), c);

		if (node != null) {
			cacheComponent(c, rb);
			try {
				// The text comes from the label child; a missing child gives null text, and only
				// an exception or a null node sets needFallback.
				rb.setText(node.getChildTextTrim("label"));
			} catch (Exception ex) {
				needFallback = true;
			}

			try {
				String tx = node.getChildTextTrim("tt");
				rb.setToolTipText(tx);
			} catch (Exception ex) {
				// gracefully ignore
			}
			try {
				rb.setMnemonic(node.getAttribute("sc").getValue().charAt(0));
			} catch (Exception ex) {
				// the action can gracefully ignore missing infos
			}
		} else {
			needFallback = true;
		}
		if (needFallback && fallback) {
			useFallbackLocale();
			localizeRadioButtonWithFallback(rb, c, false);
			restoreSystemLocale();
		}
	}

	private JScrollBar createScrollBar(String actionCommand) {
		JScrollBar sb = new JScrollBar();
		localizeScrollBar(sb, actionCommand);
		return sb;
	}

	public final void localizeScrollBar(JScrollBar o, String actionCommand) {

		// Scroll bars get only a name and a tooltip from tt; any failure leaves the tooltip
		// unchanged.
		o.setName(actionCommand);
		try {
			Element node = XmlPaths.getElement(this.getStore().getRootElement(), actionCommand);
			final String text = node.getChildTextTrim("tt");
			o.setToolTipText(text);
		} catch (Exception ex) {
			// the action can gracefully ignore missing infos
		}
	}

	/**
	 * LOCALIZES A "JSLIDER" COMPONENT ALSO USED TO LOCALIZE TOOLTIPS (IF PRESENT)
	 */
	private JSlider createSlider(String actionCommand) {

		JSlider o = new JSlider();
		// Sliders get only a name and a tooltip; there is no visible text to localize.
		o.setName(actionCommand);

		try {
			Element node = XmlPaths.getElement(this.getStore().getRootElement(), actionCommand);
			o.setToolTipText(node.getChildTextTrim("tt"));
		} catch (Exception ex) {
			// the action can gracefully ignore missing infos
		}
		return o;
	}

	private void localizeSlider(JSlider slider, String actionCommand) {
		// Used by register for sliders, since localize has no slider branch.
		slider.setName(actionCommand);

		try {
			Element node = XmlPaths.getElement(this.getStore().getRootElement(), actionCommand);
			slider.setToolTipText(node.getChildTextTrim("tt"));
		} catch (Exception e) {
			// the action can gracefully ignore missing infos
		}
	}

	/**
	 * POPULATES A MENU BAR
	 */
	private void buildMenuBar(String menuActionCommand, JMenuBar menuBar,
			ActionListener listener) {
		// Goes through populateMenu, so unlike popup menus no os filtering happens.
		populateMenu(menuActionCommand, menuBar, null, listener);
	}

	/**
	 * Returns the trimmed text of the element below parentId whose "id"
	 * attribute equals the given id.
	 * 
	 * @return the text, or an empty string if not found
	 */
	private String lookupTextById(String parentId, String id) {
		Element element = null;
		String normalizedText = "";
		// The id attribute built from the argument is the match criterion for
		// getElementByAttribute under parentId.
		Attribute idAtt = new Attribute("id", id);

		element = XmlPaths.getElementByAttribute(this.getStore()
				.getRootElement(), parentId, idAtt);
		// With no match the empty string set above is returned, never null.
		if (element != null)
			normalizedText = element.getTextTrim();

		return normalizedText;
	}

	/**
	 * Returns the normalized text of the element referenced by actionCommand.
	 * 
	 * The bracket [] are converted to <>. The text of elements containing xml
	 * markup mixed with normal text is missing the markup.
	 */
	public final String getNormalizedText(String actionCommand) {
		Element element = XmlPaths.getElement(this.getStore()
				.getRootElement(), actionCommand);
		String normalizedText = "";

		// Example: element text "Press  [b]OK[/b]" with a line break collapses to "Press
		// [b]OK[/b]" and then becomes "Press <b>OK</b>".
		if (element != null)
			// TextNormalize gets only text - Comments, subelements... is
			// missing (not preserved).
			normalizedText = element.getTextNormalize();
		normalizedText = normalizeBrackets(normalizedText);

		return normalizedText;
	}

	/**
	 * Converts the HTML, starting with '[' and ending with ']', brackets to
	 * <, >.
	 */
	private static String normalizeBrackets(String normalizedText) {
		// The brackets are escaped because replaceAll takes a regular expression; a null argument
		// fails at trim, so callers pass at least an empty string.
		String nt = normalizedText.trim();

		nt = nt.replaceAll("\\[", "<");
		nt = nt.replaceAll("\\]", ">");

		return nt;
	}

	/**
	 * Localizes a {@link TextHolder} and caches it.
	 */
	private void localizeTextBinding(TextHolder o, String actionCommand) {
		// Assigns the holder's text field directly; a later refresh repeats this for the same
		// holder through the cache.
		o.text = this.lookupI18nText(actionCommand, true);
		cacheComponent(actionCommand, o);
	}

	public final TextHolder createTextBinding(String actionCommand) {
		TextHolder o = new TextHolder();
		localizeTextBinding(o, actionCommand);
		cacheComponent(actionCommand, o);
		return o;
	}

	private String resolveAndClear(String actionCommand,
			PropertyChangeListener l) {
		// Resolves, with fallback on, the text that refreshCachedComponents and setLocale pass to
		// a listener as the event's new value.
		String s = this.lookupI18nText(actionCommand, true);
		if (s != null) {
			cacheComponent(actionCommand, null);
		}
		return s;
	}

	/**
	 * Retrieves a (localized) text value from the I18n section corresponding a
	 * property key.
	 * 
	 * 
	 * @param id
	 *            property key
	 * @return The (localized) text value, an empty string if not found
	 */
	public final String getText(String id) {
		// Example: getText("filearchive/tree/header") selects i18n/filearchive/tree/header and
		// returns its normalized, bracket-converted text.
		return this.lookupI18nText(id, true);
	}

	/**
	 * Gives a check box, radio button, button, label or text field its texts from the resources
	 * under actionCommand, the way the matching translate method does.
	 */
	public final void localize(JComponent c, String actionCommand) {
		// JCheckBox and JRadioButton are tested before AbstractButton because both are
		// AbstractButtons; reordering would send them through the button path, which reads the
		// text child instead of label. Components of other types are left unchanged.
		if (c instanceof JCheckBox) {
			translateCheckBox((JCheckBox) c, actionCommand);
		} else if (c instanceof JRadioButton) {
			translateRadioButton((JRadioButton) c, actionCommand);
		} else if (c instanceof AbstractButton) {
			translateButton((AbstractButton) c, actionCommand);
		} else if (c instanceof JLabel) {
			translateLabel((JLabel) c, actionCommand);
		} else if (c instanceof JTextField) {
			translateTextField((JTextField) c, actionCommand);
		}
	}

	private String lookupI18nText(String id, boolean fallback) {
		// The XPath is evaluated from the document, so the key resolves below a root element named
		// i18n.
		String xpath = "i18n/" + id;
		String normalizedText = "";
		Element propertyElement = null;
		boolean needFallback = false;

		try {
			propertyElement = (Element) XPath.selectSingleNode(this.getStore()
					.getDocument(), xpath);
		} catch (JDOMException e) {
			logger.warning(e.getMessage());
			// Only an XPath error triggers fallback; a valid path with no match leaves
			// propertyElement null and yields an empty string in the current locale.
			needFallback = true;
		}

		if (needFallback && fallback) {
			useFallbackLocale();
			normalizedText = lookupI18nText(id, false);
			restoreSystemLocale();
			// The fallback result is returned as the recursive call produced it, already trimmed
			// and bracket-converted.
			return normalizedText;
		}
		if (propertyElement != null)
			normalizedText = propertyElement.getTextNormalize();
		normalizedText = normalizeBrackets(normalizedText);

		return normalizedText;
	}

	private TitledBorder createTitledBorder(String componentActionCommand) {
		Element labelElc = XmlPaths.getElement(this.getStore()
				.getRootElement(), componentActionCommand);
		// The border title is the label child of the node under the id.
		String labelTxl = labelElc.getChildTextTrim("label");
		TitledBorder tb = BorderFactory.createTitledBorder(labelTxl);
		return tb;
	}

	public final Component findComponentByName(Component menu, String componentName) {
		// Depth first in menu order: a JMenu matches on its own name, then each child is searched,
		// submenus recursively, and the first match wins; null names never match.
		if (menu instanceof JMenu) {

			if (menu.getName() != null && menu.getName().equals(componentName)) {
				return menu;
			}
			int len = ((JMenu) menu).getMenuComponentCount();
			Component subMenu = null;
			for (int i = 0; i < len; i++) {
				subMenu = ((JMenu) menu).getMenuComponent(i);
				if (subMenu instanceof JMenu) {
					Component found = findComponentByName(subMenu, componentName);
					if (found != null) {
						return found;
					}
				}
				// A submenu's own name is already checked inside the recursive call, so this test
				// decides mainly for leaf items.
				if (subMenu != null && subMenu.getName() != null
						&& subMenu.getName().equals(componentName)) {
					return subMenu;
				}
			}
		} else {
			// A component that is not a JMenu matches only on its own name.
			if (menu.getName() != null && menu.getName().equals(componentName)) {
				return menu;
			}
		}
		return null; // not found
	}

	private Component findComponentRecursive(Component menu,
			String componentName) {

		if (menu instanceof JMenu) {
			// it is a menu; inspect sub menu items
			Component subMenuItem = null;
			int len = ((JMenu) menu).getMenuComponentCount();
			for (int i = 0; i < len; i++) {
				subMenuItem = ((JMenu) menu).getMenuComponent(i);
				if (subMenuItem instanceof JMenu) {
					// new menu
					findComponentByName(((JMenu) menu).getMenuComponent(i),
							componentName);
				} else {

					// it is leaf menu item; test the item
					if (subMenuItem.getName().equals(componentName)) {
						return subMenuItem;
					}
				}
			}
		} else {
			// A component that is not a JMenu matches only on its own name.
			if (menu.getName() != null && menu.getName().equals(componentName)) {
				return menu;
			}
		}
		return null; // not found
	}

	private void reloadStore() {
		try {
			// Asks the store to rebuild its document; a PropertyFileException is printed and not
			// passed on.
			this.getStore().resetDocument();
		} catch (PropertyFileException e) {
			e.printStackTrace();
		}
	}

	private boolean setMenuItemEnabled(JMenuBar menuBar, String menuItemId,
			boolean enabled) {
		// Top-level menus are searched in bar order and only the first match is changed; true
		// reports that a match was found.
		int len = menuBar.getMenuCount();
		Component menuItem = null;
		for (int i = 0; i < len; i++) {
			if ((menuItem = findComponentByName(menuBar.getMenu(i), menuItemId)) != null) {
				menuItem.setEnabled(enabled);
				return true;
			}
		}
		return false;
	}

	private Component findMenuItem(JMenuBar menuBar, String menuItemId) {
		// Same search as setMenuItemEnabled, returning the first match or null.
		int len = menuBar.getMenuCount();
		Component menuItem = null;
		for (int i = 0; i < len; i++) {
			if ((menuItem = findComponentByName(menuBar.getMenu(i), menuItemId)) != null) {
				return menuItem;
			}
		}
		return null;
	}

	public final void setPopupItemEnabled(JPopupMenu menu, String menuItemId,
			boolean enabled) {
		JMenuItem menuItem = findPopupItem(menu, menuItemId);
		// An id with no match changes nothing.
		if (menuItem != null) {
			menuItem.setEnabled(enabled);
		}
	}

	public final JMenuItem findPopupItem(JPopupMenu menu, String menuItemId) {
		// Only JMenuItem children are searched; since JMenu extends JMenuItem, submenus are
		// entered through findComponentByName, while separators and other components are skipped.
		int len = menu.getComponentCount();
		Component component = null;
		JMenuItem menuItem = null;
		for (int i = 0; i < len; i++) {
			if ((component = menu.getComponent(i)) instanceof JMenuItem) {
				if ((menuItem = (JMenuItem) findComponentByName(component,
						menuItemId)) != null) {
					return menuItem;
				}

			}
		}
		return null;
	}

	// ---- the names the callers use for the lookups above ----

	/** Same as getText. */
	public String getString(String id) {
		return getText(id);
	}

	/** Same as getText. */
	public String getMessage(String id) {
		return getText(id);
	}

	/** Same as getText. */
	public String lookup(String id) {
		return getText(id);
	}

	/** A button carrying the texts of the button element under id (see translateButton). */
	public AbstractButton findButton(String id) {
		// Each call builds a new button; when caching is on it is stored under id, replacing any
		// earlier one.
		JButton b = new JButton();
		translateButton(b, id);
		return b;
	}

	/** Same as getText. */
	public String getLabel(String id) {
		return getText(id);
	}

	/** Text of a key written with commas for slashes, e.g. "filearchive,tree,header". */
	public String getTextForKeys(String keys) {
		// Each comma becomes a slash, so "a,b" is looked up as i18n/a/b.
		return getText(keys.replace(',', '/'));
	}

	/** Same as getTextForKeys. */
	public String loadKeys(String keys) {
		return getTextForKeys(keys);
	}

	/** Same as getTextForKeys. */
	public String getConfig(String keys) {
		return getTextForKeys(keys);
	}

	/** Fills the popup menu from the menu description under menuActionCommand. */
	public void registerMenu(String menuActionCommand, JPopupMenu popup, ActionListener listener) {
		buildPopupMenu(menuActionCommand, popup, listener);
	}

	/**
	 * Same as buildPopupMenu, like the aliases that follow.
	 */
	public void loadMenu(String menuActionCommand, JPopupMenu popup, ActionListener listener) {
		buildPopupMenu(menuActionCommand, popup, listener);
	}

	public void buildMenu(String menuActionCommand, JPopupMenu popup, ActionListener listener) {
		buildPopupMenu(menuActionCommand, popup, listener);
	}

	public void loadPopupMenu(String menuActionCommand, JPopupMenu popup, ActionListener listener) {
		buildPopupMenu(menuActionCommand, popup, listener);
	}

	public void registerPopupMenu(String menuActionCommand, JPopupMenu popup, ActionListener listener) {
		buildPopupMenu(menuActionCommand, popup, listener);
	}

	public void bindPopupMenu(String menuActionCommand, JPopupMenu popup, ActionListener listener) {
		buildPopupMenu(menuActionCommand, popup, listener);
	}

	/**
	 * Though it shares a name with the private populateMenu, this overload goes through
	 * buildPopupMenu and so applies the os filter.
	 */
	public void populateMenu(String menuActionCommand, JPopupMenu popup, ActionListener listener) {
		buildPopupMenu(menuActionCommand, popup, listener);
	}

	/** The item of the popup menu with the given name (its id), or null. */
	public JMenuItem findMenuItem(JPopupMenu menu, String menuItemId) {
		return findPopupItem(menu, menuItemId);
	}

	public JMenuItem findItem(JPopupMenu menu, String menuItemId) {
		return findPopupItem(menu, menuItemId);
	}

	public JMenuItem getMenuItem(JPopupMenu menu, String menuItemId) {
		return findPopupItem(menu, menuItemId);
	}

	public void setItemEnabled(JPopupMenu menu, String menuItemId, boolean enabled) {
		setPopupItemEnabled(menu, menuItemId, enabled);
	}

	/**
	 * Popup-menu overload; the private setMenuItemEnabled above takes a JMenuBar and reports
	 * whether a match was found, this one returns nothing.
	 */
	public void setMenuItemEnabled(JPopupMenu menu, String menuItemId, boolean enabled) {
		setPopupItemEnabled(menu, menuItemId, enabled);
	}

	/** Shows or hides the item of the popup menu with the given name, if there is one. */
	public void setItemVisible(JPopupMenu menu, String menuItemId, boolean visible) {
		JMenuItem menuItem = findPopupItem(menu, menuItemId);
		if (menuItem != null) {
			menuItem.setVisible(visible);
		}
	}

	/** Sets the selection of the (check box) item with the given name to a changed setting. */
	public void fireSettingChanged(JPopupMenu menu, String menuItemId, boolean value) {
		JMenuItem menuItem = findPopupItem(menu, menuItemId);
		if (menuItem != null) {
			// setSelected changes the item's model state, which notifies item listeners but does
			// not fire its action listeners.
			menuItem.setSelected(value);
		}
	}

	/** Gives the component its texts from the resources under actionCommand (see localize). */
	public void register(JComponent c, String actionCommand) {
		// JSlider is handled here because localize has no slider branch.
		if (c instanceof JSlider) {
			localizeSlider((JSlider) c, actionCommand);
		} else {
			localize(c, actionCommand);
		}
	}

	public void registerComponent(JComponent c, String actionCommand) {
		register(c, actionCommand);
	}

	public void registerButton(AbstractButton b, String actionCommand) {
		register(b, actionCommand);
	}

	public void registerObservableButton(AbstractButton b, String actionCommand) {
		register(b, actionCommand);
	}

	public void configure(JComponent c, String actionCommand) {
		register(c, actionCommand);
	}

	public void applyConfig(JComponent c, String actionCommand) {
		register(c, actionCommand);
	}

	public void translate(JComponent c, String actionCommand) {
		register(c, actionCommand);
	}

	public void bind(JComponent c, String actionCommand) {
		register(c, actionCommand);
	}

	public void bindButton(AbstractButton b, String actionCommand) {
		register(b, actionCommand);
	}

	public void configureButton(AbstractButton b, String actionCommand) {
		register(b, actionCommand);
	}

	public void configureLabel(JLabel l, String actionCommand) {
		register(l, actionCommand);
	}

	public void configureCheckBox(JCheckBox cb, String actionCommand) {
		register(cb, actionCommand);
	}

	public void translateCheckBoxWithFallback(JCheckBox cb, String actionCommand, boolean fallback) {
		// With fallback false, an entry missing in the current locale stays missing instead of
		// being read from the fallback document.
		localizeCheckBoxWithFallback(cb, actionCommand, fallback);
	}

	private I18nLoader getStore() {
		// Every lookup goes through here; the value is null when the constructor could not locate
		// a file.
		return store;
	}

}
