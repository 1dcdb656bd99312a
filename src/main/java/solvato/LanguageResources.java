/*
 * Creates one shared instance on first request; the private constructor stops other code from
 * making more.
 */
package solvato;

/**
 * The name the device dialogs use for the program's texts ({@link I18nManager2}); every
 * instance reads the same i18n resources.
 */
public final class LanguageResources extends I18nManager2 {

    private static LanguageResources instance;

    /**
     * Synchronizing keeps two threads from each creating an instance on first use.
     */
    public static synchronized LanguageResources getInstance() {
        if (instance == null) {
            instance = new LanguageResources();
        }
        return instance;
    }

    private LanguageResources() {
        super();
    }
}
