/*
 * Lets the user pick the BPM-Studio data directory and runs a BpmProfiImporter over it while
 * showing progress. createSourcePanel builds the path field and a Browse button, and that button's
 * BrowseListener2 calls chooseDirectory. createResultPanel builds the progress bar and the log
 * area. setStep reads the path field, starts the importer in the background and passes its events
 * to ImportProgressListener2, which writes into this page's progressBar and logArea fields. Both
 * panels must be built before chooseDirectory or setStep runs, because those fields are assigned
 * only there.
 */
package solvato;

import com.l2fprod.common.swing.JDirectoryChooser;
import com.solvato.importer.dbimporter.DBImporterPreferences;

import java.awt.Color;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public final class BpmDirectoryPage
        extends ImportPanel
{

    PathField pathField;
    ProgressBar progressBar;
    StatusTextArea logArea;

    public BpmDirectoryPage ( DatabaseImporterPanel importer ) {
        super ( importer );
    }

    public final JPanel createSourcePanel(TaskPane filePane) {
        JPanel panel = new JPanel();
        panel.setBackground ( Color.white );
        filePane.setTitle("2. Choose BPM-Studio data directory");
        filePane.setToolTipText("Choose the directory where the bpm studio filearchive is located (file groups.gps)");

        pathField = new PathField();
        File last = DBImporterPreferences.getInstance().getLastDir();
        // getParent() is null for a filesystem root or a bare name, so such a remembered directory
        // counts as none, and on Windows the importer's own search for the data directory is used
        // instead.
        if ( ( last == null || last.getParent() == null ) && OperatingSystem.isWindows() ) {
            last = BpmProfiImporter.findDataDirectory();
        }
        if ( last != null ) {
            pathField.setText ( last.getAbsolutePath() );
        }

        ActionButton browseButton = new ActionButton ( "Browse..." );
        browseButton.addActionListener( new BrowseListener2( this ) );

        panel.setLayout(new MigLayout("insets 0 0 0 0", "[10:50:,fill,grow][]", "[]"));
        panel.add(pathField, "grow");
        panel.add(browseButton, "");

        return panel;
    }

    public final JPanel createResultPanel ( TaskPane importPane ) {
        importPane.setTitle("3. Importing database of BPM-Studio...");

        final JPanel panel = new JPanel();
        panel.setBackground ( Color.white );
        progressBar = new ProgressBar();
        logArea = new StatusTextArea();
        logArea.setAutoscrolls ( true );
        logArea.setLineWrap ( true );
        logArea.setWrapStyleWord ( true );
        logArea.setRows ( 10 );
        panel.setLayout(new MigLayout("flowy, insets 0 0 0 0", "[fill,grow]", "[][fill,grow,10:200:]"));
        panel.add(progressBar, "");
        panel.add(new JScrollPane ( logArea ), "grow, h 10::");

        return panel;
    }

    void chooseDirectory() {
        // The chooser is created once, starting at the field's text at that moment, and then
        // reused, so later edits to the field do not change where it opens.
        if ( directoryChooser == null ) {
            directoryChooser = new JDirectoryChooser ( pathField.getText() );
        }

        int retVal = directoryChooser.showOpenDialog(this);
        if ( retVal == JFileChooser.APPROVE_OPTION ) {
            File selectedDir = directoryChooser.getSelectedFile();
            pathField.setText ( selectedDir.getAbsolutePath() );
            pathField.setToolTipText ( selectedDir.getAbsolutePath() );
            // Saved so that the next createSourcePanel fills the field with this directory.
            DBImporterPreferences.getInstance().setLastDir ( selectedDir );
        }
    }


    public final void setStep ( int step ) {

        // Stays indeterminate until the listener receives precalc_done.
        progressBar.setIndeterminate( true );

        final BpmProfiImporter importer = new BpmProfiImporter ( step );
        importer.setBaseFolder(new File ( pathField.getText() ));
        importer.addPropertyChangeListener ( new ImportProgressListener2 ( this , importer ) );
        importer.execute();

        // ImportProgressListener2 enables the button again on task_done.
        settings.importButton.setEnabled( false );
    }


}
