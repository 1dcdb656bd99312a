package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Button stopping the mix recording.
 */
public final class StopButton extends SkinnedButton2 implements ActionListener,
        ItemListener {
	private MixRecordingPanel panel;

	public StopButton(MixRecordingPanel panel_) {
		super();
		panel = panel_;
		loadSkinElement("master_effects/mixrecording/togglebutton[@id='stop']");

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
			panel.stopRecording();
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
		return "button.record.stop";
	}
}
