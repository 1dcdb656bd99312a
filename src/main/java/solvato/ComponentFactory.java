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

    private ShortcutButton createLocalizedButton(String keyName) {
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

    public final AntialiasedLabel createLabel(String keyName) {
        AntialiasedLabel label = new AntialiasedLabel();
        this.translateLabel(label, keyName);
        return label;
    }
}
