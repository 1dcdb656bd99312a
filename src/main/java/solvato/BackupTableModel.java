/*
 * Lists the archive's backup files for the import-backup dialog. The constructor copies the files
 * from FileArchive.getBackupFiles into a BackupEntry list once, and row count, cell values and
 * backup lookups all read that snapshot. Column 0 shows the modified time under the date header
 * and column 1 shows the file name under the file-name header, and only two columns are reported.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.table.DefaultTableModel;

public final class BackupTableModel extends DefaultTableModel {

    private static int COL_NAME = 0;
    private static int COL_DATE = 1;
    private static int COL_VERSION = 2;

    private SearchableTable table;
    private int rowCount;
    private SystemPreferences preferences;
    private FileArchive backupSource;
    /**
     * backupFiles and backupEntries stay index-aligned, with entry i wrapping file i.
     */
    private ArrayList backupFiles = new ArrayList();
    private ArrayList backupEntries = new ArrayList();
    private static String HEADER_FILENAME;
    private static String HEADER_DATE;
    private static String HEADER_VERSION;
    

    
    static {
        ConfigResolver resolver = ConfigResolver.getInstance();
        HEADER_FILENAME = resolver.getText("filearchive/dialogs/dialog[@id='import_backup']/jlabel[@id='col_filename']");
        HEADER_DATE = resolver.getText("filearchive/dialogs/dialog[@id='import_backup']/jlabel[@id='col_date']");
        HEADER_VERSION = resolver.getText("filearchive/dialogs/dialog[@id='import_backup']/jlabel[@id='col_version']");
    }
    
    public BackupTableModel(SearchableTable table, int rowCount) {
        super();
        this.table = table;
        this.rowCount = 5;
        SystemPreferences.getInstance();
        this.backupSource = FileArchive.getInstance();
        loadBackupFiles();
    }

    private void loadBackupFiles() {
        Collections.addAll(backupFiles, backupSource.getBackupFiles());
        // The row count is fixed here from the file count, so later changes to the archive's
        // backups are not seen until a new model is built.
        this.rowCount = backupFiles.size();
        
        for(Iterator iterator = backupFiles.iterator(); iterator.hasNext();) {
            File f = (File) iterator.next();
            backupEntries.add(new BackupEntry(this, f));
        }
    }

    /**
     * Returns null for an index at or past the end; a negative index is not checked and makes
     * ArrayList.get throw.
     */
    public final File getBackupFile(int index) {
        File result = null;
        if(backupEntries != null && index < backupEntries.size()) {
            BackupEntry entry = (BackupEntry) backupEntries.get(index);
            result = entry.file;
        }
        return result;
    }

    public final Object getValueAt(int row, int column) {
    	if(table instanceof SearchableTable)
    		table.convertRowIndexToView(row); 
    	// Values are read by model row from the entry list; rows past the end and the version
    	// column give an empty string.
    	Object result = "";
        if(backupEntries != null && row < backupEntries.size()) {
            if(column == COL_NAME) {
                BackupEntry entry = (BackupEntry) backupEntries.get(row);
                result = entry.modifiedText;
            } else
            if(column == COL_DATE) {
                BackupEntry entry = (BackupEntry) backupEntries.get(row);
                result = entry.fileName;
            } else
            if(column == COL_VERSION) {
                result = "";
            }
           
        } 
        return result;
    }

    public final int getRowCount() {
            return rowCount;
    }

    public final int getColumnCount() {
            return 2;
    }

    @Override
	public final String getColumnName(int column) {
            String result = "";
            switch(column) {
                    case 0 : result = HEADER_DATE; break;
                    case 1 : result = HEADER_FILENAME; break;
                    case 2 : result = HEADER_VERSION; break;
                    default: result = ""; break;
            }
            return result;
    }
}
