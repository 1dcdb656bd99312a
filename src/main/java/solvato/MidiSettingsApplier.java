package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.sound.midi.MidiDevice;

/**
 * Writes the panel's current choices into MidiPreferences. Reads Swing components, so it must run
 * on the event dispatch thread, as applySettings ensures.
 */
final class MidiSettingsApplier implements Runnable
{
	private MidiOptionsPanel panel;

	MidiSettingsApplier(MidiOptionsPanel panel)
	{
		this.panel = panel;
	}

	public final void run()
	{
		// determine the selected midi device type
		
		MidiMapItem select = (MidiMapItem)panel.midiDeviceCombo.getSelectedItem();
		
		// No selection clears device and mapping and stores index 0.
		if (select == null)
		{
			panel.midiPreferences.setMidiInputDevice(null);
			panel.midiPreferences.setMidiMapping(null);
			panel.midiPreferences.midi_setMidiDeviceIndex(0);
			
			return;
		}
		
		// store the index of the selected device
		
		if (panel.midiDeviceCombo != null)
		{
			panel.midiPreferences.midi_setMidiDeviceIndex(panel.midiDeviceCombo.getSelectedIndex());
		}
		
		// handle manual mapping separately
		
		if (select == MidiMapItem.MANUAL)
		{
			// With learn ticked or stored as enabled, only the learn flag is stored; the manual device
			// and map choices stay as stored.
			if (panel.midiLearnCheckBox != null
					&& (panel.midiLearnCheckBox.isSelected() || panel.midiPreferences.midi_learn_isMidiLearnEnabled()))
			{
				panel.midiPreferences.midi_learn_enableMidiLearn(panel.midiLearnCheckBox.isSelected());
			}
			else
			{
				Object midimapDescriptor = panel.manualMapCombo.getSelectedItem();
				
				// Built-in maps are MidiMapItem entries. User maps are the base-name Strings
				// from populateMidimapCombo; these store the name and switch user maps on.
				if (midimapDescriptor instanceof MidiMapItem)
				{
					MidiMapItem type = (MidiMapItem)panel.manualMapCombo.getSelectedItem();
					panel.midiPreferences.setMidiMapping(type.getMidiMapping());
					panel.midiPreferences.midi_setUserDefindedMidiMapName("");
					panel.midiPreferences.midi_setUseUserDefinedMidiMap(false);
				}
				else
				{
					panel.midiPreferences.midi_setUseUserDefinedMidiMap(true);
					panel.midiPreferences.midi_setUserDefindedMidiMapName((String)midimapDescriptor);
				}
				
				MidiDeviceWrapper wrapper = (MidiDeviceWrapper)panel.manualDeviceCombo.getSelectedItem();
				MidiPreferences preferences = panel.midiPreferences;
				// An empty manual device combo stores a null device.
				MidiDevice device = wrapper == null ? null : wrapper.device;

				preferences.setMidiInputDevice(device);
				panel.midiPreferences.midi_setManualMidiDeviceIndex(panel.manualDeviceCombo.getSelectedIndex());
				panel.midiPreferences.midi_setManualMidiMappingIndex(panel.manualMapCombo.getSelectedIndex());
			}
		}
		else
		{
			// set the mapping to the type mapping
			
			panel.midiPreferences.midi_setUseUserDefinedMidiMap(false);			
			panel.midiPreferences.setMidiMapping(select.getMidiMapping());	

			DisplayValue selectedDeviceType = select.getDisplayValue();
			panel.midiPreferences.setMidiInputDevice(selectedDeviceType.getDevice());
		}
		
		// The mapping is applied only when learn is off.
		if (!panel.midiPreferences.midi_learn_isMidiLearnEnabled())
		{
			MidiManager.getInstance().applyMapping();
		}
		
		// Must come before showMappingDetails, which replaces mappingDetailPanel.
		if (panel.mappingDetailPanel != null)
		{
			panel.mappingDetailPanel.storeSettings();
		}
		
		panel.showMappingDetails(select);
	}
	
}
