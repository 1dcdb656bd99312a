/*
 * Lists twelve layouts, six with the waitlist and six with two playlists, each carrying a text
 * value that toString returns and key repeats.
 */
package solvato;

public enum CombinationMode
{
    COMBINATIONMODE_WAITLIST_FILEARCHIVE(0, "waitlist_filearchive"),
    COMBINATIONMODE_WAITLIST_MIXER(1, "waitlist_mixer"),
    COMBINATIONMODE_WAITLIST_MASTER_EFFECTS(2, "waitlist_master_effects"),
    COMBINATIONMODE_WAITLIST_EXTERNAL_ITUNES(3, "waitlist_external_itunes"),
    COMBINATIONMODE_WAITLIST_EXTERNAL_VST(4, "waitlist_external_vst"),
    COMBINATIONMODE_WAITLIST_ONLY(5, "waitlist_only"),

    COMBINATIONMODE_2PLAYLIST_FILEARCHIVE(6, "playlists_filearchive"),
    COMBINATIONMODE_2PLAYLIST_MIXER(7, "playlists_mixer"),
    COMBINATIONMODE_2PLAYLIST_MASTER_EFFECTS(8, "playlists_master_effects"),
    COMBINATIONMODE_2PLAYLIST_EXTERNAL_ITUNES(9, "playlists_external_itunes"),
    COMBINATIONMODE_2PLAYLIST_EXTERNAL_VST(10, "playlists_external_vst"),
    COMBINATIONMODE_2PLAYLIST_ONLY(11, "playlists_only");

    private int index;

    public String value;

    /** The same text as value: the key of the mode's settings in the skin. */
    public String key;



    /**
     * Returns the constants in declaration order as a fresh array.
     */
    private static CombinationMode[] copyValues()
    {
        return CombinationMode.values().clone();
    }



    /**
     * Matches the Java constant name, such as COMBINATIONMODE_WAITLIST_ONLY, not the value text;
     * an unknown name throws IllegalArgumentException.
     */
    private static CombinationMode parse(String name)
    {
        return Enum.valueOf(CombinationMode.class, name);
    }



    CombinationMode(int index, String value)
    {
        this.value = value;
        this.key = value;
    }


    /**
     * Gives the value text, e.g. "waitlist_mixer" for COMBINATIONMODE_WAITLIST_MIXER, so feeding
     * toString output to parse fails; use name() there.
     */
    @Override
    public final String toString()
    {
        return value;
    }

}
