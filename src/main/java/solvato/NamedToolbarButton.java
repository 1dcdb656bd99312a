/*
 * A check box that carries a lookup key and always draws with SettingsButtonUI. The public
 * constructor sets the key; the protected ones leave it null for subclasses.
 */
package solvato;

/**
 * Toggle button of a setup page's button bar (RadioButtonPanel), found there by its key.
 * SettingsButton is this button under the name some pages use.
 */
public class NamedToolbarButton extends ColoredCheckBox {

    /**
     * Null after any protected constructor, so getKey returns null unless a subclass sets it
     * through the public constructor.
     */
    private String key;

    public NamedToolbarButton(String key, String label) {
        super(label);
        this.key = key;
    }

    /** A button whose key is kept by the subclass (see SettingsButton). */
    protected NamedToolbarButton(javax.swing.Action action) {
        super(action);
    }

    protected NamedToolbarButton(javax.swing.Icon icon) {
        super(icon);
    }

    protected NamedToolbarButton(String label, javax.swing.Icon icon) {
        super(label, icon);
    }

    public final String getKey() {
        return key;
    }

    /**
     * Installs a fresh SettingsButtonUI after every look-and-feel update, like the buttons of
     * the other settings bars.
     */
    @Override
    public void updateUI() {
        super.updateUI();
        // Set after super.updateUI, so the look-and-feel's default UI is replaced every time, not
        // only at construction.
        setUI(new SettingsButtonUI());
    }
}
