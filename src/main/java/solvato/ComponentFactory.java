package solvato;

import javax.swing.UIManager;

/**
 * Lazily created singleton that builds buttons and labels whose text is looked up by key.
 */
public final class ComponentFactory extends I18nManager2 {

    private static ComponentFactory instance;

    public static ComponentFactory getInstance() {
        if (instance == null) {
            UIManager.getDefaults()
                    .getDefaultLocale();
            instance = new ComponentFactory();
        }
        return instance;
    }

    /** The shared factory, under the other names its callers use. */
    public static ComponentFactory getDefaultInstance() {
        return getInstance();
    }

    public static ComponentFactory getDefault() {
        return getInstance();
    }

    public static ComponentFactory getBundle() {
        return getInstance();
    }

    public static ComponentFactory getMessages() {
        return getInstance();
    }

    /** Makes sure the shared factory and its texts are loaded before a table builds its columns. */
    public static void init() {
        getInstance();
    }

    public static void initialize() {
        getInstance();
    }

    /** Gives the component its texts from the resources under keyName (as applyText). */
    public final void bindTo(javax.swing.JComponent component, String keyName) {
        this.localize(component, keyName);
    }

    /** The shared factory, for its texts. */
    public static ComponentFactory getResources() {
        return getInstance();
    }

    /** The shared factory, for the menus it builds from the resources. */
    public static ComponentFactory getMenuFactory() {
        return getInstance();
    }

    /** Fills the pop-up menu with the entries of menu key; listener hears every entry. */
    public final void createMenu(String key, javax.swing.JPopupMenu menu, java.awt.event.ActionListener listener) {
        buildPopupMenu(key, menu, listener);
    }

    /** The entry of the pop-up menu with the given id, or null. */
    public final javax.swing.JMenuItem findMenuItem(javax.swing.JPopupMenu menu, String id) {
        return findPopupItem(menu, id);
    }

    /** The shared factory. */
    public static ComponentFactory create() {
        return getInstance();
    }

    /** Fills the pop-up menu with the entries of menu key; listener hears every entry. */
    public final void registerMenu(String key, javax.swing.JPopupMenu menu, java.awt.event.ActionListener listener) {
        buildPopupMenu(key, menu, listener);
    }

    /** The text under key in the current language. */
    public final String getLocalizedText(String key) {
        return getText(key);
    }

    /** The text under key in the current language. */
    public final String getString(String key) {
        return getText(key);
    }

    private ShortcutButton createLocalizedShortcutButton(String keyName) {
        ShortcutButton button = new ShortcutButton();
        this.localizeButton(button, keyName);
        return button;
    }

    /**
     * The text comes from translateButton, while createLocalizedButton uses localizeButton
     * instead.
     */
    public final ShortcutButton createButton(String keyName) {
        ShortcutButton button = new ShortcutButton();
        this.translateButton(button, keyName);
        return button;
    }

    /** A check box with its texts from the resources under keyName. */
    public final ThemedCheckBox createCheckBox(String keyName) {
        ThemedCheckBox box = new ThemedCheckBox();
        this.translateCheckBox(box, keyName);
        return box;
    }

    /** Gives the component its texts from the resources under keyName. */
    public final void applyText(javax.swing.JComponent component, String keyName) {
        this.localize(component, keyName);
    }

    public final AntialiasedLabel createLabel(String keyName) {
        AntialiasedLabel label = new AntialiasedLabel();
        this.translateLabel(label, keyName);
        return label;
    }
}
