/*
 * Shows an image file chooser from a SwingWorker, starting in the last used directory and limited
 * to image files. Once the worker is done, a chosen file is handed to UserPanel.loadImage on the
 * event thread.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

final class ImageChooseWorker extends SwingWorker{
	private UserPanel userPanel;
	private File selectedFile;

	ImageChooseWorker(UserPanel userPanel){
		this.userPanel=userPanel;
	}
	
	@Override
	protected Object doInBackground() throws Exception {
		FileChooser fc = new FileChooser(AppContext4.instance, SystemPreferences.getInstance().getLastDirectory(), false, false);
		fc.setDialogTitle(userPanel.configResolver.getText("middleconsole/userpanel/jlabel[@id='load_image']/text"));
        fc.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.Images.filter });
		fc.showOpenDialog();
		// Null when the dialog is dismissed, in which case done does nothing and the panel keeps
		// its current image.
		selectedFile = fc.getSelectedFile();
		return true;
	}
	
	@Override
	protected final void done(){
		if(selectedFile!=null){
			userPanel.loadImage(this.selectedFile);
		}
	}
}
