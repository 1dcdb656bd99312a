package solvato;

/**
 * A text the i18n manager looked up by key (see I18nManager2.createTextBinding); the manager
 * sets it again when the language changes.
 */
public class TextBinding {

    /** the held text */
    public String text;
}
