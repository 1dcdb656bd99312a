/*
 * Receiver that installs NumarkV7Mappings only when MidiPreferences names this class as the
 * configured MIDI mapping. It builds its action map lazily through an ActionMapHolder on first
 * request. On close it shuts that holder down before the parent closes.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.logging.Logger;

import javax.swing.ActionMap;

public class NumarkV7Receiver extends AbstractMidiReceiver {
	
    private ActionMapHolder actionSet;

	/**
	 * Uses the Numark V7 mapping when this receiver is the configured MIDI mapping.
	 */
	public NumarkV7Receiver() {
		// Compares against the fully qualified class name; any other configured mapping leaves
		// midiMap as the parent set it.
		if (MidiPreferences.getInstance().getMidiMapping().equals(NumarkV7Receiver.class.getName())) {
			midiMap = new NumarkV7Mappings("numark_v7");
		}
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public final ActionMap getActionMap() {
        // The holder and map are created once and cached. actionSet stays null until this first
        // call, which is why close checks it before shutdown.
        if (actionMap == null) {
            actionSet = new ActionMapHolder(midiReceiver, 1);
            actionMap = actionSet.getActions();
        }
        return actionMap;
    } 
	
    @Override
    public void close() {
        log.info(String.format("Close %s Receiver", "Numark V7"));
        // Skipped when getActionMap was never called, because no holder exists then.
        if (actionSet != null) {
            actionSet.shutdown();
        }
        super.close();
    }

    @Override
    public final String getDisplayName() {
		return "Numark V7";
	}

    @Override
    public final String getDeviceUmid() {
        return "numark_v7";
    }
}
