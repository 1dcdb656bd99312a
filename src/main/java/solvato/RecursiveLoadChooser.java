/*
 * A folder chooser with one accessory checkbox for including subfolders. The checkbox is seeded
 * from SystemPreferences in configure and saved back after a successful choice. Each getInstance
 * call builds a fresh chooser, refreshes its recent-folder list and replaces the static instance.
 * isSubDirsSelected relies on configure having created subDirsBox.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A modified FileChooser which has an additional <code>CheckBox</code> to
 * decide if the subdirectories of the chosen ones should also
 * be included.
 *
 */
public final class RecursiveLoadChooser
    extends AbstractFolderChooser
{

    //
    // Private
    //

    private ThemedCheckBox subDirsBox;
    private static RecursiveLoadChooser instance;


    //
    // Constructor
    //

    public static RecursiveLoadChooser getInstance() {
        // The instance is replaced on every call, so no checkbox state carries over from one use
        // to the next.
        instance = new RecursiveLoadChooser();
        instance.refreshRecentList();
        return instance;
    }

    private static RecursiveLoadChooser addRecentFolder(final File file) {
        instance = new RecursiveLoadChooser(file);
        instance.refreshRecentList();
        return instance;
    }

    public RecursiveLoadChooser() {
        super();
    }

    private RecursiveLoadChooser(final File currentDirectory) {
        super(currentDirectory);
    }


    //
    // AbstractFolderChooser implementation
    //

    @Override
    public final void configure() {

        // The base setup runs first, so the dialog type, selection mode and accessory set below
        // are applied after it.
        super.configure();
        setDialogType(JFileChooser.OPEN_DIALOG);

        setMultiSelectionEnabled(false);
        this.setNavigationFieldVisible(true);

        // -1 fills the remaining space, -2 takes the preferred size
        double[][] size = {{-1.0}, {-2.0, 10.0, -2.0, -2.0}};
        // Rows: the checkbox at preferred height, a 10-pixel gap, then two preferred-height rows
        // that stay empty because only cell 0,0 is filled.
        TableLayout tableLayout = new TableLayout(size);

        JPanel optionPanel = new JPanel(tableLayout);
        optionPanel.setBorder(BorderFactory.createEmptyBorder(7, 7, 7, 7));

        // add the sub directory selection checkbox
        subDirsBox = new ThemedCheckBox(settings.getText("general/filechooser[@id='load_directory']/jcheckbox[@id='load_dir_recursive']/label"));
        subDirsBox.setSelected(SystemPreferences.getInstance().isFCIncludeSubDirs());
        optionPanel.add(subDirsBox, "0,0");

        // the label is created but not shown
        new AntialiasedLabel(settings.getText("general/filechooser[@id='load_directory']/jlabel[@id='last_directories']/text"));

        this.setAccessory(optionPanel);
    }


    //
    // Public interface
    //

    public final boolean isSubDirsSelected() {
        return subDirsBox.isSelected();
    }

    /** Same as isSubDirsSelected: whether subfolders are included. */
    public final boolean isRecursive() {
        return isSubDirsSelected();
    }
    
    @Override
    public final File chooseFolder(final JFrame parent) {
        File file = super.chooseFolder(parent);
        // Only a non-null result saves the checkbox, so a null return leaves the stored preference
        // unchanged.
        if (file != null) {
            SystemPreferences.getInstance().setFCIncludeSubDirs(subDirsBox.isSelected());
        }
        return file;
    }

    @Override
    public final File[] chooseFiles(final JFrame parent) {
        File[] files = super.chooseFiles(parent);
        // Same rule for multiple files: a null array saves nothing.
        if (files != null) {
            SystemPreferences.getInstance().setFCIncludeSubDirs(subDirsBox.isSelected());
        }
        return files;
    }
}
