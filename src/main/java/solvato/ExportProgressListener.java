package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * {@link PropertyChangeListener} handling the progress messages of the group export.
 */
final class ExportProgressListener implements PropertyChangeListener {
	
	/** Progress dialog. */
	private ProgressDialog dialog;
	
	/** Last reported position. */
	private long lastElapsed;
	
	/** Parent instance. */
	private FileArchivePanel owner;
	
	/**
	 * Constructor.
	 * @param panel File panel
	 * @param d Progress dialog
	 */
	ExportProgressListener(final FileArchivePanel panel, final ProgressDialog d) {
		dialog = d;
		// Starting at zero means the first event compares its position against 0.
		lastElapsed = 0;
	}	

	/**
	 * Event listener checking for progress events.
	 * 
	 * @param e Event.
	 */
	@Override
	public final void propertyChange(final PropertyChangeEvent e) {				
		if (e.getPropertyName().equals("evt.progress")) {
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
		} else if (e.getPropertyName().equals("evt.task_done")) {
			// Remove dialog
			dialog.dispose();
		}
	}
}
