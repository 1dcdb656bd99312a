/*
 * A toolbar button that keeps an extra settings label text next to the superclass's label. Every
 * updateUI call replaces the superclass's UI with a new SettingsButtonUI, so look-and-feel changes
 * keep the custom painting. Only the text-and-label constructor is public.
 */
package solvato;

import javax.swing.Action;
import javax.swing.Icon;

public final class SettingsButton extends NamedToolbarButton {

    private String text;

    public final String getSettingsLabelText() {
        return this.text;
    }

    private void setSettingsLabelText(String text) {
        this.text = text;
    }

    private SettingsButton(String text, Action action) {
        super(action);
        this.text = text;
    }

    public SettingsButton(String text, String label) {
        super(text, label);
        this.text = text;
    }

    private SettingsButton(String text, Icon icon) {
        super(icon);
        this.text = text;
    }

    private SettingsButton(String text, String label, Icon icon) {
        super(label, icon);
        this.text = text;
    }

    @Override
    public final void updateUI() {
        // The superclass update runs first, and the replacement is installed after it so it is the
        // UI that stays.
        super.updateUI();

        SettingsButtonUI settingsButtonUI = new SettingsButtonUI();
        this.setUI(settingsButtonUI);
    }


}
