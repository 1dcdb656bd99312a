/*
 * Holds track metadata; title, artist and album are public fields with no accessors.
 */
package solvato;

/**
 * Holds track information.
 */
public final class TrackInfo3 {
    public String title ;
    public String artist;
    public String album;
    private String fileName;
    private String format;
    private String comment;
    
}
