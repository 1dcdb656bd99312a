/*
 * Accepts only regular files that the music file filter also accepts, for the copier's listing of
 * tracks.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

/**
 * Picks the tracks TrackCopier copies: the music files the players read (MusicFileFilter),
 * without folders.
 */
final class TrackFileFilter implements FileFilter {

    private final TrackCopier owner;
    private final MusicFileFilter musicFiles = new MusicFileFilter(false, false);

    TrackFileFilter(TrackCopier owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File file) {
        // isFile is tested first, so folders and missing paths are rejected before MusicFileFilter
        // sees them.
        return file.isFile() && musicFiles.accept(file);
    }
}
