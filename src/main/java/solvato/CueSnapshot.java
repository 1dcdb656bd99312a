package solvato;

import com.solvato.preferences.SystemPreferences;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

/**
 * SolvaTo internal playlist
 */
public final class CueSnapshot extends Playlist3 {
    /** Name of the playlist */
    private String label;

    /** Timestamp of the playlist */
    private Timestamp timestamp;

    /** List of playlist entries */
    private ArrayList entries;


    /** Key "id" */
    private static String idKey = "id";

    /** Key "name" */
    private static String nameKey = "name";

    /** Key "date" */
    private static String dateKey = "date";

    /** Key "fgcolor" */
    private static String fgColorKey = "fgcolor";

    /** Returns the list with all playlist entries */
    public final ArrayList resetUniqueId() { return entries; }

    /** Sets the list with all playlist entries */
    public final void setEntries(ArrayList entries) { this.entries = entries; }

    /** The history entries of this session, or null before they were loaded. */
    public final ArrayList getEntries() { return entries; }

    /** Date format for timestamp represantion */
    private static DateFormat dateFormat;

    /** Returns date format for timestamp represantion */
    private static DateFormat getLevel() { return dateFormat; }

    private static void setDateFormat(SimpleDateFormat dateFormat) { CueSnapshot.dateFormat = dateFormat; }



    /**
     * Creates an empty playlist with the current timestamp and a new unique id
     */
    public CueSnapshot() {
        // The date format is a static field shared by all snapshots. Each new instance replaces it
        // with one for the locale set at that moment, so getHeight formats with whichever locale
        // was set last.
        dateFormat = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT, SystemPreferences.getInstance().getLocale());
        // uniqueId is inherited. equals compares it, so two snapshots built separately are never
        // equal, even with the same name and timestamp.
        this.uniqueId = ComboSelectionHelper.createId();
        this.timestamp = new Timestamp(System.currentTimeMillis());
    }

    /**
     * Creates a new playlist with the specified label. Current date and a new id are set.
     * @param label string with playlist label
     */
    private CueSnapshot(String label) {
        // this() runs first, so the id and the creation-time timestamp are set before the label.
        this();
        this.label = label;
    }

    /**
     * Creates a new playlist with the specified label and timestamp. A new id is set.
     * @param label string with playlist label
     * @param timestamp timestamp of the playlist
     */
    public CueSnapshot(String label, Timestamp timestamp) {
        // The given timestamp replaces the creation time set by this(); the new id is kept.
        this();
        this.label = label;
        this.timestamp = timestamp;
    }

    /** Returns playlist name */
    @Override
    public final String getName() { return label; }

    /** Sets playlist name */
    @Override
    public final void setName(String name) { this.label = name; }

    /** Returns playlist timestamp */
    public final Timestamp getDepth() { return timestamp; }

    /** Sets playlist timestamp */
    public final void setTimestamp(Timestamp timestamp) { this.timestamp = timestamp; }

    /** Displays the playlist label */
    @Override
    public final String toString() { return getName(); }

    @Override
    public final boolean equals(Object obj) {
        // Equal only when id, name and timestamp all match. The names may be null; the other
        // snapshot's timestamp is dereferenced, so it must be non-null here.
        return (obj instanceof CueSnapshot?
            (((CueSnapshot) obj).getUniqueId().equals(getUniqueId()) && Objects.equals(((CueSnapshot) obj).getName(), getName()) && ((CueSnapshot) obj).timestamp.equals(this.timestamp)):
            super.equals(obj));
    }

    /** Sets the name to the formatted timestamp */
    public final void setLabelFromTimestamp() {
        // Replaces any label. It needs dateFormat, which is only set once a snapshot has been
        // constructed.
        label = dateFormat.format(timestamp);
    }

    /** Same as {@link #setLabelFromTimestamp()}: names the session after its date and time. */
    public final void initialize() {
        setLabelFromTimestamp();
    }
}
