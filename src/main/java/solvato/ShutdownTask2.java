package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingworker.SwingWorker.StateValue;

/**
 * Shutdown the application.
 * <p>
 * Before the JVM exits, SolvaTo stops all sound players, stores user settings and cleans up collected
 * resources. Settings include the file archive meta data, the browser state, the mixer state,
 * the ID3 tags, error report information, a cleanup operation within the dual sound player and the stops the
 * remote server and the native audio engine.
 *
 */
final class ShutdownTask2 extends SwingWorker
{
    /**
     * Property key under which process() forwards status text; listeners on this worker must use
     * the same key.
     */
    static private String progressMsgProperty = "progress_msg";

    // Reference to main GUI
    final MainWindow2 mainWindow;

    public ShutdownTask2(MainWindow2 mainWindow)
    {
        // Reference to main window
        this.mainWindow = mainWindow;
    }

    /**
     * Runs the whole shutdown on the worker thread and returns a fixed result string, even after a
     * failure.
     */
    @Override
    protected Object doInBackground()
    {
        // Throwable is caught so that errors as well as exceptions from any step are logged;
        // done() then still ends the JVM.
        try
        {
            runShutdown();
        }
        catch (Throwable ex)
        {
            mainWindow.logger.log(Level.WARNING, "", ex);
        }
        return "Shutdown done.";
    }

    /**
     * Runs on the event dispatch thread after doInBackground returns. For the listed editions
     * playback is stopped first, then the JVM always exits with status 0, whether shutdown
     * succeeded or not.
     */
    @Override
    protected void done()
    {
        // stop playback for these editions
        if (NativeAudioPlayer.isHomeDemo() || NativeAudioPlayer.isBasicDemo() ||
            NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo() )
        {
            mainWindow.stopPlayback();
        }

        // finished, terminate
        System.exit(0);
    }

    /**
     * Only the first chunk of each batch is forwarded, so messages published in quick succession
     * may be collapsed and only the earliest shown.
     */
    @Override
    protected void process(java.util.List chunks)
    {
        // send message to GUI to display the status message
        firePropertyChange(progressMsgProperty, null, (String)chunks.get(0));
    }

