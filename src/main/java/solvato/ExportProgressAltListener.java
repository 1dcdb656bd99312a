package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * {@link PropertyChangeListener} handling the progress messages of the group export. 
 */
final class ExportProgressAltListener implements PropertyChangeListener {
	/** Progress dialog. */
	private ProgressDialog dialog;
	
	/** Last reported position. */
	private long lastElapsed;
	
	/** Parent instance. */
	private FileArchivePanel owner;
	
	/**
	 * Constructor
	 * @param panel The File panel which created this listener.
	 * @param target Progress dialog.
	 */
	ExportProgressAltListener(final FileArchivePanel panel, final ProgressDialog target) {
		// Starting at zero means the first event compares its position against 0.
		dialog = target;
		lastElapsed = 0;
	}	

	/**
	 * Check for progress messages and update the progress dialog.
	 * @param e PropertyChangeEvent being triggered when the progress changes. 
	 */
	@Override
	public final void propertyChange(final PropertyChangeEvent e) {		
		// Property names other than "evt.progress" and "evt.task_done" are ignored.
		if (e.getPropertyName().equals("evt.progress")) {
			// Check for new progress message
			PlaybackState playbackState = (PlaybackState) e.getNewValue();
			dialog.setProgress(playbackState);
			
			// Show estimated remaining time
			String pattern;
			// A change under 5000 since the previous event shows the formatted position, e.g.
			// 12000 then 15000 differ by 3000; a larger jump such as 12000 then 20000 shows the
			// estimating text instead.
			if (Math.abs(playbackState.getPosition() - lastElapsed) < 5000) {
				dialog.setMessage(String.format(I18nManager2.getInstance().getText(
						"general/dialogs/jdialog[@id='export_group']/message[@id='progress_message1']"), 
						FormatUtils.formatSize(playbackState.getTempo()),
						FormatUtils.formatSize(playbackState.getPitch()),
						FormatUtils.formatDuration(playbackState.getPosition())));
			} else {
				pattern = 
					I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='export_group']/message[@id='progress_message2']");
				dialog.setMessage(String.format(pattern, 
						FormatUtils.formatSize(playbackState.getTempo()),
						FormatUtils.formatSize(playbackState.getPitch()),
						I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='export_group']/message[@id='estimating_remaining_time']")));
			}
			// Stored after the comparison, so each event is compared only with the one before it.
			lastElapsed = playbackState.getPosition(); 
		} 
		else 
			if (e.getPropertyName().equals("evt.task_done")) {
			// The task was completed, remove ProgressDialog
			dialog.dispose();
		}
	}	
}
