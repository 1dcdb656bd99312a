package solvato;

import com.solvato.midi.MidiStroke;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.swing.Action;
import javax.swing.ActionMap;

/**
 * Base for MIDI input handlers. Incoming short messages are matched against midiMap and run the
 * mapped action, and can be recorded. Subclasses supply the action map, display name and device
 * id.
 * <p>
 * The per-stroke handlers that the deck controllers register in their action maps also extend
 * this class under its name; for them it is the MidiStrokeAction they perform as (perform is
 * called with the stroke and the deck), and the receiver side stays unused.
 */
public abstract class AbstractMidiReceiver extends MidiStrokeAction implements Receiver {

    private ArrayList recordedStrokes = new ArrayList(10000);
    private boolean recording = false;
    protected ActionMap actionMap;
    protected MidiKeymap midiMap;
    private String deviceUmid;
    private String label;
    protected Logger log = Logger
            .getLogger(this.getClass().getName());
    protected Receiver midiReceiver;
    protected MidiDevice midiDevice;
    private HashMap settings;
    private static String noDeviceId = "no_device";

    protected final void reloadActions() {
        getActionMap();
    }

    public AbstractMidiReceiver() {
        log = Logger.getLogger(this.getClass().getName());
    }

    public final void initMidi() {

        log.info(String.format("initMidi: deviceUMID:%s", getDeviceUmid()));

        // The device is looked up only when none has been set yet, so a device assigned beforehand
        // is kept.
        if (midiDevice == null) midiDevice = MidiManager
                .getInstance().findOutputDevice(getDeviceUmid());

        // With no device, midiReceiver stays null and sendStroke returns without sending.
        if (midiDevice == null) {
            log.info("No midiOut found!");
            return;
        }

        try {
            log.info(String.format("Opening MidiOut %s",
                    midiDevice));
            midiDevice.open();
            // A failure here is logged and opening goes on with midiReceiver left null. The device
            // itself stays open.
            try {
                midiReceiver = midiDevice.getReceiver();
            }
            catch (ArrayIndexOutOfBoundsException e) {
                log.log(Level.INFO, "Failed opening midiOut device", e);
            }
            log.info(String.format("MidiOut-Receiver: %s",
                    midiReceiver));
            this.getActionMap();
        }
        catch (MidiUnavailableException e) {
            log.log(Level.INFO, "Failed opening midiOut device", e);
            return;
        }

    }

    private void setLabel(String label) {
    }

    private void setDeviceName(String deviceName) {
    }

    /**
     * Earlier strokes are cleared, so a recording holds only strokes received after this call.
     */
    public final void startRecording() {
        recordedStrokes.clear();
        recording = true;
    }

    public final ArrayList getRecordedStrokes() {
        return recordedStrokes;
    }

    public final void stopRecording() {
        recording = false;
    }

    public final void setRecordedStrokes(ArrayList recordedStrokes) {
        this.recordedStrokes = recordedStrokes;
    }

    /**
     * Only ShortMessage input is handled; others are dropped. Lookup runs from most to least
     * specific key, and the first match wins: full stroke, raw values, channel+command+data1, then
     * channel+command.
     */
    @Override
    public void send(MidiMessage message, long timeStamp) {

        ShortMessage shortMessage;
        if (!(message instanceof ShortMessage)) {
            return;
        }

        shortMessage = (ShortMessage) message;

        shortMessage.getData1();

        MidiStroke stroke = new MidiStroke(shortMessage);
        System.out.println("message = " + stroke + "(" + timeStamp + ")");
        stroke.setTime(timeStamp);

        if (recording) {
            // The recorded copy is stamped with wall-clock time, not the device timestamp.
            MidiStroke recordedStroke = new MidiStroke(shortMessage);
            recordedStroke.setTime(System.currentTimeMillis());
            recordedStroke.setMidiValues(shortMessage.getChannel(), shortMessage.getCommand(), shortMessage
                    .getData1(), shortMessage.getData2());
            recordedStrokes.add(recordedStroke);
        }

        MidiAction midiAction = null;

        // midiMap must be set before messages arrive, as it is used without a null check.
        MidiStroke midiStroke = midiMap.find(stroke);
        System.out.println("midiStroke = " + midiStroke);

        if (midiStroke != null) midiAction = midiStroke.getAction();

        if (midiAction == null) {
            // stroke built from the raw midi values only
            MidiStroke subStroke = new MidiStroke();
            subStroke.setMidiValues(shortMessage.getChannel(), shortMessage.getCommand(), shortMessage
                    .getData1(), shortMessage.getData2());
            midiStroke = midiMap.find(subStroke);
            if (midiStroke != null) midiAction = midiStroke.getAction();
        }

        if (midiAction == null) {
            // stroke without value
            // e.g. Push slider 1 (no matter what value)
            MidiStroke subStroke = new MidiStroke(shortMessage.getChannel(), shortMessage.getCommand(),
                    shortMessage.getData1());
            midiStroke = midiMap.find(subStroke);
            if (midiStroke != null) midiAction = midiStroke.getAction();
        }

        if (midiAction == null) {
            // stroke without key and value
            // e.g. Push Messages (no matter what key and value)
            MidiStroke subStroke = new MidiStroke(shortMessage.getChannel(), shortMessage.getCommand());
            midiStroke = midiMap.find(subStroke);
            if (midiStroke != null) midiAction = midiStroke.getAction();
        }

        // A MidiStrokeAction gets the stroke with its device timestamp and the matched mapping's
        // player id. Other actions get a null event.
        if (midiAction != null) {
            Action action = getActionMap().get(midiAction);
            System.out.println("actionKey = " + midiAction);

            try {
                if (action != null) {
                    if (action instanceof MidiStrokeAction) {
                        ((MidiStrokeAction) action).perform(stroke, midiStroke.getPlayerID());
                    }
                    else {
                        action.actionPerformed(null);
                    }
                }

            }
            catch (Exception e) {
                // Exceptions from an action are logged here, so a failing action does not end
                // delivery of later messages.
                log.log(Level.WARNING, "", e);
            }

        }

    }


    @Override
    public void close() {
        log.info("Close " + getDisplayName() + "receiver");
        // The receiver is closed before its device.
        if (this.midiReceiver != null) this.midiReceiver.close();
        if (this.midiDevice != null) this.midiDevice.close();
    }

    /**
     * The device mappings return the map of their deck controller; a stroke handler has none of
     * its own.
     */
    public ActionMap getActionMap() {
        return actionMap;
    }

    public String getDisplayName() {
        return label;
    }

    /**
     * The device mappings return the id of their device; a stroke handler is not a device.
     */
    public String getDeviceUmid() {
        return deviceUmid;
    }

    /**
     * Synchronized so concurrent senders take turns on midiReceiver. Returns silently with no
     * receiver, with MidiManager closed, or with a null stroke.
     */
    private synchronized void sendStroke(MidiStroke midiStroke) {

        if (midiReceiver == null || MidiManager.closed || midiStroke == null)
            return;

        try {
            midiReceiver.send(midiStroke.getShortMessage(), AbstractDeckController
                    .nextMessageTime());
        }
        catch (Exception e) {
            log.log(Level.WARNING, "", e);
        }

    }

    /**
     * Ignored when either map is null. Replaces the mappings of the existing keymap rather than
     * creating a new one.
     */
    public final void setMidiMap(HashMap stroke2Action) {
        if (midiMap != null && stroke2Action != null) midiMap.setMappings(stroke2Action);
    }

    public final MidiKeymap getMidiMap() {
        return midiMap;
    }

}
