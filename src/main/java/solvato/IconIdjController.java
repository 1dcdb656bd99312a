/*
 * Follows the same pattern for a second controller. The built-in IconIdjMapping is installed only
 * when the selected MIDI mapping names this class, and the IconIdjReceiver that supplies the
 * action map is created lazily on the first getActionMap call.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class IconIdjController extends AbstractMidiReceiver {

    private IconIdjReceiver receiver;

    public IconIdjController() {
        /*
         * If no different midi mapping is selected we use the BuiltIn keymapping
         * otherwise the CustomKeymapping
         */
        if (MidiPreferences.getInstance().getMidiMapping().equals(IconIdjController.class.getName())) {
            this.midiMap = new IconIdjMapping("icon_idj");
        }
    }

    @Override
    public final String getDeviceUmid() {
        return "icon_idj";
    }

    @Override
    public final ActionMap getActionMap() {
        if (actionMap == null) {
            receiver = new IconIdjReceiver(midiReceiver, 1);
            actionMap = receiver.createActionMap();
        }
        return actionMap;
    }

    @Override
    public void close() {
        log.info("Close iCONiDjController Receiver");
        // Null when getActionMap was never called, in which case there is nothing to silence.
        if (receiver != null) {
            receiver.sendAllNotesOff();
        }
        super.close();
    }

    @Override
    public final String getDisplayName() {
        return "iCON Global iDJ";
    }
}
