/*
 * Adds nothing to DisplayValue: the constructor passes the name on, and all picture and device
 * handling is inherited.
 */
package solvato;

/**
 * The device picture of a MidiMapItem under the name MidiMapItem uses. Everything is in
 * DisplayValue.
 */
public class DeviceImages extends DisplayValue {

    private static final long serialVersionUID = 1L;

    public DeviceImages(String name) {
        super(name);
    }
}
