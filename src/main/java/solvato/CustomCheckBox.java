/*
 * Only passes each constructor's argument to ThemedCheckBox, adding no behaviour of its own.
 */
package solvato;

/**
 * Check box of the controller option panels; the themed check box with its public
 * constructors.
 */
public class CustomCheckBox extends ThemedCheckBox {

    public CustomCheckBox() {
        super();
    }

    public CustomCheckBox(String text) {
        super(text);
    }
}
