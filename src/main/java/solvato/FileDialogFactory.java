/*
 * Builds preconfigured FileChooser objects for playlists, file-archive import, and TXT, UMAGC, UPS
 * and CSV files. Each static method creates a new chooser on every call, sets its parent window
 * and file filters, and returns it unopened so the caller shows it. The singleton instance holds
 * no state.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

//
// Factory class to create file dialogs and/or choosers
//
public final class FileDialogFactory
{

    //
    // Private
    //

    private static FileDialogFactory INSTANCE = new FileDialogFactory();


    //
    // Constructor
    //

    public static FileDialogFactory getInstance() {
        return INSTANCE;
    }

    private FileDialogFactory() {
        super();
    }


    //
    // Generic
    //

    public static FileChooser createPlaylistChooser() {
        // Parented to the mixer's main frame with no start directory; this is the only factory
        // here that passes true as the first flag.
        final FileChooser importDialog = new FileChooser(MixerModeListener.getMainFrame(), null, true, false);
        // Only the filter order depends on the platform: macOS lists LST first, other systems list
        // M3U first.
        if (OperatingSystem.isMac()) {
            importDialog.setFileFilters(FileFilterType.LST.filter, FileFilterType.M3U.filter);
        } else {
            importDialog.setFileFilters(FileFilterType.M3U.filter, FileFilterType.LST.filter);
        }
        importDialog.setDialogTitle(I18nManager2.getInstance().getText("filearchive/tree/popupmenu[@id='tree']/jmenu[@id='add_music']/subelements/jmenuitem[@id='add_m3u_playlists']/label"));
        return importDialog;
    }


    //
    // Solvato FileArchive
    //

    public static FileChooser createImportDialog(final Window parent, final File startDirectory) {
        File fileArchiveDirectory = startDirectory;

        // Falls back when startDirectory has no parent directory on disk, for example a root path
        // or one whose parent is gone: first to the current file-archive backups directory, then,
        // if that fails the same test, to the last used directory. startDirectory must not be
        // null.
        if (fileArchiveDirectory.getParentFile() == null || !fileArchiveDirectory.getParentFile().isDirectory()) {
            fileArchiveDirectory = SystemPreferences.getInstance().fa_getCurrentFileArchiveBackupsDirectory();
        }
        if (fileArchiveDirectory.getParentFile() == null || !fileArchiveDirectory.getParentFile().isDirectory()) {
            fileArchiveDirectory = SystemPreferences.getInstance().getLastDirectory();
        }

        final FileChooser importDialog = new FileChooser(parent, fileArchiveDirectory, false, false);
        importDialog.setDialogTitle(I18nManager2.getInstance().getText("filearchive/dialogs/filechooser[@id='import_filearchive']/title"));
        importDialog.setFileFilters(FileFilterType.UFA.filter);
        // Only files can be picked, limited to the UFA type; the approve button borrows the
        // key-map import button's text and tooltip.
        importDialog.setSelectionMode(JFileChooser.FILES_ONLY);
        importDialog.setApproveButtonText(I18nManager2.getInstance().getText("setup/keymap/fc_import/jbutton[@id='import']/text"));
        importDialog.setApproveButtonToolTipText(I18nManager2.getInstance().getText("setup/keymap/fc_import/jbutton[@id='import']/tt"));
        return importDialog;
    }


    //
    // General purpose TXT

    public static FileChooser createTxtOpenDialog() {
        // The TXT open and save factories build the same chooser here: main window as parent, no
        // start directory, TXT filter.
        final FileChooser dialog = new FileChooser(MainWindow2.getMainWindow(), null, false, false);
        dialog.setFileFilters(FileFilterType.TXT.filter);
        return dialog;
    }

    public static FileChooser createTxtSaveDialog() {
        final FileChooser dialog = new FileChooser(MainWindow2.getMainWindow(), null, false, false);
        dialog.setFileFilters(FileFilterType.TXT.filter);
        return dialog;
    }


    //
    // UMAGC files

    public static FileChooser createUmagcOpenDialog() {
        final FileChooser dialog = new FileChooser(MainWindow2.getMainWindow(), null, false, false);
        dialog.setFileFilters(FileFilterType.UMAGC.filter);
        return dialog;
    }

    public static FileChooser createUmagcSaveDialog() {
        final FileChooser dialog = new FileChooser(MainWindow2.getMainWindow(), null, false, false);
        dialog.setFileFilters(FileFilterType.UMAGC.filter);
        return dialog;
    }


    //
    // UPS files

    public static FileChooser createUpsOpenDialog() {
        final FileChooser dialog = new FileChooser(MainWindow2.getMainWindow(), null, false, false);
        dialog.setFileFilters(FileFilterType.UPS.filter);
        return dialog;
    }
    
    public static FileChooser createUpsSaveDialog() {
        final FileChooser dialog = new FileChooser(MainWindow2.getMainWindow(), null, false, false);
        dialog.setFileFilters(FileFilterType.UPS.filter);
        return dialog;
    }
    

    //
    // General purpose Playlist

    public static FileChooser createCsvPlaylistDialog() {
        // The filters are built inline from extensions rather than from FileFilterType; as with
        // the playlist chooser, macOS puts CSV first and other systems put M3U first.
        FileChooser csvDialog = new FileChooser(MainWindow2.getMainWindow(), null, false, false);
        if (OperatingSystem.isMac()) {
            csvDialog.setFileFilters(
                    new FileNameExtensionFilter("comma separated values", "csv"),
                    new FileNameExtensionFilter("M3U-Playlist", "m3u"));
        } else {
            csvDialog.setFileFilters(
                    new FileNameExtensionFilter("M3U-Playlist", "m3u"),
                    new FileNameExtensionFilter("comma separated values", "csv"));
        }
        return csvDialog;
    }
}
