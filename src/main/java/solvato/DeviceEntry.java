/*
 * Pairs a device's fixed name with a changeable display name; toString returns customName, which
 * starts out equal to name.
 */
package solvato;

/**
 * An audio or MIDI device in a device combo box. customName is the name shown, numbered when
 * several devices have the same name (see DeviceComboModel).
 */
public class DeviceEntry {

    private final String name;
    /**
     * Public and writable; changing it alters only what toString returns, never getName.
     */
    public String customName;

    public DeviceEntry(String name) {
        this.name = name;
        this.customName = name;
    }

    /** The device's own name. */
    public final String getName() {
        return name;
    }

    @Override
    public String toString() {
        return customName;
    }
}
