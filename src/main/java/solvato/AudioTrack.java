package solvato;

/**
 * This interface is used by classes that contain descriptions of an audio file, plus access methods.
 */
public interface AudioTrack extends TrackInfo4 {
    /**
     * Each implementation defines what the result means; NullSafeTrack always returns false.
     */
    boolean renameFile();
}
