/*
 * A standalone checker window that lets a user test loading music files and then send log files.
 * The constructor sets up logging and the theme, then runs the licence check in
 * NativeAudioPlayer.skf. Only error code 1 together with one of the listed editions opens the
 * frame; any other result logs a warning, shows a message and exits the process. Browse fills
 * selectedFiles, Start Test starts one FileLoadTask thread for each selected entry, and both
 * closing the window and Quit go through handleWindowClosing, whose choice depends on testRunning.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.jdesktop.swingworker.SwingWorker;

public final class FaCheckerFrame extends PlaylistPanelBase
{
	/**
	 * A logger named after the runtime class; it is set first in the constructor so the
	 * licence-failure branch can use it.
	 */
	java.util.logging.Logger logger13;
	
	@Override
	public final JPanel getPanel()
	{
	
		// The panel is itself the frame's content, so it returns itself.
		return this;
	}

	public FaCheckerFrame()
	{
		logger13= java.util.logging.Logger.getLogger(this.getClass().getName());
		// Initialize logging
		BugReporter.getInstance().initLogging();
		Theme.getInstance().applyLookAndFeelDefaults();

		int errorCode=0;

		errorCode=NativeAudioPlayer.skf(
				LicenceKeyStore.getInstance().getLicenceFilePath(),
				SystemPreferences.getInstance().getPurchaseID());
		
		// Both conditions must hold: a code of 1 with an edition that is not listed still takes
		// the exit path.
		if (errorCode==1&&(NativeAudioPlayer.isFree()||NativeAudioPlayer.isBasic()||NativeAudioPlayer.isProfessional()||NativeAudioPlayer.isStudio()||NativeAudioPlayer.isProVjDemo())){
			this.frame = new DialogFrame();
			this.frame.setTitle("UM FA-Checker");
			// Close requests go only through WindowCloseAdapter2, so handleWindowClosing decides
			// what happens.
			this.frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			// The frame starts at 600 by 350 and is centered; TaskDoneListener5 later repacks it
			// but keeps the width at 600.
			this.frame.setBounds(0, 0, 600, 350);
			this.frame.setLocationRelativeTo(null);
			this.frame.getContentPane().add(this);
			this.frame.addWindowListener(new WindowCloseAdapter2(this));
			this.frame.setVisible(true);
			SwingWorker initTask = startLoading();
			// TaskDoneListener5 reacts only to this task's task_done property change.
			initTask.addPropertyChangeListener(new TaskDoneListener5(this));
		}
		else{
			logger13.warning("Couldn't initialize skf. error-code="+errorCode+ "(PUID="+SystemPreferences.getInstance().getPurchaseID()+")");
			// The frame field was never assigned on this path, so null is passed as the parent.
			DialogUtil.showMessage(
					this.frame,"Sorry, can't execute SolvaTo because it's corrupt.");
			System.exit(0);
		}
		
	}

	@Override
	public final void initComponents()
	{
		// Twelve rows: row 0 holds the title and rows 2, 6 and 9 hold the step labels, while rows
		// 4, 7 and 10 hold the inner panels. Numeric rows are fixed pixel heights of 30 and 17,
		// and the last FILL row takes any height left over.
		double[][] field5={
				{TableLayout.FILL},
				{30,TableLayout.PREFERRED,17,TableLayout.PREFERRED,TableLayout.PREFERRED,17,TableLayout.PREFERRED,TableLayout.PREFERRED,17,TableLayout.PREFERRED,TableLayout.PREFERRED,TableLayout.FILL}      
		};
		TableLayout layout5=new TableLayout(field5);
		layout5.setVGap(10);
		this.setLayout(layout5);
		
		// The default selection is a one-element array holding the last directory from the
		// preferences, so Start Test works without browsing first.
		this.selectedFiles= new File[]{SystemPreferences.getInstance().getLastDirectory()};
		
		//1. Directory
		
		final ThemedLabel selectMusicLabel=new ThemedLabel("FA-CHECKER");
		this.add(selectMusicLabel,"0,0");
				
		final ThemedLabel directoryLabel = new ThemedLabel(
		"1. CHOOSE A MUSIC DIRECTORY");
		
		this.add(directoryLabel,"0,2");
		
		
		// 1. inner panel with layout
		double[][] field3={
				{TableLayout.PREFERRED,TableLayout.FILL,TableLayout.PREFERRED,TableLayout.PREFERRED},
				{TableLayout.PREFERRED,TableLayout.FILL}      
		};
		// Four columns: label, stretching path field, Browse and Start Test. The check box sits on
		// row 1 and spans all four columns, because "0,1,3,1" means column 0 to column 3 on row 1.
		TableLayout layout3=new TableLayout(field3);

		JPanel directoryPanel=new JPanel();
		directoryPanel.setOpaque(false);
		directoryPanel.setLayout(layout3);
		
		final HeaderLabel pathLabel = new HeaderLabel("Directory");
		directoryPanel.add(pathLabel,"0,0");
			
		// Include audio engine checkbox
		 includeAudioEngineBox = new ControlHandle("Include AudioEngine");
		 // includeAudioEngine follows this box only when openSettings runs; chooseFiles sets it
		 // from the chooser's recursive mode instead.
		 includeAudioEngineBox.setSelected(false);
		directoryPanel.add(includeAudioEngineBox, "0,1,3,1");
		
		directoryField= new PathField();
		
		if(this.selectedFiles != null){
			this.directoryField.setText(this.selectedFiles[0].getAbsolutePath());
		}
		
		directoryPanel.add(this.directoryField,"1,0");
	
		final Button2 button;
		button = new Button2("Browse...");
		button.addActionListener(new BrowseButtonListener(this));
		directoryPanel.add(button,"2,0");
		
		final Button2 testbutton = new Button2("Start Test...");
		testbutton.addActionListener(new StartTestListener(this));
		directoryPanel.add(testbutton,"3,0");
		
		this.add(directoryPanel,"0,4");
		
		
		final ThemedLabel addingMusicFilesLabel= new ThemedLabel("2. ADDING MUSIC FILES...");
		this.add(addingMusicFilesLabel,"0,6");
		
		
		//2. inner panel with layout
		double[][] field4={
				{TableLayout.PREFERRED,TableLayout.FILL},
				{TableLayout.PREFERRED,TableLayout.PREFERRED}      
		};
		TableLayout layout4=new TableLayout(field4);
		// Both columns and rows get 5 px gaps; the progress bar spans both columns of row 1.
		layout4.setHGap(5);
		layout4.setVGap(5);

		JPanel addingFilepanel=new JPanel();
		addingFilepanel.setOpaque(false);
		addingFilepanel.setLayout(layout4);
		
		final HeaderLabel addingFileLabel = new HeaderLabel("Adding File");
		addingFilepanel.add(addingFileLabel,"0,0");
		
		  this.addingField = new PathField();
		  this.addingField.setEditable(false);
		  addingFilepanel.add(addingField,"1,0");
		
		//add progressbar
		 progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
	        // The range is 0 to 100, a percentage, and testSelectedFiles resets the bar to 0
	        // before each run.
	        progressBar.setMinimum(0);
	        progressBar.setMaximum(100);      
	        addingFilepanel.add(progressBar,"0,1,1,1");
		
		this.add(addingFilepanel,"0,7");
		
		
		final ThemedLabel sendFilesLabel= new ThemedLabel("3. SEND US THE LOGFILES");
		this.add(sendFilesLabel,"0,9");
		
		
		JPanel buttonPanel=new JPanel();
		// JPanel's default FlowLayout places Send and Quit side by side in the centered button
		// row.
		buttonPanel.setOpaque(false);
		
		final Button2 sendButton;
		
		sendButton = new Button2("Send Logfiles");
		sendButton.addActionListener(new SendLogfilesListener(this));
		buttonPanel.add(sendButton);
			
		final Button2 quitButton;
		
		quitButton = new Button2("Quit");
		quitButton.addActionListener(new QuitButtonListener(this));
		buttonPanel.add(quitButton);
				
		this.add(buttonPanel,"0,10");
	

	}
	
	/**
	 * With no test running, a ShutdownTask thread does the cleanup; while a test runs, the process
	 * exits at once.
	 */
	void handleWindowClosing(){
		if(testRunning==false){
			Thread cleanUpThread= new Thread (new ShutdownTask(this));
			cleanUpThread.start();
		}
		else {
			System.exit(0);
		}
	}

	public final void startFinishLoad()
	{
	
		// FinishLoadTask runs on a new thread, so the caller returns without waiting for it.
		Thread adderThread = new Thread(new FinishLoadTask(this));
		adderThread.start();

	}
	
	DialogFrame frame;
	JProgressBar progressBar;
	private PathField directoryField;
	private PathField addingField;
	private File[] selectedFiles;
	/**
	 * Passed to each FileLoadTask. chooseFiles sets it from the chooser's recursive mode, and
	 * openSettings sets it from the check box.
	 */
	private boolean includeAudioEngine=true;
	ControlHandle includeAudioEngineBox;
	
	private static void openFrame()
	{
		new FaCheckerFrame();
	}
	
	/**
	 * Written through setTestRunning; within this class only handleWindowClosing reads it.
	 */
	boolean testRunning=false;

	public final void testSelectedFiles()
	{
		// Clears AbstractPlayer's static modelOff flag before loading; chooseFiles does the same.
		AbstractPlayer.modelOff=false;
		// set progress to zero
		progressBar.setValue(0);
		
		// One thread per selected entry, all started at once and never joined, so loads run in
		// parallel and this method returns at once. With the default selection the only entry is
		// the last directory.
		for (File file : selectedFiles)
		{
			Thread t = new Thread(new FileLoadTask(this,file,includeAudioEngine));
			t.start();
		}
	}
	
	public final void chooseFiles(){
		AbstractPlayer.modelOff=false;
		final RecursiveLoadChooser fileChooser = RecursiveLoadChooser.getInstance();
			fileChooser.setMultiSelectionEnabled(true);
			
			final File[] selectedFiles;
			selectedFiles=fileChooser.chooseFiles(this.frame);
			
				// A null result leaves the earlier selection, field text and engine setting
				// untouched. Otherwise only the first entry's path is shown and saved as the last
				// load directory.
				if (
						selectedFiles != null ){
					directoryField.setText(selectedFiles[0].getAbsolutePath());
					this.selectedFiles = selectedFiles;
					includeAudioEngine=fileChooser.isRecursive();
				
					SystemPreferences.getInstance().setLastLoadDirectory(this.selectedFiles[0]);
				
				}
			}
	
	private void testFile(File file,boolean inclAE)
	{

		// Same task as one loop pass in testSelectedFiles, but for a single file with an explicit
		// engine setting.
		Thread adderThread = new Thread (new FileLoadTask(this,file,inclAE));
		adderThread.start();


	}	
	
	/** Every selected file has been loaded: the user is told the test succeeded. */
	final void finishLoading() {
		showSuccessMessage();
	}

	/**
	 * The test's one setting (SettingsActionListener): whether the audio engine is included, as
	 * the Include AudioEngine box shows it.
	 */
	final void openSettings() {
		includeAudioEngine = includeAudioEngineBox.isSelected();
	}

	final void setTestRunning(boolean running) {
		this.testRunning = running;
	}

	private void showSuccessMessage(){
		DialogUtil.showMessage(
				this.frame,"Test successful");
	}
	
	public final void setStatus(String status){
		// Writes into the read-only Adding File field; other classes can update that private field
		// only through this method.
		this.addingField.setText(status);
	}

	/**
	 * The quit button of the checker: quits the way closing its window does.
	 */
	static final class QuitButtonListener implements java.awt.event.ActionListener {
		private final FaCheckerFrame frame;

		QuitButtonListener(FaCheckerFrame frame) {
			this.frame = frame;
		}

		public final void actionPerformed(java.awt.event.ActionEvent e) {
			this.frame.handleWindowClosing();
		}
	}

	/**
	 * The send button of the checker: opens the support form (LogFileSendPanel, the log
	 * reporter's panel) over the checker's frame; the form sends the log files itself.
	 */
	static final class SendLogfilesListener implements java.awt.event.ActionListener {
		private final FaCheckerFrame frame;

		SendLogfilesListener(FaCheckerFrame frame) {
			this.frame = frame;
		}

		public final void actionPerformed(java.awt.event.ActionEvent e) {
			// Modal dialog owned by the checker's frame. setVisible blocks until the dialog
			// closes, and DISPOSE_ON_CLOSE then frees it.
			javax.swing.JDialog dialog = new javax.swing.JDialog(this.frame.frame, "Send Logfiles", true);
			dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			LogFileSendPanel sendPanel = new LogFileSendPanel();
			sendPanel.setOpaque(false);
			dialog.getContentPane().add(sendPanel);
			// Pressing Enter in the dialog triggers the panel's send button.
			dialog.getRootPane().setDefaultButton(sendPanel.getSendButton());
			dialog.pack();
			dialog.setLocationRelativeTo(this.frame.frame);
			dialog.setVisible(true);
		}
	}
		
}
