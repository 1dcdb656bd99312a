/*
 * Builds a settings panel with two mutually exclusive radio buttons that choose how pitch buttons
 * behave, and keeps them in step with the shared MIDI preferences instance. The constructor lays
 * out the controls. onLoad and onReset push the stored mode into the buttons through
 * updateSelection. onApply reads the buttons back into the preferences through readSelection, then
 * calls preferencesChanged. Mode 0 maps to the pitch bend button and mode 1 to the pitch value
 * button.
 */
package solvato;

import com.solvato.midi.bome.MidiPreferences_BomeMidiTranslater;

import info.clearthought.layout.TableLayout;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class PitchModeSettingsPanel extends SettingsPanel2 {

    private I18nManager2 configBinder;
    private MidiPreferences_BomeMidiTranslater midiPreferences;
    private ShortcutRadioButton pitchValueButton;
    private ShortcutRadioButton pitchBendButton;

    public PitchModeSettingsPanel() {
        I18nManager2.getInstance();

        // The preferences instance is cached here; updateSelection and readSelection read and
        // write the pitch button mode through it.
        midiPreferences = MidiPreferences_BomeMidiTranslater.getInstance();

        // create UI

        buildLayout();
    }

    private void buildLayout() {
        // A size of -2.0 is TableLayout's preferred size, so this gives one column and two rows,
        // each sized to its content.
        double[][] sizes = new double[][]{{-2.0}, {-2.0, -2.0}};
        setLayout(new TableLayout(sizes));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        {
            final AntialiasedLabel label = new AntialiasedLabel();
            I18nManager2.getInstance().translateLabel(label, "setup/midi/device[@id='denon']/jlabel[@id='pitch_buttons_behaviour']");
            label.setFont(label.getFont().deriveFont(Font.BOLD));

            final JPanel panel = new JPanel();
            panel.setOpaque(false);
            // The constraint "0,1" places the panel in column 0, row 1; nothing is added to row 0.
            add(panel, "0,1");

            panel.add(label);

            pitchValueButton = new ShortcutRadioButton(" Pitch Value");
            pitchValueButton.setOpaque(false);
            I18nManager2.getInstance().translateRadioButton(pitchValueButton, "setup/midi/device[@id='denon']/jradiobutton[@id='pitch_value']");
            panel.add(pitchValueButton);

            pitchBendButton = new ShortcutRadioButton(" Pitch Bend");
            pitchBendButton.setOpaque(false);
            I18nManager2.getInstance().translateRadioButton(pitchBendButton, "setup/midi/device[@id='denon']/jradiobutton[@id='pitch_bend']");
            panel.add(pitchBendButton);

            // The group keeps the two buttons exclusive; neither starts selected, and one is
            // selected only once updateSelection runs.
            final ButtonGroup buttonGroup = new ButtonGroup();
            buttonGroup.add(pitchBendButton);
            buttonGroup.add(pitchValueButton);

        }

    }

    @Override
    public final void onLoad() {
        updateSelection();
    }

    @Override
    public final void onReset() {
        updateSelection();
    }

    @Override
    public final void onApply() {
        // The new mode is stored before preferencesChanged is called, so that call runs with the
        // updated value.
        readSelection();

        midiPreferences.preferencesChanged();
    }

    @Override
    public final void updateSelection() {
        // Stored mode 0 selects pitch bend. Mode 1 and any other value, such as 7, select pitch
        // value.
        switch (midiPreferences.getPitchButtonMode()) {
            case 0:
                pitchBendButton.setSelected(true);
                break;
            case 1:
                pitchValueButton.setSelected(true);
                break;
            default:
                pitchValueButton.setSelected(true);
                break;
        }

    }

    @Override
    public final void readSelection() {
        // Only a selected pitch value button yields mode 1, and every other state yields 0,
        // including neither button selected. So a stored 7, shown as pitch value, is saved back as
        // 1.
        if (!pitchBendButton.isSelected() && pitchValueButton.isSelected()) {
            midiPreferences.setPitchButtonMode(1);
        } else {
            midiPreferences.setPitchButtonMode(0);
        }

    }

}
