/*
 * Unchecked exception for property file failures, with one constructor for a message alone and one
 * that also keeps the underlying cause.
 */
package solvato;

/**
 * Thrown when a property file (the i18n XML store) can't be found, read or reset. Unchecked:
 * I18nManager2 catches it around calls that declare nothing.
 */
public class PropertyFileException extends RuntimeException {

    public PropertyFileException(String message) {
        super(message);
    }

    public PropertyFileException(String message, Throwable cause) {
        super(message, cause);
    }
}
