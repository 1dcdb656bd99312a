/*
 * A singleton created on first use. getInstance is synchronized, so concurrent first calls still
 * create exactly one instance; the protected constructor leaves subclassing open.
 */
package solvato;

/**
 * The name the file renamer and the GUI settings use for the program's texts ({@link I18nManager2}); every
 * instance reads the same i18n resources.
 */
public class TextResources extends ConfigResolver {

    private static TextResources instance;

    public static synchronized TextResources getInstance() {
        if (instance == null) {
            instance = new TextResources();
        }
        return instance;
    }

    protected TextResources() {
        super();
    }
}
