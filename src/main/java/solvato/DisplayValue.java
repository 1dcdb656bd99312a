/*
 * An ImageIcon whose image follows one piece of state: whether a MidiDevice is held. setDevice and
 * reset change that state, loadImages reads both pictures, and each of them then calls showState
 * to pick the matching image. The URLs must be set before loadImages; a setDevice or reset before
 * loading finds no images and leaves the icon as it was.
 */
package solvato;

import java.awt.Image;
import java.net.URL;

import javax.sound.midi.MidiDevice;
import javax.swing.ImageIcon;

/**
 * The picture of a MIDI controller in the device list: the "connected" picture while an input
 * device of that controller was found, the "not connected" picture otherwise. It is the icon the
 * list shows, and it holds the device found.
 */
public class DisplayValue extends ImageIcon {

    private static final long serialVersionUID = 1L;

    private final String name;
    private URL connectedImage;
    private URL disconnectedImage;
    private Image connected;
    private Image disconnected;
    /**
     * transient, so a deserialised icon comes back without a device and picks the not-connected
     * picture on its next state change.
     */
    private transient MidiDevice device;

    public DisplayValue(String name) {
        super();
        this.name = name;
    }

    public final void setConnectedImage(URL url) {
        this.connectedImage = url;
    }

    public final void setDisconnectedImage(URL url) {
        this.disconnectedImage = url;
    }

    /**
     * Reads both pictures and shows the one for the current state. A missing picture leaves the
     * icon without an image; the device list then shows the name instead.
     */
    public final void loadImages() {
        // Each URL is read through a temporary ImageIcon, and only its Image is kept.
        connected = connectedImage == null ? null : new ImageIcon(connectedImage).getImage();
        disconnected = disconnectedImage == null ? null : new ImageIcon(disconnectedImage).getImage();
        showState();
    }

    /** The input device found for this controller, or null. */
    public final MidiDevice getDevice() {
        return device;
    }

    /** A device of this controller was found: the connected picture is shown. */
    public final void setDevice(MidiDevice device) {
        this.device = device;
        showState();
    }

    /** Forgets the device found: the not-connected picture is shown. */
    public final void reset() {
        this.device = null;
        showState();
    }

    private void showState() {
        Image image = device != null ? connected : disconnected;
        // When the current state has no image, the previous image stays; the icon can keep showing
        // the connected picture after reset if the not-connected one is missing.
        if (image != null) {
            setImage(image);
        }
    }

    @Override
    public String toString() {
        // Lists show this name as text, whatever picture the icon holds.
        return name;
    }
}
