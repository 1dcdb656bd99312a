/*
 * Holds the announced file details as a plain value object: the constructor fills every field
 * once, and readers then use the public fields directly.
 */
package solvato;

import java.awt.Image;

/**
 * What a buddy announces about a file it is about to send: its name, size, play length, artist,
 * title and cover image.
 */
public final class TransferDetails {

    /**
     * Private, with no accessor in this class.
     */
    private TransferMessage message;
    public String file;
    public long size;
    public long duration;
    public String artist;
    public String title;
    public Image artwork;

    /**
     * Stores every argument as given, with no checks, so null values stay null.
     */
    public TransferDetails(TransferMessage message, String file, long size, long duration, String artist,
            String title, Image artwork) {
        this.message = message;
        this.file = file;
        this.size = size;
        this.duration = duration;
        this.artist = artist;
        this.title = title;
        this.artwork = artwork;
    }
}
