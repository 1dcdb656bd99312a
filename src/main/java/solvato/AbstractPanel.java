/*
 * Supplies settings panels with no-op hooks that subclasses override.
 */
package solvato;

/**
 * Settings panel of a controller's pitch, jog wheel or offset options. Besides the hooks of
 * SettingsPanel2 its subclasses open with onShow, initValues or reload.
 */
public abstract class AbstractPanel extends SettingsPanel2 {

    /**
     * Reading runs onShow, then initValues, then reload; a subclass overriding an earlier step
     * skips the later ones unless it calls super.
     */
    @Override
    public void readSettings() {
        onShow();
    }

    public void onShow() {
        initValues();
    }

    public void initValues() {
        reload();
    }

    /**
     * Last link of the chain, so overriding only this still runs on every readSettings.
     */
    public void reload() {
    }

    public void onPrefsChanged() {
    }

    public void resetValues() {
    }

    public void save() {
    }

    public void saveValues() {
    }

    public void readValues() {
    }

    public void writeValues() {
    }

    public void updateFromPreferences() {
    }

    public void loadPitchOffset() {
    }

    public void savePitchOffset() {
    }
}
