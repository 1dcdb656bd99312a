/*
 * Lazily created singleton over TextResources that also implements GuiConfig and I18nSupport.
 * getTexts, getLocalizer, getConfig and getI18n all return that one instance. getResolver and
 * getConfigResolver return the separate ConfigResolver singleton instead.
 */
package solvato;

/**
 * The name most menus, panels and the library use for the program's texts and menus
 * ({@link I18nManager2}); every instance reads the same i18n resources.
 */
public final class ConfigLookup extends TextResources implements GuiConfig, I18nSupport {

    private static ConfigLookup instance;

    /**
     * Synchronized so that concurrent first callers share one instance.
     */
    public static synchronized ConfigLookup getInstance() {
        if (instance == null) {
            instance = new ConfigLookup();
        }
        return instance;
    }

    private ConfigLookup() {
        super();
    }

    /** Other names of getInstance() used by the callers. */
    public static ConfigLookup getTexts() {
        return getInstance();
    }

    public static ConfigLookup getLocalizer() {
        return getInstance();
    }

    public static ConfigLookup getConfig() {
        return getInstance();
    }

    public static ConfigLookup getI18n() {
        return getInstance();
    }

    /** The text resolver of the same resources. */
    public static ConfigResolver getResolver() {
        // A different object from getInstance(), held by ConfigResolver's own singleton.
        return ConfigResolver.getInstance();
    }

    public static ConfigResolver getConfigResolver() {
        return ConfigResolver.getInstance();
    }
}
