/*
 * Parses the property list with a StAX reader into nested maps, lists and values, then fills the
 * shared result. Every track becomes a MediaItem2 in selectedItems, and every playlist a Playlist4
 * in unselectedItems whose tracks are positions in selectedItems. parse clears the result first
 * and records loaded, successful and an error code. These status fields are read and written only
 * under the instance's lock, so the getters wait while a parse runs. A failed parse leaves the
 * result empty.
 */
package solvato;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads an iTunes library file (an XML property list) into a {@link SelectionResult}: its tracks
 * and its playlists. The document type the file names is never fetched.
 */
public final class LibraryParser {

    /** Error code: the file is not an iTunes library. */
    public static final int ERROR_FORMAT = 1;
    /** Error code: there is no library file (no iTunes). */
    public static final int ERROR_NO_LIBRARY = 2;

    private static Logger logger = Logger.getLogger(LibraryParser.class.getName());

    private SelectionResult result;
    private File libraryFile;
    /**
     * True once parse has run, whether or not it succeeded; setLibraryFile resets it.
     */
    private boolean loaded;
    private boolean successful;
    /**
     * 0 after a successful read, otherwise ERROR_FORMAT or ERROR_NO_LIBRARY. setLibraryFile leaves
     * the last code in place.
     */
    private int errorCode;

    public LibraryParser(SelectionResult result, File libraryFile) {
        this.result = result;
        this.libraryFile = libraryFile;
    }

