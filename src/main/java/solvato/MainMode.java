/*
 * Names seven main views, each with a number and a text value; toString returns the text, and
 * copyValues returns the constants as a fresh array.
 */
package solvato;

public enum MainMode
{
    MAINMODE_MIXER(0, "mixer"),
    MAINMODE_FILEARCHIVE(1, "filearchive"),
    MAINMODE_MASTER_EFFECTS(2, "master_effects"),
    MAINMODE_EXTERNAL_ITUNES(3, "external_itunes"),
    MAINMODE_EXTERNAL_VST(4, "external_vst"),
    MAINMODE_2PLAYLIST_ONLY(5, "2playlist_only"),
    MAINMODE_WAITLIST_ONLY(6, "waitlist_only");
    
    
    public int index;

    public String value;



    public static MainMode[] copyValues()
    {
        return MainMode.values().clone();
    }



    /**
     * Matches the constant name, not the value text; unknown names throw IllegalArgumentException.
     */
    private static MainMode parse(String name)
    {
        return Enum.valueOf(MainMode.class, name);
    }



    MainMode(int index, String value)
    {
        this.index = index;
        this.value = value;
    }


    @Override
    public final String toString()
    {
        return value;
    }

}
