/*
 * Owns the state the workers share: the directory, the scanned file list, the cancel flag, the
 * check boxes and the audio engine. The constructor starts engine setup, builds the components and
 * then applies stored preferences. setMusicDirectory fills files through a DirectoryScanner, and
 * Start then launches a MultiThreadWorker or a SingleThreadWorker over that list, chosen by
 * multithreadBox. The Start button's action command serves as the run state: it switches to cancel
 * while a worker runs, and the worker's done() switches it back.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;
import com.solvato.musicchecker.MusicCheckerPreferences;
import com.solvato.preferences.SystemPreferences;

import java.awt.Frame;
import java.io.File;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;
import net.roydesign.mac.MRJAdapter;

/**
 * Dialog that scans a music directory for supported audio files and runs the ticked checks on each
 * file, with one worker thread or several. It works standalone or inside SolvaTo, depending on
 * whether MainWindow2.instance is set.
 */
public final class MusicCheckerFrame extends PaintedDialog {
    /**
     * Action commands double as the Start button's state. The workers' done() methods pass the
     * literal "action.start", which must stay equal to ACTION_START.
     */
    private static final String ACTION_START = "action.start";
    private static final String ACTION_CANCEL = "action.cancel";

    /**
     * Starts at the directory from DesktopUtils.getMusicDir. Only chooseDirectory and
     * setMusicDirectory replace it; loadPreferences changes only the text field.
     */
    File musicDirectory = DesktopUtils.getMusicDir();
    /**
     * Set by cancelProcessing and saveAndExit, polled by the workers before each file, and cleared
     * again in their done().
     */
    boolean cancelled = false;
    private JPanel mainPanel;
    MultiFireButton startButton;
    /**
     * Raw collection of File from the last DirectoryScanner run. It is null until a scan finishes;
     * while null, both workers return at once and the count title shows 0.
     */
    Collection files;

    NativeAudioPlayer engine;
    MusicCheckerPreferences preferences;
    JPanel musicDirPanel;
    private JPanel progressPanel;
    SearchTextField musicDirField;
    UndoTextArea statusLabel;
    AnimatedProgressBar progressBar;
    MultiFireButton chooseButton;
    ThemedCheckBox silenceBox;
    ThemedCheckBox ignoreProcessedBox;
    ThemedCheckBox songLengthBox;
    ThemedCheckBox replayGainBox;
    ThemedCheckBox bpmBox;
    /**
     * Nothing in this class changes it. While true, each processed file's number is recorded
     * through ExtensionCache.recordProcessed.
     */
    boolean reportProgress = true;
    ThemedCheckBox loadBox;
    ThemedCheckBox id3Box;
    ThemedCheckBox multithreadBox;
    /**
     * Replaced at each start before the worker executes; the worker's done() calls finish and
     * getSummary on it.
     */
    CaptureStatus progressDialog;
    private static String musicDirTitleFormat = "Music Directory (%d files)";
    private Border musicDirBorder;

    public MusicCheckerFrame(Frame parent) {
        super(parent);
        ExtensionCache.getInstance();
        preferences = MusicCheckerPreferences.getInstance();

        MRJAdapter.addQuitApplicationListener(new QuitListener(this));

        final EngineStarter engineStarter = new EngineStarter(this);
        engineStarter.start();
        final EngineInitWaiter initWaiter = new EngineInitWaiter(this, engineStarter);
        initWaiter.start();

        setShowBackground(false);
        initCheckerComponents();
        // Must follow initCheckerComponents, which creates the boxes. Their item listeners are
        // already attached, so each box whose state changes here fires its listener; for the BPM,
        // ReplayGain and ID3 boxes that writes the same value back to the preferences.
        loadPreferences();
        addWindowListener(new WindowCloseHandler(this));
        setLocationRelativeTo(null);
    }
    /**
     * Inside SolvaTo this reuses the host's first player after resetting it. Standalone, it
     * makes the skf call, initialises the native engine and only then creates player 1, and keeps
     * that order.
     */
    void initAudioEngine() {
        if(MainWindow2.instance != null) {
            // running inside SolvaTo: reuse the engine of the first player
            engine = (NativeAudioPlayer) DualSoundPlayer.getInstance().getPlayer1().getPlayer();
        } else {
            System.out.println("1. init audioengine");
            NativeAudioPlayer.skf(LicenceKeyStore.getInstance().getLicenceFilePath(), SystemPreferences.getInstance().getPurchaseID());
            NativeAudioPlayer.initAudioEngine(AudioDriver.AUTODETECT, MixerQuality.MIXER_QUALITY_NORMAL, TimeStretchingQuality.TIMESTRETCHING_QUALITY_COMPROMISE, SampleRate.FREQUENCY_44100, 0, 20, 60);
            engine = new NativeAudioPlayer(1);
        }
    }

