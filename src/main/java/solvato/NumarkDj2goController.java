/*
 * Represents the DJ2GO as a MIDI receiver: it installs the DJ2GO keymap only when the preferred
 * MIDI mapping names this class, builds its action map lazily on the first request, and shuts that
 * builder down on close.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * Hardware controller for the Numark DJ2GO.
 */
public class NumarkDj2goController extends AbstractMidiReceiverBase {
private LaunchpadBindings mapBuilder;
    public NumarkDj2goController() {
        // map available?
        if (MidiPreferences.getInstance().getMidiMapping().equals(NumarkDj2goController.class.getName())) {
            this.midiMap = new Dj2goMidiMapping("numark_dj2go");
        }
    }

    @Override
    public final String getDeviceUmid() {
        return "numark_dj2go";
    }

    @Override
    public final ActionMap getActionMap() {
        // Built once; close shuts the builder down only if this branch has run.
        if (actionMap == null) {
            mapBuilder = new LaunchpadBindings(this.midiReceiver, 1);
            actionMap = mapBuilder.getActionMap();
        }
        return actionMap;
    }
    @Override
    public void close() {
      log.info("Close Numark DJ2GO");  
      if (mapBuilder != null)
        mapBuilder.shutdown();
      super.close();
    }

    @Override
    public final String getDisplayName() {
        return "Numark DJ2GO";
    }
}
