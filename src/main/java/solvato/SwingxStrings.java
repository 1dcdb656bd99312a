/*
 * Looks up text in the swingx resource bundle, which is loaded once when the class initializes.
 */
package solvato;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class SwingxStrings {

    private static ResourceBundle bundle;
    private static String BUNDLE_NAME = "swingx";
    private static String UNDO_KEY = "undo";
    private static String COPY_KEY = "copy";
    private static String CUT_KEY = "cut";
    private static String PASTE_KEY = "paste";
    private static String DELETE_KEY = "delete";
    private static String SELECT_ALL_KEY = "select_all";

    static {
        try {
            // If the bundle is missing, the error is printed and bundle stays null, so every later
            // getString call throws a NullPointerException.
            bundle = ResourceBundle.getBundle(BUNDLE_NAME);
        } catch (MissingResourceException e) {
            System.err.println(e);
        }
    }

    public static String getString(String key) {
        // A key absent from the bundle throws MissingResourceException.
        return bundle.getString(key);
    }
}
