/*
 * Toggle button that drives the shared mix recording panel from outside it. Selecting it opens the
 * preferences dialog at the button's screen position, and HomeDialogCloseListener starts recording
 * when that dialog closes with immediate start set. Deselecting it stops recording and hides the
 * levels panel. The dialog is looked up and wired on the first selection only.
 */
package solvato;

import com.solvato.widgets.master.mixrecording.MixRecordingPreferencesDialog;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Toggle button opening the mix recording preferences dialog when selected
 * and stopping the recording when deselected.
 */
public final class HomeRecordToggleButton extends SkinnedButton2 implements ActionListener,
        ItemListener {
	MixRecordingPreferencesDialog dialog;
	/**
	 * Resolved once, when the button is constructed, so a record panel set on MasterEffectsPanel
	 * later is not picked up here.
	 */
	MixRecordingPanel panel = MasterEffectsPanel.getInstance().getRecordPanel();
	RecordingLevelsPanel levelsPanel;

	public HomeRecordToggleButton(String path, RecordingLevelsPanel levelsPanel_) {
		super();
		this.levelsPanel = levelsPanel_;
		loadSkinElement(path);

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
			// The close listener is added only with the first dialog lookup. Adding it on every
			// selection would start recording once per registered listener each time the dialog
			// closes.
			if (dialog == null) {
				dialog = MixRecordingPreferencesDialog.getInstance();
				dialog.addPropertyChangeListener(new HomeDialogCloseListener(this));
			}
			Point p = this.getLocationOnScreen();
			dialog.showIt(true, p, true);
		} else if (e_.getStateChange() == ItemEvent.DESELECTED) {
			panel.stopRecording();
			levelsPanel.setVisible(false);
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
		return "button.record.home.onoff";
	}
}
