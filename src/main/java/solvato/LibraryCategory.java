/*
 * Two categories that sort library playlists into the library's own media lists and the user's
 * playlists.
 */
package solvato;

/**
 * Where a playlist of the iTunes library belongs: the library's own media lists or the user's
 * playlists.
 */
public enum LibraryCategory {
    CATEGORY_MEDIATHEK,
    CATEGORY_PLAYLISTS
}
