/*
 * Adds only constructors over MultiFireButton; the two-string form sets the text through the
 * superclass first and then stores the component parameter string.
 */
package solvato;

import javax.swing.Icon;

/**
 * Plain push button, the base of the skinned buttons. The second text of the two-string form is
 * the component parameter string of skinned button panels.
 */
public class Button2 extends MultiFireButton implements AutoHoldButton {

    public Button2() {
        super();
    }

    public Button2(String text) {
        super(text);
    }

    public Button2(Icon icon) {
        super(icon);
    }

    public Button2(String text, String componentParams) {
        super(text);
        setComponentparams(componentParams);
    }
}
