package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * MIDI receiver for the EKS XP-10 controller.
 */
public class EksXp10Receiver extends AbstractMidiReceiverBase {
	/**
	 * Instantiates a new EksXp10Receiver.
	 */
	public EksXp10Receiver() {
		// Only build the stroke mapping when this receiver is the selected MIDI mapping.
		if (MidiPreferences.getInstance().getMidiMapping().equals(EksXp10Receiver.class.getName())) {
			this.midiMap = new EksXp10Mapping( "eks_xp10" );
		}
	}
	
	@Override
	public final String getDeviceUmid() {
		return "eks_xp10";
	}
	/**
	 * Returns the action map, creating it on first use.
	 */
	@Override
	public final ActionMap getActionMap() {
		// Built once on first use; later calls return the same map. The handler is only used to
		// supply its action map and is not kept.
		if (this.actionMap == null) {
			EksXp10Handler handler = new EksXp10Handler(this.midiReceiver, 1);
			this.actionMap = handler.createActionMap();
		}
		
		return this.actionMap;
	}
	
	@Override
	public final String getDisplayName() {
		return "EKS XP-10";
	}
	/**
	 * Returns the current mapped stroke/action mapping.
	 */
	private MidiKeymap getMapping() {
		// Null when this receiver was not the selected MIDI mapping at construction time.
		return this.midiMap;
	}

	@Override
	public void close() {
		log.info("Close EKS XP-10 MIDI-Receiver");
		// Either one may be missing, so each is closed only when present, the receiver before the
		// device.
		if (midiReceiver != null) {
			midiReceiver.close();
		}
		if (midiDevice != null) {
			midiDevice.close();
		}
	}
}
