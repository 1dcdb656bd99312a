/*
 * Offers a save dialog for exporting key mappings as one shared chooser that starts in the last
 * key-mapping directory from SystemPreferences. buildChooser sets the localized title and button
 * texts, save mode, files-only selection and the ukm filter. chooseFileDefault shows the dialog
 * over the active frame and appends the filter's extension when the typed name lacks it. It then
 * asks before overwriting an existing file and stores the chosen file's directory as the new last
 * directory.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public final class KeymapExportChooser extends AbstractFileChooser {
	
    private static KeymapExportChooser instance;
    private I18nManager2 localizer;
    
    private KeymapExportChooser(java.io.File file) {
        super(file);
    }
    
    /**
     * Created lazily on first call; later calls return the same chooser, with whatever state the
     * previous use left.
     */
    public static KeymapExportChooser getInstance() {
        if (instance == null) {
            instance = new KeymapExportChooser(SystemPreferences.getInstance().getLastKeyMappingDirectory());
        }
        
        return instance;
    }
	
    private static KeymapExportChooser chooseFileIn(java.io.File file) {
        if (instance == null) {
            instance = new KeymapExportChooser(file);
        }
        
        return instance;
    }
	
    protected final void buildChooser() {
        this.localizer = I18nManager2.getInstance();
        
        this.setDialogTitle(this.localizer.getText("setup/keymap/fc_export/jlabel[@id='fc_title']/text"));
        this.setDialogType(JFileChooser.SAVE_DIALOG);
        UkmFileFilter ukmFilter = new UkmFileFilter();
        this.addChoosableFileFilter(ukmFilter);
        // Chosen, so that chooseFileDefault adds its extension to a name typed without one.
        this.setFileFilter(ukmFilter);
        this.setFileSelectionMode(JFileChooser.FILES_ONLY);
        this.setApproveButtonText(this.localizer.getText(
            "setup/keymap/fc_export/jbutton[@id='export']/text"));
        this.setApproveButtonToolTipText(this.localizer.getText(
            "setup/keymap/fc_export/jbutton[@id='export']/tt"));
    }
	
    public final File chooseFileDefault() {
        File retVal = null;
        int chooseStatus = this.showSaveDialog(WindowUtils2.getActiveFrame());
		
        if (chooseStatus == JFileChooser.APPROVE_OPTION) {
            retVal = this.getSelectedFile();
            FileFilter filter = this.getFileFilter();
			
            if (filter instanceof DescribedFileFilter) {
                String fileType = ((DescribedFileFilter) filter).getDefaultExtension();
                String fileExt = FileUtils4.getExtension(retVal);
			
                // A name with no extension or with a different one gets the default extension
                // appended: with default extension ext, "keys" becomes "keys.ext" and "keys.txt"
                // becomes "keys.txt.ext".
                if (fileExt == null || !fileExt.equals(fileType)) {
                    retVal = new File(retVal.getAbsolutePath().concat(".").concat(fileType));
                }
            }
			
            if (retVal.exists()) {
                retVal = this.confirmOverwrite(retVal);
            }
            // Saved after each approved choice; the existing chooser keeps its own current
            // directory, so this value is what a newly created chooser starts from.
            SystemPreferences.getInstance().setLastKeyMappingDirectory(retVal.getParentFile());
        }

        return retVal;
    }
}