    /**
     * Sets cancelled first so a running worker stops before its next file. It then stores every
     * box, including the two option boxes that have no item listener, and the path of
     * musicDirectory.
     */
    void saveAndExit() {
        cancelled = true;
        preferences.setMusicDir(musicDirectory.getAbsolutePath());
        preferences.setTestLoad(loadBox.isSelected());
        preferences.setTestSongLength(songLengthBox.isSelected());
        preferences.setTestSilence(silenceBox.isSelected());
        preferences.setTestRG(replayGainBox.isSelected());
        preferences.setTestBPM(bpmBox.isSelected());
        preferences.setIgnoreAlreadyPlayedFiles(ignoreProcessedBox.isSelected());
        preferences.setTestReadID3Tags(id3Box.isSelected());
        preferences.setUseMultithreading(multithreadBox.isSelected());

        // stop our own engine when running standalone
        if (MainWindow2.instance == null && engine != null) {
            engine.stop();
        }

        // Only the standalone process is ended; inside the host application the call returns and
        // the host keeps running.
        if(MainWindow2.instance == null) {
            System.exit(0);
        }
    }

    /**
     * Stores the same values as saveAndExit without cancelling, stopping the engine or exiting.
     * The directory saved is musicDirectory, not the text currently in musicDirField.
     */
    private void savePreferences() {
        preferences.setMusicDir(musicDirectory.getAbsolutePath());
        preferences.setTestLoad(loadBox.isSelected());
        preferences.setTestSongLength(songLengthBox.isSelected());
        preferences.setTestSilence(silenceBox.isSelected());
        preferences.setTestRG(replayGainBox.isSelected());
        preferences.setTestBPM(bpmBox.isSelected());
        preferences.setIgnoreAlreadyPlayedFiles(ignoreProcessedBox.isSelected());
        preferences.setTestReadID3Tags(id3Box.isSelected());
        preferences.setUseMultithreading(multithreadBox.isSelected());
    }

    /**
     * Inside the host application the engine belongs to player 1 and is left running.
     */
    void shutdownEngine() {
        if (MainWindow2.instance == null && engine != null) {
            engine.stop();
        }
    }