    /**
     * Steps run in a fixed order, with progress rising from 1 to 100. Remote control and input are
     * shut off first, players stop in parallel, data is saved, the players task is awaited before
     * ID3 tags are written, and the audio engine is disposed last.
     */
    private void runShutdown()
    {
        // component factory
        final ComponentFactory resources = ComponentFactory.getInstance();
        String desc;

        // initial progress (for progress bar)
        this.setProgress(1);

        // stop remote server
        if (SystemPreferences.getInstance().isRemoteControlEnabled())
            NettyRemoteServer.getInstance().stop();

        // disable main window
        mainWindow.mainPanel.getFrame().setEnabled(false);

        // stop video processing
        if (mainWindow.preferences.isVE())
        {
            VideoMixRenderer.getInstance().setRendering(false);
        }

        // stop AutoDj
        AutoDj.getInstance().stop( false );

        // stop status monitor
        StatusMonitor.getInstance().stop();

        // shutdown players parallel
        final SwingWorker shutdownPlayers = new ShutdownPlayersTask(this, resources);
        // This task runs concurrently with the steps below; its completion is awaited further down
        // before track changes are written.
        shutdownPlayers.execute();

        // clear FA search
        if (SystemPreferences.getInstance().isClearFASearchEnabled() )
        {
            desc = resources.getText("main/shutdown_dialog/label[@id='clear_search_results']");
            publish(new Object[] { desc });

            // Search clearing is skipped when the panel or its search panel is absent.
            if (mainWindow.mainPanel != null && mainWindow.mainPanel.getSearchPanel() != null)
            {
                try
                {
                    final Runnable clearSearchRunner = new ClearSearchRunnable(ShutdownTask2.this);
                    // Blocks this worker until the search is cleared on the event dispatch thread.
                    // Any failure, including interruption, is logged and shutdown continues.
                    SwingUtilities.invokeAndWait(clearSearchRunner);
                }
                catch (Exception ex)
                {
                    mainWindow.logger.log(Level.WARNING, "", ex);
                }
            }
        }

        // update progress
        this.setProgress(10);

        // noop
        DualSoundPlayer.getInstance().noOp();

        // remove selection from browser table
        PanelRegistry.getInstance().waitlistPanel.getTable().getSelectionModel().clearSelection();

        // remove p1 SpectrumEq selection
        DualSoundPlayer.getInstance().getPlayer1().getSpectrumEq().getSelection().clearSelection();

        // remove p2 SpectrumEq selection
        DualSoundPlayer.getInstance().getPlayer2().getSpectrumEq().getSelection().clearSelection();

        // remove selection from output table
        PanelRegistry.getInstance().wishListPanel.getTable().getSelection().clearSelection();

        // remove empty session if history is enabled
        HistoryManager.getInstance().removeEmptySession();

        // close opened video streams
        FileArchive.getInstance().closeVideoStreams();

        // dialog is used to display status
        final CaptureStatus statusDialog = new CaptureStatus(true);

        // ###############
        // save file archive
        // ###############
        desc = "Shutdown FA";
        statusDialog.setStatus( desc );

        desc = resources.getText("main/shutdown_dialog/label[@id='shutdown_filearchive']");
        publish(new Object[] { desc });

        // update progress
        this.setProgress(20);

        // save and close file archive tables
        FileArchive.getInstance().saveAndClose();
        // File archive tables are saved and closed, then compacted, and the database connection is
        // closed last.
        FileArchiveDao.getInstance().shutdownCompact();
        FileArchiveDatabase.getInstance().closeConnection();

        // update progress
        this.setProgress(70);

        // ##############
        // save state
        // ##############
        statusDialog.setDetail( " " );
        // Kept in a local variable because the same text is published again when the panel state
        // is saved.
        final String saveStateDesc = resources.getText("main/shutdown_dialog/label[@id='save_state']");
        publish(new Object[] { saveStateDesc });
        statusDialog.setStatus( saveStateDesc );

        // save main window state
        mainWindow.mainPanel.saveSettings();

        // save FileArchivePanel
        FileArchivePanel.getInstance().resetTable();

        // update progress
        this.setProgress(80);

        // #################
        // shutdown mixer
        // #################
        statusDialog.setDetail( "" );
        desc = resources.getText("main/shutdown_dialog/label[@id='shutdown_mixer']");
        publish(new Object[] { desc });
        statusDialog.setStatus( desc );

        // switch off dual mixer timer
        MixerPanel2.getInstance().stopTimer();

        // update progress
        this.setProgress(81);

        // save visual state of the panels
        statusDialog.setDetail("");
        publish(new Object[] { saveStateDesc });

        // write document
        GuiProperties.locateFile().resetDocument();

        // save settings
        SystemPreferences.getInstance().save();

        // update progress
        this.setProgress(87);

        // wait until players is finished
        try
        {
            // Blocks until ShutdownPlayersTask returns; that task waits at most 20 seconds for the
            // player thread. Failures are logged and shutdown continues.
            shutdownPlayers.get();
        }
        catch (InterruptedException ie)
        {
            mainWindow.logger.log(Level.WARNING, "", ie);
        }
        catch (ExecutionException ee)
        {
            mainWindow.logger.log(Level.WARNING, "", ee);
        }

        // write track changes
        mainWindow.saveId3Tags();

        // update progress
        this.setProgress(88);

        // The error report dialog is shown only when the preference is enabled.
        if (SystemPreferences.getInstance().isShowErrorReportDialog())
        {
            // show error report dialog
            desc = resources.getLabel("main/shutdown_dialog/label[@id='check_for_errors']");
            publish(new Object[] { desc });

            // display bug report dialog
            BugReporter.getInstance().showDebugDialog();
        }

        desc = resources.getLabel("main/shutdown_dialog/label[@id='waiting_for_soundplayers']");
        publish(new Object[] { desc });
        statusDialog.setStatus( desc );

        // update progress
        this.setProgress(89);

        // #########################
        // shutdown midicontroller
        // #########################
        statusDialog.setDetail("");
        // This message only goes to the status dialog, not to publish().
        desc = resources.getText("main/shutdown_dialog/label[@id='shutdown_midicontroller']");
        statusDialog.setStatus(desc);

        // close MIDI controller if the feature is available
        if (NativeAudioPlayer.isFeatureEnabled(4) )
        {
            // Closes only when a MidiManager instance already exists.
            if( MidiManager.instance != null )
            {
                MidiManager.getInstance().close();
            }
        }

        statusDialog.setDetail("");

        // update progress
        this.setProgress(90);

        // clear status message
        desc = " ";
        // A single space is published to clear the status message.
        publish(new Object[] { desc });

        // log system up-time
        SystemInfo sys = new SystemInfo();
        String uptime = sys.getUptimeText();
        // Uptime is logged before the audio engine is disposed.
        mainWindow.logger.info("UM Runtime: " + uptime);

        // clean-up audio engine
        desc = resources.getText("main/shutdown_dialog/label[@id='cleanup_audio_engine']");
        publish(new Object[] { desc });

        // shutdown engine
        PlayerManager.getInstance().disposeAll();

        // finalize dialog
        this.setProgress(100);

        // message to GUI
        firePropertyChange("state", null, StateValue.DONE);
    }
}
