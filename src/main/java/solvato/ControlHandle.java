/*
 * ThemedCheckBox subclass that adds only two pass-through constructors.
 */
package solvato;

/**
 * The skinned check box under the name the option panels and SkinParser use. Everything is in
 * ThemedCheckBox: the on/off and focus colours the skin sets, and the check box itself.
 */
public class ControlHandle extends ThemedCheckBox {

    private static final long serialVersionUID = 1L;

    public ControlHandle() {
        super();
    }

    public ControlHandle(String text) {
        super(text);
    }
}
