package solvato;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * One track of the iTunes library as the importer reads it. The fields keep the library's values
 * under the names the import workers copy them from.
 */
public final class MediaItem2 {

    /** The library's id of the track ("Track ID"). */
    public int id;
    /** "Location": a file URL such as file://localhost/C:/Music/a.mp3. */
    public String uri;
    /** "Name". */
    public String title;
    /** "Artist". */
    public String artist;
    /** "Genre" (the import writes it into the genre column). */
    public String album;
    /** "Year", as text. */
    public String extra;
    /** "Comments". */
    public String sourceId;
    /** "Rating", 0 to 100. */
    public int flags;
    /** "Total Time" in milliseconds. */
    public Integer duration;
    /** "Track Type": File, URL or Remote. */
    public String kind;

    /**
     * @return whether the track is a file on this machine (not a stream or a remote item)
     */
    public boolean isFileSource() {
        if (uri == null) {
            return false;
        }
        // A library without Track Type lists files only by their file URL.
        return (kind == null || "File".equals(kind)) && uri.startsWith("file:");
    }

    /**
     * @return the canonical path of the file the location names, or null when it names no file
     * @throws URISyntaxException when the location is no valid URI
     */
    public String getCanonicalPath() throws URISyntaxException {
        if (uri == null || !uri.startsWith("file:")) {
            return null;
        }
        // iTunes writes file://localhost/<path>; the host part is dropped.
        String location = uri;
        if (location.startsWith("file://localhost/")) {
            location = "file:///" + location.substring("file://localhost/".length());
        }
        URI parsed = new URI(location);
        String path = parsed.getPath();
        if (path == null) {
            return null;
        }
        // On Windows the URI path of a drive letter starts with a slash (/C:/...); drop it.
        if (File.separatorChar == '\\' && path.length() >= 3 && path.charAt(0) == '/'
                && Character.isLetter(path.charAt(1)) && path.charAt(2) == ':') {
            path = path.substring(1);
        }
        File file = new File(path);
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    @Override
    public String toString() {
        return artist + " - " + title;
    }
}
