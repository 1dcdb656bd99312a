/*
 * Button that appends its keyboard shortcut to its tooltip. The shortcut for actionKey is looked
 * up in ActionRegistry3 the first time it is asked for and cached in shortcutText. Only the no-arg
 * constructor makes the button non-focusable, and only the (text, key) constructor sets actionKey.
 */
package solvato;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
public class ShortcutButton extends MultiFireButton implements ShortcutValue {

    private String shortcutText = null;
    protected String actionKey;

    public ShortcutButton() {
        setFocusable(false);
    }

    public ShortcutButton(final Action action) {
        super(action);
    }

    public ShortcutButton(final String text) {
        super(text);
    }

    public ShortcutButton(final Icon icon) {
        super(icon);
    }

    public ShortcutButton(final String text, final Icon icon) {
        super(text, icon);
    }

    public ShortcutButton(final String text, final String anActionKey) {
        this.actionKey = anActionKey;
        ComponentFactory.getInstance().registerComponent(this, text);
    }

    public String getShortcutString() {
        // Once cached, neither the lookup nor the tooltip suffix is repeated; with no key stroke
        // found, every later call looks again.
        if (shortcutText == null) {
            KeyStroke ks = ActionRegistry3.getInstance().getKeyStroke(actionKey);
            if (ks != null) {
                String keyText = KeyEvent.getKeyText(ks.getKeyCode());
                String modifierText = KeyEvent.getKeyModifiersText(ks.getModifiers());

                // Example: Ctrl with S gives "Ctrl+S". shortcutText is set before the tooltip
                // line, so the getToolTipText call there finds it non-null and does not call back
                // into this method.
                shortcutText = modifierText + "+" + keyText;
                setToolTipText(getToolTipText() + " (" + shortcutText + ")");
            }
        }
        return shortcutText;
    }

    public void setShortcutString(final String shortCutString) {
        // A non-null value stops the lookup, and no shortcut is then added to the tooltip.
        this.shortcutText = shortCutString;
    }

    public String getToolTipText() {
        if (shortcutText == null)
        {
            // Asking for the tooltip triggers the lookup, so the shortcut shows up without a
            // separate call.
            getShortcutString();
        }
        return super.getToolTipText();
    }

    public void readState() {
    }

    public void saveState() {
    }

    public String getValueString() {
        return "";
    }

}
