package solvato;

import javax.sound.midi.MidiDevice;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Listener that stores the associated device as the parent panel's selected device once its radio-button is selected. */
final class MidiDeviceSelectionListener implements ChangeListener
{
    /** Radio-button whose selection state is checked. */
    private JRadioButton button;
    
    /** Device to store in the parent panel on selection. */
    private MidiDevice device;

    /** Parent panel holding the selected MIDI-device. */
    private MidiDeviceListController controller;

    /** Convenience constructor. */
    MidiDeviceSelectionListener(final MidiDeviceListController listController, final JRadioButton radioButton, final MidiDevice midiDevice)
    {
        this.controller = listController;
        this.button = radioButton;
        this.device = midiDevice;
    }

    /** Stores the device in the parent panel when the button is selected. */
    @Override
    public final void stateChanged(final ChangeEvent e)
    {
        // Change events also fire on arming, pressing and rollover, so the selected state is
        // checked explicitly.
        boolean action = this.button.isSelected();
        
        if (action == true)
        {
            // Deselecting never clears selectedDevice. It changes only when another button becomes
            // selected.
            this.controller.selectedDevice = this.device;
        }
    }
}