    private void initCheckerComponents() {
        mainPanel = new JPanel();
        mainPanel.setOpaque(false);

        final AntialiasedLabel title = new AntialiasedLabel("MusicChecker");
        this.setTitle(title.getText());
        title.setFont(title.getFont().deriveFont(18.0f));
        statusLabel = new UndoTextArea();
        statusLabel.setLineWrap(true);
        progressBar = new AnimatedProgressBar();
        progressPanel = new JPanel(new MigLayout("ins 0, flowy", "[grow]", "[grow][]"));
        progressPanel.setOpaque(false);
        progressPanel.setBorder(PanelBorders.createTitledBorderFor(" ", progressPanel));
        progressPanel.add(statusLabel, "grow, h 0:50:");
        progressPanel.add(progressBar, "growx");

        musicDirField = new SearchTextField();
        musicDirField.setText(musicDirectory.getAbsolutePath());
        musicDirField.addChangeListener(new EngineTextHandler(this));
        chooseButton = new MultiFireButton("Choose...");
        chooseButton.addActionListener(new TestDialogListener(this));

        musicDirPanel = new JPanel();
        musicDirPanel.setOpaque(false);
        musicDirBorder = PanelBorders.createTitledBorderFor("Music Directory", musicDirPanel);
        musicDirPanel.setBorder(musicDirBorder);
        musicDirPanel.setLayout(new MigLayout("ins 0", "[grow][]", ""));
        musicDirPanel.add(musicDirField, "grow");
        musicDirPanel.add(chooseButton, "");

        // These two option boxes get no item listener, so their state reaches the preferences only
        // through saveAndExit or savePreferences.
        ignoreProcessedBox = new ThemedCheckBox("Ignore already processed Files");
        multithreadBox = new ThemedCheckBox("Use Multithreading");

        // Each test box gets its own item listener; the BPM, ReplayGain and ID3 ones write the new
        // state straight to the preferences.
        loadBox = new ThemedCheckBox("Load");
        loadBox.addItemListener(new TestLoadListener(this));
        songLengthBox = new ThemedCheckBox("Song Length");
        songLengthBox.addItemListener(new TestSongLengthListener(this));
        silenceBox = new ThemedCheckBox("Silence");
        silenceBox.addItemListener(new TestSilenceListener(this));
        replayGainBox = new ThemedCheckBox("ReplayGain");
        replayGainBox.addItemListener(new ReplayGainListener(this));
        bpmBox = new ThemedCheckBox("BPM");
        bpmBox.addItemListener(new BpmListener(this));
        id3Box = new ThemedCheckBox("Read ID3-Tags");
        id3Box.addItemListener(new Id3TagsListener(this));

        final JPanel testsPanel = new JPanel(new MigLayout("ins 0", "", ""));
        testsPanel.setBorder(PanelBorders.createTitledBorderFor("Tests", testsPanel));
        testsPanel.add(loadBox, "");
        testsPanel.add(songLengthBox, "");
        testsPanel.add(silenceBox, "");
        testsPanel.add(bpmBox, "");
        testsPanel.add(replayGainBox, "");
        testsPanel.add(id3Box, "");

        final JPanel optionsPanel = new JPanel(new MigLayout("ins 0", "", ""));
        optionsPanel.setBorder(PanelBorders.createTitledBorderFor("Options", optionsPanel));
        optionsPanel.add(ignoreProcessedBox, "");
        optionsPanel.add(multithreadBox, "");

        startButton = new MultiFireButton("Start");
        startButton.setActionCommand(ACTION_START);
        startButton.addActionListener(new StartListener(this));
        final MultiFireButton freeMem = new MultiFireButton("Free Memory");
        freeMem.setActionCommand(ACTION_START);
        freeMem.addActionListener(new FreeMemoryListener(this));

        // Six rows stacked with newline: title, directory, options, tests, a growing progress
        // area, then the two buttons sharing the last row through split 2.
        mainPanel.setLayout(new MigLayout("flowx, ins 10", "[grow,fill]", "[fill][fill][fill][fill][grow][]"));
        mainPanel.add(title, "");
        mainPanel.add(musicDirPanel, "newline, growx");
        mainPanel.add(optionsPanel, "newline, growx");
        mainPanel.add(testsPanel, "newline, growx");
        mainPanel.add(progressPanel, "newline, , grow, wmin 10");
        mainPanel.add(startButton, "newline,center, grow 0,split 2");
        mainPanel.add(freeMem, "center, grow 0");

        super.initComponents();
        setContent(mainPanel, null, null);
    }

    /**
     * Only a request: the JVM may or may not reclaim memory when Runtime.gc returns.
     */
    static void runGarbageCollector() {
        Runtime.getRuntime().gc();
    }

    /**
     * A null directory is ignored. Otherwise the scan runs in the background and updates files and
     * the count title when done; musicDirField is not updated here.
     */
    void setMusicDirectory(File f) {
        if(f != null) {
            musicDirectory = f;
            // scan music directory
            final DirectoryScanner scanner = new DirectoryScanner(this);
            scanner.execute();
        }
    }

    private void scanDirectory() {
        // scan music directory
        final DirectoryScanner scanner = new DirectoryScanner(this);
        scanner.execute();
    }

