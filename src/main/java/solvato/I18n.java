/*
 * Lazily created singleton over I18nManager2. The private constructor leaves getInstance as the
 * only way to obtain it.
 */
package solvato;

/**
 * The name the video mix dialog use for the program's texts ({@link I18nManager2}); every
 * instance reads the same i18n resources.
 */
public final class I18n extends I18nManager2 {

    private static I18n instance;

    /**
     * Synchronized, so two threads calling it first at the same time still create only one
     * instance.
     */
    public static synchronized I18n getInstance() {
        if (instance == null) {
            instance = new I18n();
        }
        return instance;
    }

    private I18n() {
        super();
    }
}
