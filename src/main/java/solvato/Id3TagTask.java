/*
 * Background task that applies the edits from a FileRenamer form to an array of tracks. For each
 * track, every field whose checkbox is selected is copied into the track. New genre and dance
 * style values are added to their lists and saved to disk. Tags are written to the file when that
 * box is checked, and the track is then saved to the archive. An AnalyzingDialog shows the current
 * file and a count. Finishing the dialog or cancelling the task stops the loop before the next
 * track.
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

public final class Id3TagTask extends SwingWorker {
    private AnalyzingDialog progressDialog;
    private boolean succeeded;
    private Logger logger;
    private FileArchive database;
    private FileRenamer editor;
    private Track3[] tracks;
    /**
     * Taken from tracks.length in the constructor and used to size the dialog, so tracks must
     * already be non-null there.
     */
    private int trackCount;
    private static int TRACK_STEP = 0;
    private static int progressCounter = 1;

    public Id3TagTask(FileRenamer editor, Track3[] tracks) {
        this.logger = Logger.getLogger(this.getClass().getName());
        this.trackCount = 0;
        this.editor = editor;
        this.tracks = tracks;
        this.trackCount = this.tracks.length;
        this.progressDialog = new AnalyzingDialog(MainWindow2.getInstance(), this.trackCount);
        this.database = FileArchive.getInstance();
    }

    private boolean isStopped() {
        return this.progressDialog.isFinished() || this.isCancelled();
    }

    protected final Object doInBackground() {
        // success starts true and is only ever lowered with &=, so one failed tag write or archive
        // save makes the whole result false.
        boolean success = true;
        this.logger.info(new StringBuilder("Editing ID3-Tags of ").append(this.trackCount).append(" files...").toString());
        this.progressDialog.setVisible(true);
        if (this.tracks != null) {
            // progress starts at 1 and is reported after each track, so the dialog shows 1 after
            // the first track and trackCount after the last.
            int progress = 1;
            Track3[] allTracks;
            int length = (allTracks = this.tracks).length;

            for (int index = 0; index < length; ++index) {
                Track3 track = allTracks[index];
                if (this.isStopped()) {
                    break;
                }

                // The track is shown in the dialog before any of its fields change.
                this.process(0, track);
                String text;
                if (this.editor.artistBox.isSelected()) {
                    track.setArtist(this.editor.artistField.getText());
                }

                if (this.editor.titleBox.isSelected()) {
                    track.setTitle(this.editor.titleField.getText());
                }

                if (this.editor.trackNrBox.isSelected()) {
                    track.parseTrackFormat(this.editor.trackNrField.getText());
                }

                if (this.editor.albumBox.isSelected()) {
                    track.setAlbum(this.editor.albumField.getText());
                }

                if (this.editor.versionBox.isSelected()) {
                    track.setVersion(this.editor.versionField.getText());
                }

                if (this.editor.yearBox.isSelected()) {
                    // An invalid year is logged, and the remaining edits for this track still go
                    // ahead.
                    try {
                        track.setYear(this.editor.yearField.getText());
                    } catch (Exception e) {
                        this.logger.log(Level.WARNING, "", e);
                    }
                }

                if (this.editor.genreBox.isSelected()) {
                    text = this.editor.genreField.getText();
                    // A genre not yet in the list is appended and the list file rewritten before
                    // the track takes it; the dance style branch below does the same with its own
                    // list.
                    if (!this.editor.genres.contains(text)) {
                        this.editor.genres.add(text);
                        this.editor.genres.saveToDisk(SystemPreferences.getInstance().g_getGenresListFile());
                    }

                    track.setGenre(text);
                }

                if (this.editor.danceStyleBox.isSelected()) {
                    text = this.editor.danceStyleField.getText();
                    if (!this.editor.danceStyles.contains(text)) {
                        this.editor.danceStyles.add(text);
                        this.editor.danceStyles.saveToDisk(SystemPreferences.getInstance().g_getDanceStyleListFile());
                    }

                    track.setDanceStyle(text);
                }

                if (this.editor.commentBox.isSelected()) {
                    track.setComment(this.editor.commentArea.getText());
                }

                if (this.editor.bpmBox.isSelected()) {
                    track.setBpmFromText(this.editor.bpmField.getText());
                }

                if (this.editor.meterBox.isSelected()) {
                    track.setMeter((MeterEnum) this.editor.meterCombo.getSelectedItem());
                }

                if (this.editor.ratingBox.isSelected()) {
                    track.setRating(this.editor.ratingField.getRating());
                }

                if (this.editor.composerBox.isSelected()) {
                    track.setComposer(this.editor.composerField.getText());
                }

                if (this.editor.replayGainBox.isSelected()) {
                    try {
                        // The text is parsed as a float and widened to double, so "-6.5" sets
                        // -6.5. An empty field, or text Float cannot parse such as "abc", sets
                        // 999.0.
                        if ((text = this.editor.replayGainField.getText()).length() > 0) {
                            track.setReplayGain((double) Float.valueOf(text).floatValue());
                        } else {
                            track.setReplayGain(999.0D);
                        }
                    } catch (NumberFormatException e) {
                        this.logger.log(Level.INFO, "ReplayGain wrong format", e);
                        track.setReplayGain(999.0D);
                    }
                }

                if (this.editor.saveToFileBox.isSelected()) {
                    success &= TagManager.getInstance().writeTags(track, true);
                }

                // Because &= always evaluates its right side, saveTrack runs for every track, even
                // after an earlier failure.
                if (!(success &= this.database.saveTrack(track))) {
                    this.logger.info("Couldn't save id3 tag, maybe file is in use. add to queue.");
                }

                this.process(1, progress);
                ++progress;
            }
        }

        // Progress is set to 100 whether all tracks were processed or the loop stopped early.
        this.setProgress(100);
        this.firePropertyChange("task_done", false, true);
        return success;
    }

    /**
     * args[0] selects the action: 0 shows the Track3 in args[1] in the dialog, and 1 sets the
     * dialog's progress to the Integer in args[1]; other codes do nothing. doInBackground calls it
     * directly with these pairs.
     */
    protected final void process(Object... args) {
        switch ((Integer) args[0]) {
            case 0:
                Track3 track = (Track3) args[1];
                this.progressDialog.showFile(track);
                break;
            case 1:
                int progress = (Integer) args[1];
                this.progressDialog.setProgress(progress);
        }

    }
}
