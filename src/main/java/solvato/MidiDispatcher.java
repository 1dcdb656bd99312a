/*
 * Turns incoming MIDI messages into application actions. When automatic control detection is
 * enabled in MidiPreferences, it also sorts each message into a button, slider, encoder or
 * pitch-bend control for the MIDI learn panel. processMessage runs that learn step first: it
 * compares the message with lastMessage, updates the learn panel's widgets and records channel,
 * status and data bytes in four state objects that the getters expose. It then looks up every
 * mapping for the message in the controller's MIDI map and calls each mapped action with either a
 * scaled value or a signed step count. actionLastValues keeps the last message per action so that
 * step counts measure the change between deliveries.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.ConditionChangeAction;
import com.solvato.midi.midi_learn.actions.ConditionalAction;
import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.actions.slider_actions.PrefadeMixSliderAction;
import com.solvato.midi.midi_learn.messages.MidiMessageObject;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_OUT;
import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.sound.midi.ShortMessage;
import javax.swing.Action;

public final class MidiDispatcher {
    /**
     * Bounds and midpoint of the 7-bit MIDI data range; CENTER_VALUE separates the two encoder
     * turn directions and caps step counts, and jumps of MAX_VALUE or CENTER_VALUE mark a button.
     */
    private static int MIN_VALUE = 0;
    private static int CENTER_VALUE = 64;
    private static int MAX_VALUE = 127;
    /**
     * Set once a learn message has a different controller number than the one before it; from then
     * on the encoder's channel, note and velocity slots stop being updated, since only resetStates
     * clears it and resetStates runs only from the constructor.
     */
    private boolean directionChanged;
    /**
     * Either 1 or -1; it is multiplied into every encoder step and negated each time the
     * controller number changes between consecutive learn messages.
     */
    private int direction = 1;
    /**
     * Learn results, one object per control kind; resetStates recreates them and the getters
     * return these same instances to the learn panel.
     */
    private MidiControlSettings buttonState;
    private ControlState knobState;
    private ChannelIndexes sliderState;
    private ValueSlots encoderState;
    /**
     * The previous learn message; each classification measures the change in data2 against it.
     */
    private MidiMessageObject lastMessage = new MidiMessageObject(null);
    /**
     * The last mapped message delivered to each action; it is read before dispatch to compute the
     * step count and overwritten after it.
     */
    private HashMap<Action, MidiMessageObject_OUT> actionLastValues = new HashMap<>();
    private MidiController inputManager;

    public MidiDispatcher(MidiController inputManager) {
        this.inputManager = inputManager;
        resetStates();
    }

    /**
     * Clears the direction flag and replaces all four state objects; direction itself is not
     * reset, so it keeps its last sign.
     */
    private void resetStates() {
        directionChanged = false;
        buttonState = new MidiControlSettings();
        knobState = new ControlState();
        sliderState = new ChannelIndexes();
        encoderState = new ValueSlots();
    }

    /**
     * Null messages are ignored entirely; for any other message the dispatch loop after the learn
     * step runs whether learn mode is on or off.
     */
    public final void processMessage(MidiMessageObject_OUT message) {
        if (message == null) {
            return;
        } // automatic control detection (MIDI learn)
        if (MidiPreferences.getInstance().midi_learn_isAutomaticControlDetectionEnabled()) {
            int channel;
            int status;
            int data1;
            int data2;

            channel = message.getChannel();
            status = message.getCommand();
            data1 = message.getData1();
            data2 = message.getData2();

            // visual feedback
            MidiLearnSettingsDialog.getInstance(MainWindow2.getInstance()).getMidiLearnPanel().showMessage(message);
            switch (status) {
                case ShortMessage.CONTROL_CHANGE:
                case ShortMessage.NOTE_ON:
                case ShortMessage.NOTE_OFF:
                    // diff is the jump in data2 from the previous message plus one, so an
                    // unchanged value gives 1 and a full swing from 0 to 127 gives 128.
                    int diff = Math.abs(this.lastMessage.getData2() - data2) + 1;
                    // A jump of exactly 127 (0 to 127) or exactly 64 (0 to 64) is read as a button
                    // press or release; such a message also reaches the encoder branch below,
                    // because its diff of 128 or 65 is not below CENTER_VALUE.
                    if (Math.abs(this.lastMessage.getData2() - data2) == MAX_VALUE || Math.abs(this.lastMessage.getData2() - data2) == CENTER_VALUE) // if it's on/off
                    {
                        /*
                         * Buttons - Absolute data values
                         *
                         */
                        if (status == ShortMessage.NOTE_ON || status == ShortMessage.CONTROL_CHANGE) {
                            boolean state;
                            // Any non-zero data2 counts as pressed, so a note-on with velocity 0
                            // or a controller value of 0 is a release.
                            state = data2 > 0;
                            // If buttonState is enabled, a press re-applies the toggle's own
                            // current selection and a release leaves the toggle alone; otherwise
                            // the toggle follows the pressed state.
                            if (buttonState.isEnabled()) {
                                if (state) {
                                    setPrefadeSelected(MidiLearnSettingsDialog.getInstance(MainWindow2.getInstance()).getMidiLearnPanel().getPrefadeToggle().isSelected());
                                }
                            } else {
                                setPrefadeSelected(state);
                            }
                            buttonState.setChannel(channel);
                            buttonState.setNote(status);
                            buttonState.setVelocity(data1);
                            // The press value goes into the controller slot and the release value
                            // into the range-end slot, so one press followed by one release fills
                            // both slots.
                            if (state) {
                                buttonState.setController(data2);

                            } else {
                                buttonState.setRangeEnd(data2);
                            }
                        } else { // note off
                            // Note-off messages go into the delay, threshold and range slots, not
                            // into the channel, note and velocity slots that presses use.
                            buttonState.isEnabled();
                            buttonState.setDelay(channel);
                            buttonState.setThreshold(status);
                            buttonState.setRangeStart(data1);
                            buttonState.setRangeEnd(data2);
                        }
                    }
                    // A diff from 2 to 63, which is a data2 change of 1 to 62, is read as a slider
                    // move; unchanged values and larger jumps go to the encoder logic.
                    if (diff > 1 && diff < CENTER_VALUE) {
                        /*
                         * Sliders - Absolute data values
                         *
                         */
                        // scale 0-127 to 0-100 for the GUI slider
                        int value;
                        // Integer scaling that truncates: a data2 of 64 gives 6400 / 127 = 50, and
                        // 127 gives 100.
                        value = data2 * 100 / 127;
                        MidiLearnSettingsDialog.getInstance(MainWindow2.getInstance()).getMidiLearnPanel().getSliderControl().setValue(value);
                        sliderState.first = channel;
                        sliderState.second = status;
                        sliderState.third = data1;

                    } else {
                        /*
                         * Encoders - Differential data values
                         *
                         */
                        // if the controller number matches, calculate rotation speed & direction relative to center
                        // position, else record the message and flip the direction

                        if (lastMessage.getData1() == data1) // if it's the same knob/encoder
                        {
                            int count;
                            double value;
                            double newFactor;
                            // The step count is the change in data2 plus one, and any count above
                            // 64 collapses to 1; for example, data2 65 after 65 gives 1, and 65
                            // after 0 gives 66, which becomes 1.
                            if ((count = Math.abs(lastMessage.getData2() - data2) + 1) > CENTER_VALUE) {
                                count = 1;
                            }

                            // apply the current turn direction
                            count *= direction;

                            // values above the center turn right, below turn left
                            if (data2 > CENTER_VALUE) {
                                count *= 1;
                            } else {
                                // A data2 of 64 or less makes the step negative, so exactly 64
                                // counts as a left turn; with direction 1, data2 63 after 63 gives
                                // -1.
                                count *= -1;
                            }

                            DialPanel m = MidiLearnSettingsDialog.getInstance(MainWindow2.getInstance()).getMidiLearnPanel().getDialPanel();
                            // increase/decrease current value
                            value = m.getDial().getValue();
                            // Each step moves the dial by 3, so a count of -1 lowers the dial
                            // value by 3 and a count of 2 raises it by 6.
                            newFactor = value + (count * 3);
                            m.getDial().setValue(newFactor);
                            lastMessage.getCommand();
                            if (!directionChanged) {
                                encoderState.channel = channel;
                                encoderState.note = status;
                                encoderState.velocity = data1;
                            }
                        } else {
                            // A controller number that differs from the last message's flips the
                            // turn direction, and this message is stored in the pressure, program
                            // and bank slots instead.
                            direction = -direction;
                            encoderState.pressure = channel;
                            encoderState.program = status;
                            encoderState.bank = data1;
                            directionChanged = true;
                        }
                    }
                    break;
                case ShortMessage.PITCH_BEND: {

                    /*
                     * Faders/Sliders - Absolute data values
                     *
                     * Convert Pitchbend MIDI message int value to int value
                     */
                    int lsb = data1;
                    int msb = data2;
                    int value;
                    int m;
                    // The high byte (data2) and the low byte (data1) are each weighted by 127
                    // rather than 128. A high byte of 127 with a low byte of 127 gives 127 * 127 +
                    // 127 = 16256 and so 10000; a high byte of 64 with a low byte of 0 gives 8128
                    // and so 5000.
                    m = (msb * 127) + lsb; // combine both data bytes
                    value = (m * 10000) / 16256; // scale to 0-10000
                    MidiLearnSettingsDialog.getInstance(MainWindow2.getInstance()).getMidiLearnPanel().getPitchBendControl().setValue(value);
                    knobState.channel = channel;
                    knobState.note = status;
                    knobState.enabled = false;
                    break;
                }
            }
            // In processMessage, lastMessage is replaced only while learn mode is on, so learn
            // comparisons measure against the previous learn-mode message.
            lastMessage = message;
        }
        // END LEARN MODE

        for (Object item : inputManager.getMidiMap().getMidiMessageObjectFromInputList(message)) {
            // Each entry the MIDI map returns for this input is used as a MidiMessageObject_OUT;
            // entries without an action are skipped and are not recorded in actionLastValues.
            MidiMessageObject_OUT msg_new = (MidiMessageObject_OUT) item;
            MidiMessageObject_OUT msg_old;
            Action action = msg_new.getAction();
            if (action != null) {
                int raw_value_1;
                // When the mapping swaps the data bytes, data1 becomes the value byte, so
                // raw_value_2 is always the byte used for values and steps.
                raw_value_1 = (msg_new.isSwapData1Data2()) ? msg_new.getData2() : msg_new.getData1();
                int raw_value_2;
                raw_value_2 = (msg_new.isSwapData1Data2()) ? msg_new.getData1() : msg_new.getData2();
                // A value of -1 means this action has not received a message yet; the first
                // message then gets a step count of its value plus 2, which collapses to 1 once
                // the value is 63 or more.
                int n_move_raw = -1;
                if (actionLastValues.get(action) != null) {
                    msg_old = actionLastValues.get(action);
                    if (msg_old.isSwapData1Data2()) {
                        msg_old.getData2();
                    } else {
                        msg_old.getData1();
                    }
                    // The previous value is read with the previous message's own swap flag, which
                    // may differ from the new mapping's flag.
                    n_move_raw = (msg_old.isSwapData1Data2()) ? msg_old.getData1() : msg_old.getData2();
                }
                double val2 = ((double) raw_value_2) / 127.0 * 10000.0;
                // 224 is the pitch-bend status. Pitch bend combines both bytes as in the learn
                // step, so a high byte of 127 with a low byte of 127 gives 10000.0. Every other
                // command scales the value byte alone, so 127 gives 10000.0 and 64 gives about
                // 5039.4.
                if (msg_new.getCommand() == 224) // pitch bend
                {
                    val2 = (raw_value_2 * 127 + raw_value_1) * 10000.0 / 16256.0;
                } else {
                    val2 = (raw_value_2) / 127.0 * 10000.0;
                }
                // The step count between this value and the previous one for the same action: 70
                // after 66 gives 5, and a change of 64 or more collapses to 1.
                int n_move = Math.abs(n_move_raw - raw_value_2) + 1;
                if (n_move > CENTER_VALUE) {
                    n_move = 1;
                }
                // Values above 64 keep the step positive and values of 64 or less make it
                // negative, so 70 after 66 sends +5 and 60 after 64 sends -5.
                if (raw_value_2 > CENTER_VALUE) // depending on the direction we send a positive or negative int
                {
                    n_move = n_move;
                } else {
                    n_move *= -1;
                }
                // Set the actions.

                // These actions need a double value
                if (action instanceof CenterPitchAction) {
                    CenterPitchAction.applyCenterOffset(msg_new.getPlayerID(), val2, true);
                } else if (action instanceof MixerChannelAction) {
                    if (action instanceof ChannelGainController) {
                        ChannelGainController gainController = (ChannelGainController) action;
                        gainController.setChannelGain(msg_new.getPlayerID(), val2);
                    } else if (action instanceof ChannelVolumeController) {
                        ChannelVolumeController volumeController = (ChannelVolumeController) action;
                        // The int casts truncate the 0 to 10000 value, so 5039.37 becomes 5039.
                        volumeController.setChannelVolume(msg_new.getPlayerID(), (int) val2);
                    } else if (action instanceof MixerTrimAction) {
                        MixerTrimAction trimAction = (MixerTrimAction) action;
                        trimAction.setTrim(msg_new.getPlayerID(), (int) val2);
                    } else if (action instanceof MixerSendAction) {
                        MixerSendAction sendAction = (MixerSendAction) action;
                        sendAction.setSend(msg_new.getPlayerID(), (int) val2);
                    } else if (action instanceof MixerFilterAction) {
                        MixerFilterAction filterAction = (MixerFilterAction) action;
                        filterAction.setFilter(msg_new.getPlayerID(), (int) val2);
                    } else if (action instanceof MixerPanAction) {
                        MixerPanAction panAction = (MixerPanAction) action;
                        panAction.setPan(msg_new.getPlayerID(), (int) val2);
                    } else if (action instanceof MixerTrebleAction) {
                        MixerTrebleAction trebleAction = (MixerTrebleAction) action;
                        trebleAction.setTreble(msg_new.getPlayerID(), (int) val2);
                    } else if (action instanceof MixerBassAction) {
                        MixerBassAction bassAction = (MixerBassAction) action;
                        bassAction.setBass(msg_new.getPlayerID(), (int) val2);
                    } else if (action instanceof MixerMidAction) {
                        MixerMidAction midAction = (MixerMidAction) action;
                        midAction.setMid(msg_new.getPlayerID(), (int) val2);
                    } else if (action instanceof MixerVolumeAction) {
                        MixerVolumeAction volumeAction = (MixerVolumeAction) action;
                        volumeAction.setVolume(msg_new.getPlayerID(), (int) val2);
                    } else if (action instanceof DeckFaderAction2) {
                        // The global fader, slider and master controls are static calls that take
                        // only the value; the player ID is read but not passed.
                        msg_new.getPlayerID();
                        DeckFaderAction2.setFader(val2);
                    } else if (action instanceof PrimarySliderAction) {
                        msg_new.getPlayerID();
                        PrimarySliderAction.setPosition(val2);
                    } else if (action instanceof SecondarySliderAction) {
                        msg_new.getPlayerID();
                        SecondarySliderAction.setPosition(val2);
                    } else if (action instanceof MasterLevelAction) {
                        msg_new.getPlayerID();
                        MasterLevelAction.setLevel(val2);
                    } else if (action instanceof MasterVolumeController) {
                        msg_new.getPlayerID();
                        MasterVolumeController.setMasterVolume(val2);
                    } else if (action instanceof MasterFaderAction) {
                        msg_new.getPlayerID();
                        MasterFaderAction.setMaster(val2);
                    } else if (action instanceof MasterFaderController) {
                        msg_new.getPlayerID();
                        MasterFaderController.setMasterFader(val2);
                    } else if (action instanceof PrefadeMixSliderAction) {
                        ((PrefadeMixSliderAction) action).setValue(msg_new.getPlayerID(), val2);
                    }
                } else if (action instanceof ScratchAction) { // raw int: n
                    ((ScratchAction) action).scratch(msg_new.getPlayerID(), n_move, true);
                } else if (action instanceof PitchBendAction2) {
                    ((PitchBendAction2) action).nudgePitch(msg_new.getPlayerID(), n_move, true);
                } else if (action instanceof ConditionChangeAction) {
                    ((ConditionChangeAction) action).actionPerformed(msg_new.getPlayerID());
                } else if (action instanceof ConditionalAction) {
                    ((ConditionalAction) action).actionPerformed(msg_new.getPlayerID(), val2, n_move);
                } else if (action instanceof SimpleAction) {
                    ((SimpleAction) action).actionPerformed(msg_new.getPlayerID());
                } else {
                    // Scratch and pitch-nudge actions above receive the signed step count, and
                    // condition actions receive the player ID, value and step. An action of no
                    // recognised type gets a standard Swing ActionEvent whose source is the mapped
                    // message and whose command string is empty.
                    action.actionPerformed(new ActionEvent(msg_new, ActionEvent.ACTION_PERFORMED, ""));
                }

                // Save old value of MIDI message
                actionLastValues.put(action, msg_new);
            }
        } // end FOR action list

    }

    /**
     * Performs the same classification as the learn block of processMessage, but without the null
     * or learn-preference checks. Buttons, sliders and pitch bend go to the helper methods, while
     * the encoder logic stays inline.
     */
    private void handleMessage(MidiMessageObject_OUT message) {
        int channel;
        int status;
        int data1;
        int data2;

        channel = message.getChannel();
        status = message.getCommand();
        data1 = message.getData1();
        data2 = message.getData2();

        // visual feedback
        MidiLearnSettingsDialog.getInstance(MainWindow2.getInstance()).getMidiLearnPanel().showMessage(message);
        switch (status) {
            case ShortMessage.CONTROL_CHANGE:
            case ShortMessage.NOTE_ON:
            case ShortMessage.NOTE_OFF:
                // The thresholds are the same as in processMessage: a jump of 127 or 64 is a
                // button, a diff of 2 to 63 is a slider, and anything else is an encoder step.
                int diff = Math.abs(lastMessage.getData2() - data2) + 1;
                if (Math.abs(lastMessage.getData2() - data2) == MAX_VALUE || Math.abs(lastMessage.getData2() - data2) == CENTER_VALUE) // if it's on/off
                {
                    /*
                     * Buttons - Absolute data values
                     *
                     */
                    if (status == ShortMessage.NOTE_ON || status == ShortMessage.CONTROL_CHANGE) {
                        handleButton(channel, status, data1, data2);
                    } else { // note off
                        beginButtonTracking(channel, status, data1, data2);
                    }
                }
                if (diff > 1 && diff < CENTER_VALUE) {
                    handleSlider(channel, status, data1, data2);
                } else {
                    if (lastMessage.getData1() == data1) // if it's the same knob/encoder
                    {
                        int count;
                        if ((count = Math.abs(lastMessage.getData2() - data2) + 1) > CENTER_VALUE) {
                            count = 1;
                        }

                        // apply the current turn direction
                        count *= direction;

                        // values above the center turn right, below turn left
                        if (data2 > CENTER_VALUE) {
                            count *= 1;
                        } else {
                            count *= -1;
                        }

                        DialPanel m = MidiLearnSettingsDialog.getInstance(MainWindow2.getInstance()).getMidiLearnPanel().getDialPanel();
                        // increase/decrease current value
                        double value = m.getDial().getValue();
                        double newFactor = value + (count * 3);

                        m.getDial().setValue(newFactor);

                        lastMessage.getCommand();
                        if (!directionChanged) {
                            encoderState.channel = channel;
                            encoderState.note = status;
                            encoderState.velocity = data1;
                        }
                    } else {
                        direction = -direction;
                        encoderState.pressure = channel;
                        encoderState.program = status;
                        encoderState.bank = data1;
                        directionChanged = true;
                    }
                }
                break;
            case ShortMessage.PITCH_BEND:
                // data2 is passed as msb and data1 as lsb, which matches the byte order of the
                // inline pitch-bend code.
                handleKnob(channel, status, data2, data1);
                break;
        }

        lastMessage = message;
    }

    /**
     * Expects data2 to be the button value, so 0 means release and anything else means press.
     */
    private void handleButton(int channel, int status, int data1, int data2) {
        boolean state;
        state = data2 > 0;
        if (buttonState.isEnabled()) {
            if (state) {
                setPrefadeSelected(MidiLearnSettingsDialog.getInstance(MainWindow2.getInstance()).getMidiLearnPanel().getPrefadeToggle().isSelected());
            }
        } else {
            setPrefadeSelected(state);
        }
        buttonState.setChannel(channel);
        buttonState.setNote(status);
        buttonState.setVelocity(data1);
        if (state) {
            buttonState.setController(data2);

        } else {
            buttonState.setRangeEnd(data2);
        }
    }

    /**
     * Stores a note-off in the delay, threshold, range-start and range-end slots and keeps the
     * channel, note and velocity slots from the last press.
     */
    private void beginButtonTracking(int channel, int status, int data1, int data2) {
        buttonState.isEnabled();
        buttonState.setDelay(channel);
        buttonState.setThreshold(status);
        buttonState.setRangeStart(data1);
        buttonState.setRangeEnd(data2);
    }

    /**
     * A standalone form of the encoder step: if lastMessage has the same data1, it turns the dial
     * by 3 per step and returns; otherwise it flips direction and records the message. It reads
     * lastMessage but does not replace it, so the caller has to update lastMessage for the next
     * step to be measured from this one.
     */
    private void handleEncoder(int channel, int status, int data1, int data2) {
        if (lastMessage.getData1() == data1) // if it's the same knob/encoder
        {
            int count;
            if ((count = Math.abs(lastMessage.getData2() - data2) + 1) > CENTER_VALUE) {
                count = 1;
            }

            // apply the current turn direction
            count *= direction;

            // values above the center turn right, below turn left
            if (data2 > CENTER_VALUE) {
                count *= 1;
            } else {
                count *= -1;
            }

            DialPanel m = MidiLearnSettingsDialog.getInstance(MainWindow2.getInstance()).getMidiLearnPanel().getDialPanel();
            // increase/decrease current value
            double value = m.getDial().getValue();
            double newFactor = value + (count * 3);

            m.getDial().setValue(newFactor);

            lastMessage.getCommand();
            if (!directionChanged) {
                encoderState.channel = channel;
                encoderState.note = status;
                encoderState.velocity = data1;
            }
            return;
        }
        direction = -direction;
        encoderState.pressure = channel;
        encoderState.program = status;
        encoderState.bank = data1;
        directionChanged = true;
    }

    /**
     * Writes the 0 to 100 value to the slider and stores the channel, status and controller
     * number; the value itself is not stored in sliderState.
     */
    private void handleSlider(int channel, int status, int data1, int data2) {
        int value;
        value = data2 * 100 / 127;
        MidiLearnSettingsDialog.getInstance(MainWindow2.getInstance()).getMidiLearnPanel().getSliderControl().setValue(value);
        sliderState.first = channel;
        sliderState.second = status;
        sliderState.third = data1;
    }

    /**
     * msb is weighted by 127, so an msb of 127 with an lsb of 127 gives 16256 and a control value
     * of 10000; the product 16256 * 10000 still fits in an int.
     */
    private void handleKnob(int channel, int status, int msb, int lsb) {
        int value;
        // Convert Pitchbend Midi message int value to
        // int value
        int m;
        m = (msb * 127) + lsb; // combine both data bytes
        value = (m * 10000) / 16256;
        MidiLearnSettingsDialog.getInstance(MainWindow2.getInstance()).getMidiLearnPanel().getPitchBendControl().setValue(value);
        knobState.channel = channel;
        knobState.note = status;
        knobState.enabled = false;
    }

    public final MidiControlSettings getButtonState() {
        return buttonState;
    }

    public final ChannelIndexes getSliderState() {
        return sliderState;
    }

    public final ControlState getKnobState() {
        return knobState;
    }

    public final ValueSlots getEncoderState() {
        return encoderState;
    }

    // The learn panel reads the same state objects under these names.
    public final MidiControlSettings getControlSettings() {
        return buttonState;
    }

    public final ControlState getControlState() {
        return knobState;
    }

    public final ChannelIndexes getChannelIndexes() {
        return sliderState;
    }

    public final ValueSlots getValueSlots() {
        return encoderState;
    }

    /**
     * Sets the learn panel's prefade toggle through the dialog singleton, which is fetched again
     * on every call.
     */
    private static void setPrefadeSelected(boolean selected) {
        MidiLearnSettingsDialog.getInstance(MainWindow2.getInstance()).getMidiLearnPanel().getPrefadeToggle().setSelected(selected);
    }

}
