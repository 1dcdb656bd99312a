/*
 * Adds nothing to ShortcutButton: both constructors pass straight to the matching superclass
 * constructor.
 */
package solvato;

/**
 * Push button of the sample slot dialog with a shortcut, like ShortcutButton.
 */
public class StyledComboBox extends ShortcutButton {

    public StyledComboBox() {
        super();
    }

    public StyledComboBox(String text) {
        super(text);
    }
}
