package solvato;

import java.awt.GridLayout;
import java.util.ArrayList;

import javax.sound.midi.MidiDevice;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** A panel showing all available MIDI-devices with radio-buttons.
 */
public final class MidiDeviceListController extends JPanel
{
    /** Layout manager. */
    private GridLayout layout;

    /** Button-Group to holds the radio-buttons. */
    private ButtonGroup buttonGroup;

    /** Currently selected MIDI-device or null if no device is selected. */
    MidiDevice selectedDevice;

    /**
     * MIDI handler used to open the selected input port.
     */
    private ExitHandler exitHandler;
    
    /** Convenience constructor */
    public MidiDeviceListController(final ExitHandler exitHandler)
    {
    	this.exitHandler = exitHandler;
        // There are five rows, and the number of columns grows with the number of devices.
        this.layout = new GridLayout(5, 0);
        this.setLayout(this.layout);

        // This runs while selectedDevice is still null, so no button starts out selected.
        this.rebuildDeviceButtons();
    }

    /** Rebuild MIDI-device select buttons. */
    private void rebuildDeviceButtons()
    {
        ArrayList<MidiDevice> inDevices = ExitHandler.listInputDevices();

        this.buttonGroup = new ButtonGroup();

        for (MidiDevice midiDevice : inDevices)
        {
            MidiDevice device = midiDevice;

            JRadioButton deviceButton = this.createDeviceButton(device);

            this.buttonGroup.add(deviceButton);
            this.add(deviceButton);
            
            MidiDevice currentDevice = this.selectedDevice;
        	// equals is called on the listed device, so a null selectedDevice simply gives false.
        	if (device.equals(currentDevice))
            {
                deviceButton.setSelected(true);                
            }
        }
    }

    /** Creates a JRadioButton for a given MidiDevice. */
    private JRadioButton createDeviceButton(final MidiDevice device)
    {
        JRadioButton deviceButton = new JRadioButton();

        // The listener records this device in selectedDevice whenever this button becomes
        // selected.
        deviceButton.addChangeListener(new MidiDeviceSelectionListener(this, deviceButton, device));
        deviceButton.setText(device.getDeviceInfo().getName());

        return deviceButton;
    }

    /** Opens the currently selected MIDI-device, if any. */
    private void selectDevice()
    {
        if (this.selectedDevice != null)
        {
            // A device is opened only after a button has been selected. Otherwise selectDevice
            // does nothing.
            this.exitHandler.openInPort(this.selectedDevice);
        }
    }
}
