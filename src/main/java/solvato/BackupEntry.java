/*
 * Holds one backup file for the backup table: the file, its name, and its last-modified time,
 * formatted once at construction as a short date and time in the preferences locale.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

final class BackupEntry {

    private DateFormat dateFormat;

    String modifiedText;
    File file;
    String fileName;
    private BackupTableModel owner;

    BackupEntry(BackupTableModel owner, File file) {
        this.dateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, SystemPreferences.getInstance().getLocale());
        this.file = file;
        this.fileName = file.getName();
        // File.lastModified returns 0 for a missing file, which then formats as the epoch time.
        this.modifiedText = dateFormat.format(Long.valueOf(file.lastModified()));
    }

    public final String getName() {
        return this.fileName;
    }

    public final String getModifiedText() {
        return this.modifiedText;
    }

    public final File getFile() {
        return this.file;
    }

}
