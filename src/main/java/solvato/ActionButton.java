/*
 * Gives dialog and panel code a plain button type whose four constructors pass their text, icon or
 * action straight through to MultiFireButton.
 */
package solvato;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Push button of dialogs and panels: antialiased text, skin component parameters and the
 * icon-sized skinned form come from MultiFireButton.
 */
public class ActionButton extends MultiFireButton {

    public ActionButton() {
        super();
    }

    public ActionButton(String text) {
        super(text);
    }

    public ActionButton(Icon icon) {
        super(icon);
    }

    public ActionButton(Action action) {
        super(action);
    }
}
