/*
 * Acts as the Java Sound receiver for one MIDI input device. open resolves the device from its
 * Info, opens it and routes its transmitter to this object. send filters incoming messages, wraps
 * the rest as MidiMessageObject_OUT and hands them to the MidiDispatcher set through setProcessor.
 * The device is resolved lazily and cached in the device field that open, isOpen and close share.
 */
package solvato;

import com.solvato.midi.midi_learn.messages.MidiMessageObject_OUT;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Transmitter;

/**
 *
 * Must implement Receiver to be able to read from this device. This is the
 * event dispatcher of the controller.
 */
public final class MidiInputDevice implements Receiver {

    private MidiDevice device;
    private MidiDevice.Info deviceInfo;

    private MidiDispatcher processor;

    public MidiInputDevice(MidiDevice.Info param) {
        deviceInfo = param;
        device = null;
    }

    private MidiInputDevice(MidiDevice m) {
        device = m;
        deviceInfo = m.getDeviceInfo();
    }

    /**
     * If the lookup fails, the trace is printed and null is returned; device stays null, so a
     * later call tries the lookup again.
     */
    private MidiDevice getDevice() {
        if (device != null) {
            return device;
        } else {
            try {
                device = MidiSystem.getMidiDevice(deviceInfo);
            } catch (MidiUnavailableException e1) {
                e1.printStackTrace();
                return null;
            }
            return device;
        }
    }

    public final String getDisplayName() { // Make a string to use in lists.
        return deviceInfo.getName() + " " + deviceInfo.getVendor();
    }

    /** The device's name as lists and titles show it (see getDisplayName). */
    public final String getName() {
        return getDisplayName();
    }

    @Override public final String toString() {
        return getDisplayName();
    }

    private MidiDevice.Info getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * The transmitter is connected only when this call opens the device; if the device was already
     * open, nothing is rewired and true is returned.
     */
    public final boolean open() {
        getDevice();
        if (device == null) {
            return false;
        }
        try {
            if (!device.isOpen()) {
                device.open();
                // route the device's transmitter to this receiver
                Transmitter transmitter;
                transmitter = device.getTransmitter();
                transmitter.setReceiver(this);
            }
        } catch (MidiUnavailableException e1) {
            e1.printStackTrace();
            return false;
        }
        return true;
    }

    private boolean isOpen() {
        getDevice();
        if (device == null || !device.isOpen()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * System exclusive messages, a status of -9, real-time messages with status 0xF8 or above, and
     * status 0xF7 are all dropped before conversion.
     */
    @Override
    public final void send(MidiMessage message, long timeStamp) {
        // Handle message - called when a message has been
        // received.
        if (message instanceof SysexMessage || message.getStatus() == -9) {
            if (message.getStatus() == 0xF0) // start of system exclusive
            {
                return;
            }
            return;
        } else if (message.getStatus() >= ShortMessage.TIMING_CLOCK) {
            // ignore real-time messages
            return;
        }
        if (message.getStatus() == 0xF7) {
            return;
        }

        // Messages are dropped while no processor is set; any exception from conversion or
        // dispatch is printed and not rethrown, so it does not reach the caller of send.
        try {
            if (processor != null) {
                MidiMessageObject_OUT msg;
                msg = MidiMessageObject_OUT.createMidiMessageObject_OUT(message);
                processor.processMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes only a device that has already been resolved; a device that was never resolved is not
     * looked up just to close it.
     */
    @Override
    public final void close() {
        if (device != null) {
            device.close();
        }
    }

    public final void setProcessor(MidiDispatcher processor) {
        this.processor = processor;
    }
}
