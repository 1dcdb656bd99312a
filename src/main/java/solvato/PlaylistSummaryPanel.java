/*
 * Shows a playlist's track count and total time in a row of three small white labels. As a side
 * effect it stamps tracks with an end cue point holding a computed start or end time.
 * updateSummary sums track lengths into an hours:minutes:seconds total and stamps cues from the
 * first track a player holds. updateWithTiming instead sums the remaining play time into an
 * hours:minutes figure, which can be a time of day. Both end by repainting the table so its rows
 * redraw.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class PlaylistSummaryPanel extends JPanel {
    private JLabel durationLabel;
    private JLabel countLabel;
    
    private Logger logger;
    /**
     * Localized texts read once when the class loads and shared by every panel.
     */
    private static String timeSuffix;
    private static String titlesText;
    private static String noTracksText;
    private JLabel separatorLabel;
    private String durationText;
    private static final String SEPARATOR = ",";
    
    static {
        PlaylistSummaryPanel.timeSuffix = ConfigLookup.getInstance().getMessage("playlist/summarypanel/message[@id='time']");
        PlaylistSummaryPanel.titlesText = ConfigLookup.getInstance().getMessage("playlist/summarypanel/message[@id='titels']");
        PlaylistSummaryPanel.noTracksText = ConfigLookup.getInstance().getMessage("playlist/summarypanel/message[@id='noTracks']");
    }
    
    public PlaylistSummaryPanel() {
        this.logger = Logger.getLogger(this.getClass().getName());
        this.initComponents();
        this.updateUI();
    }
    
    private void initComponents() {
    	this.setOpaque(false);
        this.durationLabel = new DurationLabel(this, "");
        this.durationLabel.setOpaque(false);
        this.durationLabel.setForeground(Color.white);
        this.countLabel = new CountLabel(this, "-");
        this.countLabel.setOpaque(false);
        this.countLabel.setForeground(Color.white);
        // The "-" passed above is replaced at once by the bare titles text, which stays until the
        // first update.
        this.countLabel.setText(PlaylistSummaryPanel.titlesText);
        this.separatorLabel = new SeparatorLabel(this, ",");
        this.separatorLabel.setOpaque(false);
        this.separatorLabel.setForeground(Color.white);
        // Count, separator and duration sit in one row, with no gap after the count and 5 pixels
        // before the duration; wmin 0 lets each label shrink below its text width.
        this.setLayout(new MigLayout("flowx, insets 0, hidemode 2", "[]0![]5![]", "[]"));
        this.add(this.countLabel, "wmin 0, grow");
        this.add(this.separatorLabel, "wmin 0");
        this.add(this.durationLabel, "wmin 0, grow");
    }
    
    /**
     * Returns at once when either argument is null, leaving the labels as they were.
     */
    public final void updateSummary(final ArrayList list, final TableView table) {
        if (table == null || list == null) {
            return;
        }
        long time = 0L;
        long totalLength = 0L;
        boolean showPlayTimeInsteadOfPlayDuration;
        // In play-time mode the running time starts at the current time of day; otherwise it
        // starts at zero, as a duration.
        if (showPlayTimeInsteadOfPlayDuration = SystemPreferences.getInstance().isShowPlayTimeInsteadOfPlayDuration()) {
            time = 0L + ClockPanel3.getCurrentTimeOfDayMillis();
        }
        boolean loaded = false;
        int passed = 0;
        // The raw list is read as Track3 items. Null entries are left out of the sums but still
        // count in list.size() below.
        for (final Track3 track : (ArrayList<Track3>) list) {
            if (track != null) {
                totalLength += track.getLength();
                // Cue points are only written for track tables; any other table just gets the
                // summed length.
                if (table instanceof AbstractTrackTable) {
                    final Track entry = (Track)track;
                    // times are only counted from the first track that is loaded in a player
                    if (!loaded) {
                        loaded = DualSoundPlayer.getInstance().containsTrack((Track3)entry);
                    }
                    if (loaded) {
                        if (showPlayTimeInsteadOfPlayDuration) {
                            // Play-time mode stamps each track's start as a time of day, wrapped
                            // at 86400000 ms per day, then moves past it. For example, at 23:59:00
                            // a 2-minute track is stamped 23:59:00 and the next track 00:01:00.
                            entry.addCuePointAtEnd(time % 86400000L);
                            time += entry.getLength();
                        }
                        else {
                            // Duration mode stamps the running end; lengths of 3 and 4 minutes
                            // give cues of 3 and 7 minutes.
                            time += entry.getLength();
                            entry.addCuePointAtEnd(time);
                        }
                    }
                    else {
                        // Tracks before the first loaded one get a zero cue.
                        entry.addCuePointAtEnd(0L);
                    }
                    // In a wait list the first loaded track is stamped, then counting stops and
                    // resumes only at the next loaded track. passed makes this reset happen just
                    // once.
                    if (loaded && passed <= 0 && table instanceof WaitListTable) {
                        loaded = false;
                        ++passed;
                    }
                }
            }
        }
        // Minutes are truncated and seconds rounded half up (setScale mode 4). For example,
        // 3725600 ms gives 1 hour, 62.09 % 60 = 2 minutes and 5.6 seconds rounded to 6, shown as
        // 01:02:06.
        final BigDecimal minutes = new BigDecimal(totalLength / 60000.0 % 60.0);
        final BigDecimal seconds = new BigDecimal(totalLength / 1000.0 % 60.0).setScale(0, 4);
        this.durationText = String.format("%02d:%02d:%02d", totalLength / 3600000L, minutes.intValue(), seconds.intValue());
        // The size counts every entry, null or not. An empty list shows the no-tracks text and
        // blanks the separator and duration.
        if (list.size() > 0) {
            this.countLabel.setText(list.size() + " " + PlaylistSummaryPanel.titlesText);
            this.separatorLabel.setText(",");
            this.durationLabel.setText(this.durationText);
        }
        else {
            this.countLabel.setText(PlaylistSummaryPanel.noTracksText);
            this.separatorLabel.setText("");
            this.durationLabel.setText("");
        }
        this.repaint();
        // The table is repainted because its tracks' cue points were just rewritten.
        table.repaint();
    }
    
    /**
     * First resets every model track of the table to a zero end cue, then walks the given list
     * stamping new cues. Only a playlist outside wait list mode limits the walk to its model
     * tracks; each skipped entry is taken off the count.
     */
    private void updateWithTiming(final ArrayList list, final TableView table) {
        final ArrayList selectedRows = table.getModelTracks();
        long time = 0L;
        final Iterator<Track> iterator = selectedRows.iterator();
        while (iterator.hasNext()) {
            iterator.next().addCuePointAtEnd(0L);
        }
        boolean showPlayTimeInsteadOfPlayDuration;
        // Here the current time of day is the starting point when play-time display is off, so the
        // sum becomes a clock time.
        if (!(showPlayTimeInsteadOfPlayDuration = SystemPreferences.getInstance().isShowPlayTimeInsteadOfPlayDuration())) {
            time = 0L + ClockPanel3.getCurrentTimeOfDayMillis();
        }
        final boolean waitlistMode = SystemPreferences.getInstance().isWaitlistMode();
        final boolean playList = table instanceof PlayListTable;
        int count = list.size();
        int index = 0;
        for (final Track track : (ArrayList<Track>) list) {
            if (waitlistMode || !playList || selectedRows.contains(track)) {
                // The first counted track adds only what remains of it. In a wish list that is its
                // full length; otherwise it is its end time minus the holding player's current
                // time, or nothing when no player holds it.
                if (index == 0) {
                    if (table instanceof WishListTable) {
                        time += track.getLength();
                    }
                    else {
                        SoundPlayerPanel player;
                        if ((player = DualSoundPlayer.getInstance().getPlayerFor(track)) != null) {
                        	final long endTime = track.getEndTime();
                            time = (long)((float)time + (endTime - player.player.getCurrentTime()));
                        }
                    }
                }
                // Clock mode stamps each later track with its start as a time of day, then moves
                // past it. For example, at 10:00 with 1 minute left on the playing track, a
                // 3-minute next track is stamped 10:01 and the sum reaches 10:04.
                if (!showPlayTimeInsteadOfPlayDuration) {
                    if (index != 0) {
                        track.addCuePointAtEnd(time % 86400000L);
                        time += track.getLength();
                    }
                }
                else {
                    // Duration mode stamps every counted track, the first one included, with the
                    // running end.
                    if (index != 0) {
                        time += track.getLength();
                    }
                    track.addCuePointAtEnd(time);
                }
                ++index;
            }
            else {
                --count;
            }
        }
        // Outside the playlist and the wait list, the clock time is turned back into a remaining
        // duration, for example 10:04 minus 10:00 gives 00:04, and the time suffix is then shown.
        if (!showPlayTimeInsteadOfPlayDuration && !(table instanceof PlayListTable) && !(table instanceof WaitListTable)) {
            showPlayTimeInsteadOfPlayDuration = true;
            time -= ClockPanel3.getCurrentTimeOfDayMillis();
        }
        if (!showPlayTimeInsteadOfPlayDuration) {
            // wrap to a time of day
            time %= 86400000L;
        }
        // Hours and minutes only; seconds are dropped, not rounded.
        this.durationText = String.format("%02d:%02d", time / 3600000L, time / 60000L % 60L);
        final int trackCount = count;
        final boolean showTimeSuffix = showPlayTimeInsteadOfPlayDuration;
        if (list.size() > 0) {
            this.countLabel.setText(trackCount + " " + PlaylistSummaryPanel.titlesText);
            this.separatorLabel.setText(",");
            // The time suffix follows the figure only when it is a duration.
            if (showTimeSuffix) {
                this.durationLabel.setText(this.durationText + " " + PlaylistSummaryPanel.timeSuffix);
            }
            else {
                this.durationLabel.setText(this.durationText);
            }
        }
        else {
            this.countLabel.setText(PlaylistSummaryPanel.noTracksText);
            this.separatorLabel.setText("");
            this.durationLabel.setText("");
        }
        // Resizes to the preferred size and revalidates, since the new label texts can change
        // width.
        this.setSize(this.getPreferredSize());
        this.revalidate();
        this.repaint();
        table.repaint();
    }
}
