/*
 * Keeps a reference to one AGCPanel and reads its settings on demand. Nothing is cached, so each
 * getSettings call reflects the advanced panel as it is at that moment.
 */
package solvato;

import com.solvato.widgets.master.agc.AGCSetting;

/**
 * Reads the AGC settings a master section's AGC panel stands at (those of its advanced panel),
 * for storing them in the preferences.
 */
final class AGCSettingsView {

    private final AGCPanel panel;

    private AGCSettingsView(AGCPanel panel) {
        this.panel = panel;
    }

    /**
     * The only way to create one, because the constructor is private.
     */
    static AGCSettingsView of(AGCPanel panel) {
        return new AGCSettingsView(panel);
    }

    /** The current compressor, normalizer and gain values. */
    AGCSetting getSettings() {
        return AgcPanel.getInstance(panel).readSettings();
    }
}
