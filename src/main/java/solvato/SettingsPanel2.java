/*
 * Declares the hook methods of a device settings panel. Only the open chain does anything:
 * initialize calls loadSettings, which calls onOpen, then onLoad, then readSettings. A subclass
 * that overrides any link replaces every link below it. Every other hook is empty and calls no
 * other hook.
 */
package solvato;

import javax.swing.JPanel;

/**
 * Settings panel of a MIDI device. initialize runs once after the panel is made, loadSettings
 * fills the controls from the preferences again (on open and when changes are discarded).
 * Subclasses fill in the hooks: the one that opens the panel (onOpen, onLoad or readSettings
 * where loadSettings is not overridden), and their reset, apply, read and write steps.
 */
public abstract class SettingsPanel2 extends JPanel {

    public void initialize() {
        loadSettings();
    }

    /**
     * Overriding this method, as SingleCheckBoxSetupPanel does, cuts off onOpen, onLoad and
     * readSettings entirely, even when initialize runs.
     */
    public void loadSettings() {
        onOpen();
    }

    public void onOpen() {
        onLoad();
    }

    public void onLoad() {
        readSettings();
    }

    public void readSettings() {
    }

    // Reset hooks: the controls go back to the stored preferences.
    public void onReset() {
    }

    public void reset() {
    }

    public void resetSettings() {
    }

    public void revertSettings() {
    }

    public void restoreSettings() {
    }

    // Apply hooks: the controls are stored to the preferences.
    public void apply() {
    }

    /**
     * None of the apply hooks calls another. apply reaches onApply, applyChanges or saveSettings
     * only if a subclass wires it, as SingleCheckBoxSetupPanel's apply calls saveSettings.
     */
    public void onApply() {
    }

    public void applyChanges() {
    }

    public void saveSettings() {
    }

    // Read hooks: preferences into controls.
    public void refresh() {
    }

    public void updateView() {
    }

    public void updateControls() {
    }

    public void updateButtons() {
    }

    public void updateSelection() {
    }

    public void loadControls() {
    }

    public void loadFromPreferences() {
    }

    // Write hooks: controls into preferences.
    public void storeSettings() {
    }

    public void storeControls() {
    }

    public void writeSettings() {
    }

    public void readButtonsIntoMode() {
    }

    public void readSelection() {
    }

    public void saveToPreferences() {
    }

    public void savePreferences() {
    }
}
