/*
 * Record on/off toggle for MixRecordingPanel. Selecting it starts recording on a new thread, or
 * only starts the elapsed-time timer when the panel already reports recording, and then marks the
 * observable state on. Any other state change stops recording and marks the state off.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Toggle button starting and stopping the mix recording.
 */
public final class RecordButton extends SkinnedButton2 implements ActionListener,
		ItemListener {
	private MixRecordingPanel panel;

	public RecordButton(MixRecordingPanel panel_, String skinId_) {
		super();

		panel = panel_;

		loadSkinElement(skinId_);

		addItemListener(this);
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public final void actionPerformed(final ActionEvent e_) {
	}

	/**
	 * This method is called when the button state changes (e.g. if it is
	 * pressed).
	 * 
	 * @see java.awt.ItemListener#itemStateChanged(ItemEvent)
	 */
	public final void itemStateChanged(final ItemEvent e_) {
		if (e_.getStateChange() == ItemEvent.SELECTED) {
			// When the panel already records, no second mixdown is opened; only the timer is
			// started.
			if (panel.isRecording())
				panel.startTimer(false);
			else
				panel.startRecordingThread(); // Start recording on new thread

			
			setObservableButtonState(ButtonState.STATE_ON);
		} else {
			panel.stopRecording();
			setObservableButtonState(ButtonState.STATE_OFF);
		}
	}
	
	@Override
	public void readState() {
		
	}
	
	@Override
	public void saveState() {
		
	}
	
	@Override
	public void updateUI() {
		super.updateUI();
	}
	
	@Override
	public String getRegistryKey() {
		return "button.record.onoff";
	}
}
