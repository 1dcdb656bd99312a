/*
 * Settings panel for how a player's pitch buttons behave, offering pitch bend or pitch value as a
 * mutually exclusive radio pair. readValues maps the stored pitch button mode onto the radios, and
 * writeValues maps the selection back to 0 or 1. saveValues writes and then calls
 * preferencesChanged on the preferences singleton. initValues and resetValues both just reread the
 * stored mode, so a reset discards unsaved radio changes.
 */
package solvato;

import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;

import info.clearthought.layout.TableLayout;

import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class PitchButtonsPanel extends AbstractPanel {
    
	private I18nManager2 binder;
	private MidiPreferences_AmericanAudio_Radius1000 preferences;
	private RadioButton pitchValueButton;
	private RadioButton pitchBendButton;
        private RadioButton spareButton;
        private ControlHandle spareLabel;
        private static MidiPreferences_AmericanAudio_Radius1000 sharedPreferences;
	

	public PitchButtonsPanel() {
		this.binder = I18nManager2.getInstance();
		this.preferences = MidiPreferences_AmericanAudio_Radius1000.getInstance();
                this.buildLayout();
	}

	private static void showWindow() {
		PitchConfigPanel.getInstance().showAt(true,new Point(100,100));
        }
        

	private void buildLayout() {
		// One column and two rows at preferred size (-2.0). Only row 1 is filled, with a sub-panel
		// that holds the header and both radios in the order they are added.
		double[][] size2 = {{-2.0},{-2.0,-2.0}};
		this.setLayout(new TableLayout(size2));
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		HeaderLabel pitchHeader = new HeaderLabel("pitch_buttons_behaviour");
		I18nManager2.getInstance().translateLabel(pitchHeader,"setup/midi/device[@id='denon']/jlabel[@id='pitch_buttons_behaviour']");
                pitchHeader.setFont(pitchHeader.getFont().deriveFont(Font.BOLD));
                JPanel pitchPanel = new JPanel();
		pitchPanel.setOpaque(false);
		this.add(pitchPanel,"0,1");
		pitchPanel.add(pitchHeader);
                this.pitchValueButton = new RadioButton(" Pitch Value");
		I18nManager2.getInstance().translateRadioButton(this.pitchValueButton,"setup/midi/device[@id='denon']/jradiobutton[@id='pitch_value']");
                pitchPanel.add(this.pitchValueButton);
                this.pitchBendButton = new RadioButton(" Pitch Bend");
		I18nManager2.getInstance().translateRadioButton(this.pitchBendButton,"setup/midi/device[@id='denon']/jradiobutton[@id='pitch_bend']");
		pitchPanel.add(this.pitchBendButton);
		ButtonGroup pitchRadios = new ButtonGroup();
                pitchRadios.add(this.pitchBendButton);
                pitchRadios.add(this.pitchValueButton);
                    
	}

	@Override
	public final void initValues() {
		this.readValues();
	}

	@Override
	public final void resetValues() {
		this.readValues();
	}

	@Override
	public final void saveValues() {
		this.writeValues();
		// Notification comes after writeValues, so whatever it triggers sees the new mode.
		MidiPreferences_AmericanAudio_Radius1000.getInstance().preferencesChanged();
	}

	// pitch button mode: 0 = pitch bend, 1 = pitch value
	@Override
	public final void readValues() {
		
		// A stored 0 selects pitch bend; 1 and any other value, such as 2, select pitch value.
		switch (this.preferences.getPitchButtonMode()) {
			case 0:
				pitchBendButton.setSelected(true);
				break;
			case 1:
				pitchValueButton.setSelected(true);
				break;
                        default: pitchValueButton.setSelected(true);
                                break;

		}
	}

	
	
	@Override
	public final void writeValues() {
		
		// Mode 1 is stored only when pitch value alone is selected; otherwise, including when
		// neither radio is selected, mode 0 is stored. So a stored mode 2, which readValues showed
		// as pitch value, is saved back as 1.
		if(!pitchBendButton.isSelected() && pitchValueButton.isSelected()) {
			preferences.setPitchButtonMode(1);
		}
		else {
                    preferences.setPitchButtonMode(0);
		}
	}

}
