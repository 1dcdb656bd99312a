/*
 * Receiver for the console. It installs the built-in HerculesDjControlSteelMapping only when the
 * MIDI preference names this class, and builds its action map on first request through a
 * HerculesMixerController. On close it sends all-notes-off through that controller before the base
 * class closes.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class HerculesDjControlSteelReceiver extends AbstractMidiReceiverBase {

    private HerculesMixerController actionMapper;

    public HerculesDjControlSteelReceiver() {
        /*
         * If no different midi mapping is selected we use the BuiltIn keymapping
         * otherwise the CustomKeymapping
         */
        if (MidiPreferences.getInstance().getMidiMapping().equals(HerculesDjControlSteelReceiver.class.getName())) {
            this.midiMap = new HerculesDjControlSteelMapping("hercules_dj_control_steel");
        }
    }

    @Override
    public final String getDeviceUmid() {
        return "hercules_dj_control_steel";
    }

    @Override
    public final ActionMap getActionMap() {
        if (actionMap == null) {
            // Created only together with the action map. close checks it for null because
            // getActionMap may never have run.
            actionMapper = new HerculesMixerController(midiReceiver, 1);
            actionMap = actionMapper.createActionMap();
        }
        return actionMap;
    }

    @Override
    public void close() {
        log.info("Close MidiReceiver for Hercules DJ Console Steel");
        if (actionMapper != null) {
            actionMapper.sendAllNotesOff();
        }
        super.close();
    }

    @Override
    public final String getDisplayName() {
        return "Hercules DJ Control Steel";
    }
}
