package solvato;

/**
 * Toggle button of a setup page's button bar (RadioButtonPanel), found there by its key.
 */
public class NamedToolbarButton extends ColoredCheckBox {

    private String key;

    public NamedToolbarButton(String key, String label) {
        super(label);
        this.key = key;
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
        setUI(new SettingsButtonUI());
    }
}
