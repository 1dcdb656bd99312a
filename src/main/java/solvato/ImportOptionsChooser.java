package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A modified FileChooser which has additional <code>CheckBox</code>es to
 * decide if the subdirectories of the chosen ones should also
 * be included and if groups should be created for the directories.
 *
 */
public final class ImportOptionsChooser
    extends AbstractFolderChooser
{

    //
    // Private
    //

    private ThemedCheckBox subDirsBox;
    private ThemedCheckBox groupsBox;

    private static ImportOptionsChooser instance = null;


    //
    // Constructor
    //

    public static synchronized ImportOptionsChooser getInstance() {
        // Created once and then reused; the recent list is refreshed on every request.
        if (instance == null) {
            instance = new ImportOptionsChooser();
        }
        instance.refreshRecentList();
        return instance;
    }

    private static synchronized ImportOptionsChooser addRecentFolder(final File file) {
        // The folder is used only when no instance exists yet; an existing chooser keeps its own
        // start directory.
        if (instance == null) {
            instance = new ImportOptionsChooser(file);
        }
        instance.refreshRecentList();
        return instance;
    }

    public ImportOptionsChooser() {
        super();
    }

    private ImportOptionsChooser(final File currentDirectory) {
        super(currentDirectory);
    }


    //
    // AbstractFolderChooser implementation
    //

    @Override
    public final void configure() {

        this.setDialogType(JFileChooser.OPEN_DIALOG);

        setMultiSelectionEnabled(false);

        // create the option panel; -1 fills the remaining space, -2 takes the preferred size
        double[][] size = {{-1.0}, {-2.0, -2.0, -2.0}};
        TableLayout tableLayout = new TableLayout(size);

        JPanel optionPanel = new JPanel(tableLayout);

        // add the sub directory selection checkbox
        subDirsBox = new ThemedCheckBox(settings.getText("general/filechooser[@id='load_directory']/jcheckbox[@id='load_dir_recursive']/label"));
        // Both checkboxes start from the stored preferences when the chooser is configured.
        subDirsBox.setSelected(SystemPreferences.getInstance().isFCIncludeSubDirs());
        optionPanel.add(subDirsBox, "0,0");

        // add the group folder selection checkbox
        groupsBox = new ThemedCheckBox(settings.getText("general/filechooser[@id='load_directory']/jcheckbox[@id='create_groups']/label"));
        groupsBox.setSelected(SystemPreferences.getInstance().isFCCreateGroupsForDirs());
        // The groups checkbox goes in row 2, so row 1 stays empty between the two boxes.
        optionPanel.add(groupsBox, "0,2");

        this.setAccessory(optionPanel);
    }


    //
    // Public interface
    //

    public final boolean isGroupsSelected() {
        // Reads the live checkbox, so the value reflects the last dialog shown by this instance.
        return groupsBox.isSelected();
    }

    /** Same as {@link #isGroupsSelected()} (FileArchivePanel.importFromChooser). */
    public final boolean isImportIntoGroup() {
        return isGroupsSelected();
    }

    /** Same as {@link #isSubDirsSelected()}: the import scans the subfolders too (FileArchivePanel.importFromChooser). */
    public final boolean isAvoidDuplicates() {
        return isSubDirsSelected();
    }

    public final boolean isSubDirsSelected() {
        return subDirsBox.isSelected();
    }

    @Override
    public final File chooseFolder(final JFrame parent) {
        File file = super.chooseFolder(parent);
        // Both options are written back only when a folder is returned; cancelling leaves both
        // preferences unchanged.
        if (file != null) {
            SystemPreferences.getInstance().setFCIncludeSubDirs(subDirsBox.isSelected());
            SystemPreferences.getInstance().setFCCreateGroupsForDirs(groupsBox.isSelected());
        }
        return file;
    }

    @Override
    public final File[] chooseFiles(final JFrame parent) {
        File[] files = super.chooseFiles(parent);
        // The same rule applies to file selections: a null result stores nothing.
        if (files != null) {
            SystemPreferences.getInstance().setFCIncludeSubDirs(subDirsBox.isSelected());
            SystemPreferences.getInstance().setFCCreateGroupsForDirs(groupsBox.isSelected());
        }
        return files;
    }
}
