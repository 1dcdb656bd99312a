package solvato;

/**
 * The kind of media an iTunes library list holds.
 */
public enum MediaType {
    TYPE_MUSIC,
    TYPE_MOVIES,
    TYPE_TV,
    TYPE_PODCASTS,
    TYPE_RADIO,
    TYPE_USER_PLAYLIST
}
