/*
 * Background task that writes a list of tracks to a CSV file: first a header row of playlist
 * column titles, then one row per track with a running number. Dates are formatted in the short
 * date and time style of the locale from system preferences. Failures while opening, writing or
 * closing are logged and nothing more, and the task returns true in every case, so its result says
 * nothing about errors.
 */
package solvato;

import au.com.bytecode.opencsv.CSVWriter;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

public final class CsvExportTask extends SwingWorker {
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private File csvFile;
    /**
     * Elements are cast to Track3 while writing. Any other element type throws a
     * ClassCastException, which the outer catch logs, leaving only the rows already written.
     */
    private ArrayList tracks;
    private FileArchive database;
    private DateFormat dateFormat;

    public CsvExportTask(File csvFile, ArrayList tracks) {
        // 3 is DateFormat.SHORT for both the date and the time part.
        this.dateFormat = SimpleDateFormat.getDateTimeInstance(3, 3, SystemPreferences.getInstance().getLocale());
        this.csvFile = csvFile;
        this.tracks = tracks;
        FileArchive.getInstance();
    }

    protected final Object doInBackground() {
        this.logger.info("Exporting FileArchive to CSV...");
        FileWriter fileWriter = null;
        CSVWriter csvWriter = null;

        try {
            try {
                fileWriter = new FileWriter(this.csvFile);
                csvWriter = new CSVWriter(fileWriter);
                // The header holds 21 titles and each data row supplies 21 values in the same
                // order, so adding a column means changing both arrays together.
                csvWriter.writeNext(new String[]{PlaylistTableModel2.numberColumnTitle, PlaylistTableModel2.artistColumnTitle, PlaylistTableModel2.titleColumnTitle, PlaylistTableModel2.albumColumnTitle, PlaylistTableModel2.yearColumnTitle, PlaylistTableModel2.genreColumnTitle, PlaylistTableModel2.ratingColumnTitle, PlaylistTableModel2.filenameColumnTitle, PlaylistTableModel2.lengthColumnTitle, PlaylistTableModel2.hitsColumnTitle, PlaylistTableModel2.commentsColumnTitle, PlaylistTableModel2.bpmColumnTitle, PlaylistTableModel2.trackColumnTitle, PlaylistTableModel2.replayGainColumnTitle, PlaylistTableModel2.bitrateColumnTitle, PlaylistTableModel2.mediaTypeColumnTitle, PlaylistTableModel2.meterColumnTitle, PlaylistTableModel2.danceStyleColumnTitle, PlaylistTableModel2.mpmColumnTitle, PlaylistTableModel2.versionColumnTitle, PlaylistTableModel2.lastPlayedColumnTitle});
                // Numbering starts at 0, so the first track's row is numbered 0.
                int number = 0;

                for (Track3 track : (ArrayList<Track3>) this.tracks) {
                    // A null getMeter() gives an empty cell.
                    csvWriter.writeNext((new String[]{String.valueOf(number),
                            track.getArtist(),
                            track.getTitle(),
                            track.getAlbum(),
                            track.getYear(),
                            track.getGenre(),
                            String.valueOf(track.getRating()),
                            track.getPath(),
                            track.getLengthText(),
                            String.valueOf(track.getPlayCount()),
                            track.getComment(),
                            String.valueOf(track.getBpm()),
                            track.formatTrack(),
                            String.valueOf(track.getReplayGain()),
                            String.valueOf(track.getTrackNumber()),
                            String.valueOf(track.getMediaType()),
                            track.getMeter() == null ? "" : track.getMeter().toString(),
                            track.getDanceStyle(),
                            formatBpm(track),
                            track.getVersion(),
                            this.formatAddedDate(track)}));
                    ++number;
                }
            } catch (IOException e) {
                this.logger.log(Level.WARNING, "", e);
            } finally {
                // The CSVWriter is closed before the FileWriter it wraps. An IOException from
                // either close is not caught here and reaches the outer catch.
                if (csvWriter != null) {
                    csvWriter.close();
                }

                if (fileWriter != null) {
                    fileWriter.close();
                }
            }
        } catch (Throwable e) {
            this.logger.log(Level.WARNING, "", e);
        }

        return true;
    }

    /**
     * Casts BPM to int, then uses integer division by the meter numerator: with BPM 130.6 and a
     * numerator of 4, (int) 130.6 = 130 and 130 / 4 = 32. A missing meter, a BPM of zero or below,
     * or a negative quotient gives an empty cell.
     */
    private static String formatBpm(Track3 track) {
        if (track.getMeter() != null && !(track.getBpm() <= 0.0D)) {
            int value;
            return (value = (int) track.getBpm() / track.getMeter().numerator) < 0 ? "" : String.valueOf(value);
        } else {
            return "";
        }
    }

    /**
     * Formats getLastPlayed(): a negative value gives an empty cell, and 0 is formatted as the
     * epoch instant, because DateFormat.format accepts a Number as milliseconds.
     */
    private String formatAddedDate(Track3 track) {
        long time;
        return (time = track.getLastPlayed()) < 0L ? "" : this.dateFormat.format(Long.valueOf(time));
    }
}
