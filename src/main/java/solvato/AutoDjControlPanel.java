/*
 * Settings panel with one checkbox that mirrors the DJ2GO auto-DJ control preference. The
 * constructor fetches the localizer and preference singletons, then builds the layout; onOpen and
 * onReset both refresh the checkbox from the preferences, and applyChanges writes it back before
 * notifying the preferences.
 */
package solvato;

import com.solvato.midi.numark.dj2go.MidiPreferences_Numark_DJ2GO;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;

public class AutoDjControlPanel extends SettingsPanel2 {
    private I18nManager2 localizer;
    private MidiPreferences_Numark_DJ2GO djPreferences;
    private ThemedCheckBox autoDjCheckBox;

    public AutoDjControlPanel() {
        this.localizer = I18nManager2.getInstance();
        this.djPreferences = MidiPreferences_Numark_DJ2GO.getInstance();
        this.buildPanel();
    }

    private void buildPanel() {
        // One column and one row, both sized by TableLayout's -2.0 preferred-size constant, so the
        // cell fits the checkbox.
        double[][] tableSizes = {{-2.0}, {-2.0}};
        this.setLayout(new TableLayout(tableSizes));
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        this.autoDjCheckBox = new ThemedCheckBox();
        this.localizer.translateCheckBox(
            this.autoDjCheckBox,
            "setup/midi/device[@id='numark']/device[@id='dj2go']/jlabel[@id='control_autodj']");
        this.add(this.autoDjCheckBox, "0,0");
    }

    @Override
    public final void onOpen() {
        this.loadControls();
    }

    @Override
    public final void onReset() {
        this.loadControls();
    }

    @Override
    public final void applyChanges() {
        this.storeControls();
        // Notification comes after the store so it reports the flag already set from the checkbox.
        this.djPreferences.preferencesChanged();
    }

    @Override
    public final void loadControls() {
        this.autoDjCheckBox.setSelected(this.djPreferences.isControlAutoDJ());
    }

    @Override
    public final void storeControls() {
        this.djPreferences.setControlAutoDJ(this.autoDjCheckBox.isSelected());
    }
}