    public synchronized void setLibraryFile(File libraryFile) {
        this.libraryFile = libraryFile;
        this.loaded = false;
        this.successful = false;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    public synchronized boolean isSuccessful() {
        return successful;
    }

    public synchronized int getErrorCode() {
        return errorCode;
    }

    /** Reads the library; see parse. */
    public void load() {
        // Not synchronized itself; parse takes the lock.
        parse();
    }

    /**
     * Reads the library file into the result, replacing what it held.
     *
     * @return whether the file was read
     */
    public synchronized boolean parse() {
        // The status and the result are reset before the file is checked, so every failing return
        // below leaves an empty result.
        loaded = true;
        successful = false;
        result.selectedItems.clear();
        result.unselectedItems.clear();
        result.indices = new int[0];
        // A null path, a missing file and a directory all count as no library.
        if (libraryFile == null || !libraryFile.isFile()) {
            errorCode = ERROR_NO_LIBRARY;
            return false;
        }
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(libraryFile));
            Object root = readPlist(in);
            // A file without a top-level dict is a format error. This includes one with no value
            // element at all, for which readPlist returns null.
            if (!(root instanceof Map)) {
                errorCode = ERROR_FORMAT;
                return false;
            }
            fill((Map) root);
            successful = true;
            errorCode = 0;
        } catch (IOException e) {
            // A file that cannot be opened or read counts as missing. Malformed XML, and any
            // runtime failure while reading or filling, count as format errors.
            logger.log(Level.WARNING, "", e);
            errorCode = ERROR_NO_LIBRARY;
        } catch (XMLStreamException e) {
            logger.log(Level.WARNING, "", e);
            errorCode = ERROR_FORMAT;
        } catch (RuntimeException e) {
            logger.log(Level.WARNING, "", e);
            errorCode = ERROR_FORMAT;
        } finally {
            // The stream is closed on every path; a failing close is only logged and does not
            // change the result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    logger.log(Level.WARNING, "", e);
                }
            }
        }
        return successful;
    }

    private void fill(Map library) {
        // Maps each Track ID to the track's position in selectedItems, so that playlist entries
        // can be turned into positions.
        HashMap<Long, Integer> indexById = new HashMap<Long, Integer>();
        Object tracks = library.get("Tracks");
        if (tracks instanceof Map) {
            // The tracks dict is a HashMap, so tracks are added in its iteration order, not in the
            // file's order.
            for (Object value : ((Map) tracks).values()) {
                if (!(value instanceof Map)) {
                    continue;
                }
                Map t = (Map) value;
                MediaItem2 item = new MediaItem2();
                Long id = asLong(t.get("Track ID"));
                // A track without a readable ID gets -1 and stays in the list, but no playlist can
                // refer to it.
                item.id = id == null ? -1 : id.intValue();
                item.uri = asString(t.get("Location"));
                item.title = asString(t.get("Name"));
                item.artist = asString(t.get("Artist"));
                // album holds the Genre text and sourceId the Comments, so the search in
                // LibraryScanner, which looks at album, matches on genre.
                item.album = asString(t.get("Genre"));
                Long year = asLong(t.get("Year"));
                item.extra = year == null ? null : String.valueOf(year);
                item.sourceId = asString(t.get("Comments"));
                Long rating = asLong(t.get("Rating"));
                // A missing rating gives 0 flags; a missing total time leaves duration null.
                item.flags = rating == null ? 0 : rating.intValue();
                Long time = asLong(t.get("Total Time"));
                item.duration = time == null ? null : Integer.valueOf(time.intValue());
                item.kind = asString(t.get("Track Type"));
                if (id != null) {
                    // The position is taken before the add, so it is the index the item then gets.
                    // Example: with 4 items already present, Track ID 57 maps to 4.
                    indexById.put(id, Integer.valueOf(result.selectedItems.size()));
                }
                result.selectedItems.add(item);
            }
        }
        Object playlists = library.get("Playlists");
        if (playlists instanceof List) {
            for (Object value : (List) playlists) {
                if (!(value instanceof Map)) {
                    continue;
                }
                Map p = (Map) value;
                Playlist4 playlist = new Playlist4();
                playlist.setName(asString(p.get("Name")));
                Long playlistId = asLong(p.get("Playlist ID"));
                // The playlist's count field receives the Playlist ID, or -1 when it is missing.
                playlist.setCount(playlistId == null ? -1 : playlistId.intValue());
                ArrayList<Integer> entries = new ArrayList<Integer>();
                Object items = p.get("Playlist Items");
                if (items instanceof List) {
                    for (Object entry : (List) items) {
                        if (entry instanceof Map) {
                            // Entries whose Track ID is missing or names no parsed track are
                            // dropped, so every stored position is valid in selectedItems.
                            // Example: with IDs 57 and 90 at positions 0 and 1, the entries 90,
                            // 12, 57 become [1, 0].
                            Integer index = indexById.get(asLong(((Map) entry).get("Track ID")));
                            if (index != null) {
                                entries.add(index);
                            }
                        }
                    }
                }
                playlist.setTracks(entries);
                result.unselectedItems.add(playlist);
            }
        }
    }

    private static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * Accepts Longs and trimmed numeric strings. Anything else, including text that does not
     * parse, gives null.
     */
    private static Long asLong(Object value) {
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof String) {
            try {
                return Long.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Reads a property list: dict becomes a Map, array a List, integer a Long, true/false a
     * Boolean, every other value its text.
     */
    private static Object readPlist(InputStream in) throws XMLStreamException {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        // Both properties are set on the factory before createXMLStreamReader, so they apply to
        // the reader it creates.
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        XMLStreamReader reader = factory.createXMLStreamReader(in);
        try {
            while (reader.hasNext()) {
                // The plist wrapper element is skipped; the first other start element is the root
                // value, and only that value is read. Null comes back when there is none.
                if (reader.next() == XMLStreamConstants.START_ELEMENT && !"plist".equals(reader.getLocalName())) {
                    return readValue(reader);
                }
            }
            return null;
        } finally {
            // Closing a StAX reader does not close the underlying stream; parse closes that
            // itself.
            reader.close();
        }
    }

    /** Reads the value whose start tag the reader stands on, up to its end tag. */
    private static Object readValue(XMLStreamReader reader) throws XMLStreamException {
        // Each branch returns with the reader on the value's own end tag. The enclosing dict or
        // array loop relies on this: the next end tag it meets is then its own.
        String tag = reader.getLocalName();
        if ("dict".equals(tag)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            String key = null;
            while (reader.hasNext()) {
                int event = reader.next();
                if (event == XMLStreamConstants.START_ELEMENT) {
                    // getElementText reads the key's text and leaves the reader on the key's end
                    // tag.
                    if ("key".equals(reader.getLocalName())) {
                        key = reader.getElementText();
                    } else {
                        Object value = readValue(reader);
                        // A value with no key before it is read and dropped. The key is cleared
                        // after each value, so one key never names two values.
                        if (key != null) {
                            map.put(key, value);
                        }
                        key = null;
                    }
                } else if (event == XMLStreamConstants.END_ELEMENT) {
                    // Nested values have consumed their own end tags, so this end tag closes this
                    // dict.
                    break;
                }
            }
            return map;
        }
        if ("array".equals(tag)) {
            ArrayList<Object> list = new ArrayList<Object>();
            while (reader.hasNext()) {
                int event = reader.next();
                if (event == XMLStreamConstants.START_ELEMENT) {
                    list.add(readValue(reader));
                } else if (event == XMLStreamConstants.END_ELEMENT) {
                    break;
                }
            }
            return list;
        }
        if ("true".equals(tag) || "false".equals(tag)) {
            // The empty true or false element is still read through its end tag, which keeps the
            // reader's position consistent for the caller.
            reader.getElementText();
            return Boolean.valueOf("true".equals(tag));
        }
        String text = reader.getElementText();
        if ("integer".equals(tag)) {
            try {
                return Long.valueOf(text.trim());
            } catch (NumberFormatException e) {
                // A non-numeric integer stays text; asLong later turns it into null.
                return text;
            }
        }
        return text;
    }
}