    /**
     * files is null before the first scan completes, so the title then reports 0 files.
     */
    void updateFileCountLabel() {
        if(files == null) {
            PanelBorders.setBorderTitle(musicDirPanel, String.format(MusicCheckerFrame.musicDirTitleFormat, 0));
        } else {
            PanelBorders.setBorderTitle(musicDirPanel, String.format(MusicCheckerFrame.musicDirTitleFormat, files.size()));
        }
    }

    /**
     * A cancelled dialog returns null and leaves everything unchanged. A chosen directory updates
     * musicDirectory and the field but starts no scan, so files still holds the previous listing.
     */
    void chooseDirectory() {
        final FileChooserDialog chooser = new FileChooserDialog(null, JFileChooser.DIRECTORIES_ONLY, "Choose Music Directory", musicDirectory, false);
        final File chosen = chooser.showDialog();
        if(chosen != null) {
            musicDirectory = chosen;
            musicDirField.setText(musicDirectory.getAbsolutePath());
        }
    }

    /**
     * Example: with the command at ACTION_START, a click launches a worker and switches the button
     * to Cancel. The next click only sets cancelled, and the button returns to Start when that
     * worker's done() runs.
     */
    void onStartClicked() {
        final String actionCommand = startButton.getActionCommand();
        if(actionCommand.equals(ACTION_START)) {
            // multithreadBox is read at each start, so toggling it takes effect on the next run.
            if(multithreadBox.isSelected()) {
                startMultiThreaded();
            } else {
                startSingleThreaded();
            }
            updateStartButton(ACTION_CANCEL);
        } else {
            cancelProcessing();
        }
    }
    /**
     * NullProgressSetter drops the per-file progress from calcBpm and calcReplayGain; overall
     * progress reaches the bar through setProgress and ProgressListener2.
     */
    private void startSingleThreaded() {
        final NativeSwingSetter awtSetter = new NullProgressSetter(this);
        final SingleThreadWorker task = new SingleThreadWorker(this, awtSetter);
        task.addPropertyChangeListener(new ProgressListener2(this));
        progressDialog = new CaptureStatus(true);
        progressDialog.begin("Start...");
        task.execute();
    }


    private void startMultiThreaded() {
        final MultiThreadWorker task = new MultiThreadWorker(this);
        task.addPropertyChangeListener(new ProgressListener3(this));
        progressDialog = new CaptureStatus(true);
        progressDialog.begin("Start...");
        task.execute();
    }

    /**
     * Any value other than ACTION_START is treated as cancel and labels the button Cancel.
     */
    void updateStartButton(String action) {
        if(action.equals(ACTION_START)) {
            startButton.setText("Start");
        } else {
            startButton.setText("Cancel");
        }
        startButton.setActionCommand(action);
    }

    /**
     * Only raises the flag; the worker finishes the file it is on, and its done() clears the flag.
     */
    private void cancelProcessing() {
        cancelled = true;
    }

    /**
     * A stored directory only fills the text field; musicDirectory keeps its default until
     * chooseDirectory or setMusicDirectory changes it.
     */
    private void loadPreferences() {
        final String dir = preferences.getMusicDir();
        if(dir != null) {
            musicDirField.setText(dir);
        }
        loadBox.setSelected(preferences.isTestLoad());
        songLengthBox.setSelected(preferences.isTestSongLength());
        bpmBox.setSelected(preferences.isTestBPM());
        replayGainBox.setSelected(preferences.isTestRG());
        silenceBox.setSelected(preferences.isTestSilence());
        ignoreProcessedBox.setSelected(preferences.isIgnoreAlreadyPlayedFiles());
        id3Box.setSelected(preferences.isTestReadID3Tags());
        multithreadBox.setSelected(preferences.isUseMultithreading());
    }

    /**
     * Turns off the org and com loggers and borrows the aquaVariant titled border as the default
     * titled border. It then switches to the system look and feel and shows the dialog over a
     * JFrame that is never made visible.
     */
    private static void main() {
        Logger.getLogger("org").setLevel(Level.OFF);
        Logger.getLogger("com").setLevel(Level.OFF);
        UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final JFrame f = new JFrame("MusicChecker");
        final MusicCheckerFrame frame = new MusicCheckerFrame(f);
        frame.setVisible(true);
    }
}
