/*
 * Runs the post-startup steps in a fixed order: a decoder check that can end the run, demo-track
 * loading, then the import dialog. Demo files are looked up relative to the working directory.
 * Each one is registered and queued for analysis in FileArchive, then wrapped and placed either on
 * the waitlist or one per deck.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Shows the main window and, after a new installation with an empty file
 * archive, loads the demo tracks.
 */
final class StartupTask implements Runnable {

    private StartupTimer app;

    StartupTask(StartupTimer startupTimer) {
    }

    @Override
    public final void run() {

        // init main window
        MainWindow2.getInstance().startup();
        boolean quicktime = true;
        if (EditionFile.isEnabled()) {
            // In the enabled edition, a probe result of -32 or -33 opens the dialog built here and
            // ends the task before any tracks or import dialog.
            long qtavail = NativeAudioPlayer.isVideoDecoderWorking();

            if (qtavail == -32L || qtavail == -33L) {
                QuickTimeNeededDialog qtneed = new QuickTimeNeededDialog();
                qtneed.setVisible(true);
                quicktime = false;
            }
        }
        if (!quicktime) {
            return;
        }
        // Read before any demo tracks are added, so the import-dialog check below still treats the
        // archive as empty after demos were loaded.
        boolean isEmpty = FileArchivePanel.getInstance().hasNoGroups();
        if (StartupTimer.installationChanged && isEmpty) {
        	final ArrayList<Track> tracks = new ArrayList<Track>();
            ArrayList<File> files = new ArrayList<File>();
            try {
                File f1 = null;
                if (EditionFile.isEnabled()) {
                	f1 = new File("Shaun_Baker_feat._Carlprit_-_Love_Music_VendorEdit.mp4");
                }
                else {
                	f1 = new File("djT_feat_Vendor - Check That Body.mp3");
                }
                // Relative names resolve against the working directory; a missing file is skipped
                // without error.
                if (f1.exists()) {
                    files.add(f1);
                }
                File f2 = null;
                if (EditionFile.isEnabled()) {
                	f2 = new File("The_Admirals_featuring_Seraphina_Bass!Man2010_VendorEdit.mp4");
                }
                else {
                	f2 = new File("TheAdmirals_feat.Seraphina_-_Bass!Man.2010_(Major_Mission_Short).mp3");
                }
                if (f2.exists()) {
                    files.add(f2);
                }
                for (File f : files) {
                    // isFile also drops a directory that happens to carry one of these names.
                    if (f.isFile()) {
                        Track t = new Track(f.getPath());
                        FileArchive.getInstance().registerTrack(t, true);  
                        FileArchive.getInstance().queueAnalysis(t);
                        tracks.add(t);
                        
                    } 
                }
            } catch (IOException e) {
                // An IOException stops registering the remaining files, but tracks collected
                // before it are still placed below.
                StartupTimer.log.log(Level.WARNING, "", e);
            }
            final ArrayList<Track> trackObjects = Track.wrapAll(tracks);
            // Waitlist mode inserts all demo tracks at position 0; otherwise the first goes to
            // deck 1 and the second to deck 2. If only the second file exists, it becomes element
            // 0 and lands on deck 1.
            if (SystemPreferences.getInstance().isWaitlistMode()) {
                PanelRegistry r = PanelRegistry.getInstance();
                r.waitlistPanel.getPlaylistPanel().getTable().addToWaitlist(trackObjects, 0);
            }
            else {
                // load the tracks into the decks' playlists
                if (trackObjects.size() > 0 && trackObjects.get(0) != null) {
                	DualSoundPlayer.getInstance().getPlayer1().getPlaylistView().getPlaylist().insertTrack(trackObjects.get(0), 0);
                }
                if (trackObjects.size() > 1 && trackObjects.get(1) != null) {  
                	DualSoundPlayer.getInstance().getPlayer2().getPlaylistView().getPlaylist().insertTrack(trackObjects.get(1), 0);
                }
            }

        }
        // Reached only when the decoder check passed, because that branch returns earlier.
        if (isEmpty && SystemPreferences.getInstance().isShowEmptyFileArchiveDialog()) {
            new ImportMusicDialog();
        }

    }

}
