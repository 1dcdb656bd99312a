/*
 * Loads a user picture file into UserPanel.userImage in the background. On the event thread it
 * then either shows the picture and stores its path in preferences, or clears the preference and
 * the painter and restores the load-image label text. Either way it ends by clearing the busy
 * state.
 */
package solvato;

import java.io.File;
import java.util.logging.Level;

import javax.swing.SwingWorker;

final class ImageLoadWorker extends SwingWorker{
	private UserPanel userPanel;
	private File file;

	ImageLoadWorker(UserPanel userPanel,File file){
	  	this.userPanel = userPanel;
	  	this.file=file;
	}
	
	@Override
	protected final Object doInBackground() throws Exception{
		// A null file means the picture is being removed.
		if(file == null){
			userPanel.userImage=null;
		}else {
			try {
				userPanel.userImage = ImageReader.loadBufferedImage(file.toURL());
			} catch (Exception e) {
				// A file that can't be read is treated the same as having no picture.
				userPanel.logger.log(Level.WARNING, "", e);
				userPanel.userImage = null;
			}
		}
		return null;
	}
	
	@Override
	protected final void done(){
		if(userPanel.userImage != null){
			// file is non-null here, because userImage is only set when a file was given.
			userPanel.systemPreferences.setUserImage(file.getAbsolutePath());
			userPanel.imageLabel.setText("");
			userPanel.imagePainter.setImage(userPanel.userImage);
		}else {
			userPanel.systemPreferences.setUserImage(null);
			userPanel.imagePainter.setImage(null);
			userPanel.configResolver.translateLabel(userPanel.imageLabel, "middleconsole/userpanel/jlabel[@id='load_image']");
		}
		
		userPanel.setBusy(false);
	}
}
