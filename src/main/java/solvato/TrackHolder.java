package solvato;

/**
 * Final class with one DelegatingTrack field and only a private constructor, so no other class can
 * create it.
 */
public final class TrackHolder
{
    private DelegatingTrack track;

    private TrackHolder(DelegatingTrack track)
    {
    }
}
