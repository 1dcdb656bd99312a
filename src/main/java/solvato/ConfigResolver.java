/*
 * Lazily created I18nManager2 singleton, built on first use under the class lock.
 */
package solvato;

/**
 * The name the library dialogs, playlists and MIDI panels use for the program's texts ({@link I18nManager2}); every
 * instance reads the same i18n resources.
 */
public class ConfigResolver extends I18nManager2 {

    private static ConfigResolver instance;

    public static synchronized ConfigResolver getInstance() {
        if (instance == null) {
            instance = new ConfigResolver();
        }
        return instance;
    }

    /**
     * Protected, so subclasses can be created, but each of those is separate from the singleton.
     */
    protected ConfigResolver() {
        super();
    }
}
