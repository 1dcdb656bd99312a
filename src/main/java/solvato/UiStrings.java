/*
 * Keeps a text that is looked up once, when the class first loads, and held for the rest of the
 * run.
 */
package solvato;

/**
 * Texts the file dialogs need before any panel exists.
 */
public final class UiStrings {

    /** Description of the "all files" filter, from the program's texts. */
    public static final String allFilesDescription =
            I18nManager2.getInstance().getText("general/filechooser/message[@id='allfiles']");

    /**
     * Never instantiated.
     */
    private UiStrings() {
    }
}
