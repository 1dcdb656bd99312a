/*
 * Pairs a MIDI device's Info with the device itself, which is looked up through MidiSystem only
 * the first time it is needed. The public constructor registers a preference listener and
 * getDevice resolves and caches the device. open fills the receiver field that getReceiver
 * returns, so getReceiver yields null until open succeeds.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;

/**
 * Wraps a MidiDevice and its Info together so that this can be cleanly used.
 * Devices are loaded only when getDevice() is called.
 */
public final class MidiDevicePair {
    MidiDevice device;
    Receiver receiver;
    private MidiDevice.Info deviceInfo;

    /**
     * Each instance built this way adds one more listener to the shared SystemPreferences
     * instance.
     */
    public MidiDevicePair(MidiDevice.Info param) {
        deviceInfo = param;
        device = null;
        SystemPreferences.getInstance().addPreferencesChangeListener(new DevicePreferenceListener(this));
    }

    private MidiDevicePair(MidiDevice m) {
        device = m;
        deviceInfo = m.getDeviceInfo();
    }

    /**
     * Returns the cached device; if the lookup fails, the trace is printed and device stays null,
     * so null is returned and a later call tries again.
     */
    private MidiDevice getDevice() {
        if (device != null) {
            return device;
        } else {
            try {
                device = MidiSystem.getMidiDevice(deviceInfo);
            } catch (MidiUnavailableException e1) {
                e1.printStackTrace();
            }
            return device;
        }
    }

    private String getDisplayName() { // Make a string to use in lists.
        return deviceInfo.getName() + " " + deviceInfo.getVendor();
    }

    @Override
    public final String toString() {
        return deviceInfo.getName() + " " + deviceInfo.getVendor();
    }

    private MidiDevice.Info getDeviceInfo() {
        return deviceInfo;
    }

    private void setReceiver(Receiver r) {
        receiver = r;
    }

    public final Receiver getReceiver() {
        return receiver;
    }

    /**
     * Closes only a device that has already been resolved; it does not look the device up just to
     * close it.
     */
    public final void close() {
        if (device != null) {
            device.close();
        }
    }

    /**
     * Returns false if the device cannot be resolved or opened; an already open device is not
     * reopened, but the receiver is fetched again on every call.
     */
    public final boolean open() {
        getDevice();
        if (device == null) {
            return false;
        }
        try {
            if (!device.isOpen()) {
                device.open();
            }
            receiver = device.getReceiver();
        } catch (MidiUnavailableException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void resetReceiver() {
        Receiver oldReceiver = receiver;
    }

    private static void doNothing() {
    }
}
