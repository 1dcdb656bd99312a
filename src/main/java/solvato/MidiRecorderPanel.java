/*
 * A small MIDI recorder window. showWindow builds Record, Play, Import and Export controls plus a
 * speed slider into a frame, and the listener classes call back into its package-visible fields.
 * Strokes come from the controller that MidiManager supplies, are saved and loaded through an
 * XmlFileStore, and are played back by MidiPlaybackThread at a speed scaled by volumePercent.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JSlider;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class MidiRecorderPanel extends JXPanel
{

    private AppIconFrame frame;


    private static void reset()
    {

    }

    private static void launch()
    {
        // Builds a standalone window; its frame exits the application on close unless the main
        // window exists.
        MidiRecorderPanel panel = new MidiRecorderPanel();
        panel.showWindow();
    }

    ColoredCheckBox recordToggle;
    AbstractButton exportButton;
    private MultiFireButton importButton;
    ColoredCheckBox playToggle;
    /**
     * The controller from MidiManager; several paths fetch it again because it can be null when no
     * controller is registered.
     */
    AbstractMidiReceiver recorder;
    JSlider volumeSlider;
    /**
     * Percentage applied to playback gaps, taken from the slider's range of 0 to 200; 100 keeps
     * the recorded timing and 0 removes the pauses.
     */
    int volumePercent = 100;
    AntialiasedLabel volumeLabel;

    /**
     * Does the XML reading and writing of stroke lists for import and export.
     */
    private XmlFileStore playbackListener = new EmptyPlaybackListener( this );


    /**Attempt to load the file which was most recently loaded. */
    private void loadLastPattern()
    {
        // Returns the file last saved through exportPattern; in this class only exportPattern
        // records it.
        File lastFile = SystemPreferences.getInstance().automation_getLastPatternFile();
        if( lastFile != null)
        {
            loadPattern( lastFile );
        }
    }

    /**Loads the recorded pattern stored within the given file.
     * @param file The input file.
      */
    private void loadPattern( File file )
    {
        System.out.println( "open file = " + file );

        // The result is handed on as a raw ArrayList, so a file holding anything else fails at the
        // cast.
        Object strokes = playbackListener.loadFromFile( file );

        System.out.println( "o = " +strokes );
        if( recorder == null )
        {
            recorder = MidiManager.getInstance().getMidiController();
        }
        // With no controller available, the loaded strokes are dropped.
        if( recorder == null ) return;
        recorder.setRecordedStrokes( (ArrayList) strokes );
    }

    public final void showWindow()
    {
        // Fetched before the controls are built so their listeners find it; it may still be null.
        recorder = MidiManager.getInstance().getMidiController();

        
        this.recordToggle = new ColoredCheckBox( "Record" );
        this.recordToggle.addItemListener( new RecordToggleListener( this ) );

        this.playToggle = new ColoredCheckBox( "Play" );
        this.playToggle.addItemListener( new PlayToggleListener( this ) );

        this.importButton = new MultiFireButton( "Import" );
        this.importButton.setEnabled( true );
        this.importButton.addActionListener( new ImportClickListener( this ) );

        this.exportButton = new MultiFireButton( "Export" );
        // Export stays disabled until recording leaves at least one stroke, at which point
        // RecordToggleListener re-enables it.
        this.exportButton.setEnabled( false );
        this.exportButton.addActionListener( new ExportClickListener( this ) );

        // The initial value of 100 leaves timing unchanged and the label at 100%, since
        // VolumeChangeListener2 shows 200 minus the value.
        this.volumeSlider = new JSlider( 0, 200, 100 );
        this.volumeSlider.addChangeListener( new VolumeChangeListener2( this ) );
        this.volumeLabel = new AntialiasedLabel( "100%" );

        // Three columns centred by push gaps on both sides; the two rows are centred vertically,
        // 10 pixels apart.
        setLayout( new MigLayout("", "push[][][]push", "push[]10[]push") );

        AntialiasedLabel headline = new AntialiasedLabel( "Midi Recorder" );
        SwingUtils.setLargeFont( headline, 24.0f );
        add( headline, "spanx 3" );

        add( this.recordToggle, "newline" );
        add( this.playToggle, "" );
        add( this.importButton, "" );
        add( this.exportButton, "" );
        add( this.volumeSlider, "newline, spanx 3, grow" );


        frame = new AppIconFrame( "Midi Recorder" );
        frame.setSize( 800, 600 );

        if( MainWindow2.instance != null )
        {
            // Within the main application just dispose the window, standalone exit.
            frame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
        }
        else
        {
            frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        }
        
        frame.add( this );

        frame.setLocationRelativeTo( null );
        frame.setVisible( true );
    }


    /**
     * Builds the same controls and layout as showWindow, without fetching the recorder or creating
     * a frame.
     */
    private void buildUi()
    {
        recordToggle = new ColoredCheckBox( "Record" );
        recordToggle.addItemListener( new RecordToggleListener( this ) );

        playToggle = new ColoredCheckBox( "Play" );
        playToggle.addItemListener( new PlayToggleListener( this ) );

        importButton = new MultiFireButton( "Import" );
        importButton.setEnabled( true );
        importButton.addActionListener( new ImportClickListener( this ) );
        
        exportButton = new MultiFireButton( "Export" );
        exportButton.setEnabled( false );
        exportButton.addActionListener( new ExportClickListener( this ) );

        volumeSlider = new JSlider( 0, 200, 100 );
        volumeSlider.addChangeListener( new VolumeChangeListener2( this ) );
        volumeLabel = new AntialiasedLabel( "100%" );


        setLayout( new MigLayout("", "push[][][]push", "push[]10[]push") );

        AntialiasedLabel headline = new AntialiasedLabel( "Midi Recorder" );
        SwingUtils.setLargeFont( headline, 24.0f );
        add( headline, "spanx 3" );

        add( recordToggle, "newline" );
        add( playToggle, "" );
        add( importButton, "" );
        add( exportButton, "" );
        add( volumeSlider, "newline, spanx 3, grow" );
    }

    /** Checks if a MidiReceiver is already available and starts or stops
     * recording a stroke sequence.
     */
    private void updateRecording()
    {
        /* Make sure a recorder of midi events is present (NOTE: If this module is started from within
             * the main application, a receiver should already be present and added to the manager). */
        recorder = MidiManager.getInstance().getMidiController();
        if( recorder == null ) return;

        if( recordToggle.isSelected() )
        {
            recorder.startRecording();
        }
        else
        {
            recorder.stopRecording();
        }
        // Export becomes available as soon as the controller holds at least one stroke, and is
        // disabled again when it holds none.
        exportButton.setEnabled( recorder.getRecordedStrokes().size() > 0 );
    }

    /**
     * Each call starts a new playback thread, so overlapping calls replay at the same time.
     */
    private void startPlayback()
    {
        if (recorder==null)
        {
            recorder = MidiManager.getInstance().getMidiController();
        }
        MidiPlaybackThread thread = new MidiPlaybackThread( this );
        thread.start();
    }

    /**Opens the Import Project xml file dialog. */
    public final void importPattern()
    {
      FileChooserDialog fileChooser = new FileChooserDialog(frame, null, false, false );
        fileChooser.showOpenDialog();
        File file = fileChooser.getSelectedFile();
        // Nothing is loaded when no file was chosen.
        if( file != null )
        {
            loadPattern( file );
        }
    }

    /**Presents the export project (Save dialog). */
    public final void exportPattern()
    {
        FileChooserDialog fileChooser = new FileChooserDialog(frame, null, true, false );
        File file = fileChooser.showSaveDialog();
        System.out.println( "file = " + file );
        // With no file chosen, nothing is saved and the remembered file is unchanged.
        if( file == null ) return;

        playbackListener.saveToFile( recorder.getRecordedStrokes(), file );
        // Remembered so that loadLastPattern can reopen this file.
        SystemPreferences.getInstance().automation_setLastPatternFile( file );
    }

    /**Sets the internal volume variable, used for scaling the playback speed. */
    private void setVolume(int newvolume)
    {
        volumePercent = newvolume;
        // The label shows 200 minus the value, so 150 displays 50%.
        volumeLabel.setText( (200-newvolume+"%") );
    }
}
