/*
 * Provides one shared save dialog, parented on the main window, that opens on the last save
 * directory from preferences. chooseFileDefault returns the approved file with the current
 * filter's extension added when it is missing, runs confirmOverwrite for an existing file, and
 * returns null on cancel. Unlike the key-map chooser, it stores no directory afterwards.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public final class SaveFileChooser extends AbstractFileChooser {
	
    private static SaveFileChooser instance;
    private I18nManager2 localizer;
    
    private SaveFileChooser(java.io.File file) {
        super(file);
        
        // preferences is inherited and read again here; when it holds a directory, that directory
        // is passed to setSelectedFile.
        File dir = this.preferences.getLastSaveDirectory();
        
        if (dir != null)
        {
            this.setSelectedFile(dir);
        }
    }
    
    /**
     * Synchronized, so concurrent first calls build a single chooser.
     */
    public synchronized static SaveFileChooser getInstance() {
        if (instance == null) {
            instance = new SaveFileChooser(SystemPreferences.getInstance().getLastSaveDirectory());
        }
        
        return instance;
    }
	
    private synchronized static SaveFileChooser chooseFileIn(java.io.File file) {
        if (instance == null) {
            instance = new SaveFileChooser(file);
        }
        
        return instance;
    }
	
    /**
     * Sets no title, filter or button text; it only obtains the I18nManager2 instance.
     */
    protected final void buildChooser() {
        I18nManager2.getInstance();
    }
	
    public final File chooseFileDefault() {
        File retVal = null;
        int chooseStatus = this.showSaveDialog(MainWindow2.getInstance());
		
        if (chooseStatus == JFileChooser.APPROVE_OPTION) {
            retVal = this.getSelectedFile();
            FileFilter filter = this.getFileFilter();
			
            // Only a DescribedFileFilter supplies an extension through getDefaultExtension. With "mix"
            // chosen, "set" becomes "set.mix" and "set.mix" stays. The comparison is
            // case-sensitive.
            if (filter instanceof DescribedFileFilter) {
                String fileType = ((DescribedFileFilter) filter).getDefaultExtension();
                String fileExt = FileUtils4.getExtension(retVal);
			
                if (fileExt == null || !fileExt.equals(fileType)) {
                    retVal = new File(retVal.getAbsolutePath().concat(".").concat(fileType));
                }
            }
			
            if (retVal.exists()) {
                retVal = this.confirmOverwrite(retVal);
            }
        }

        return retVal;
    }
}
