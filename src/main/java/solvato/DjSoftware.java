package solvato;

/**
 * Enumeration of supported DJ softwares.
 */
public enum DjSoftware
{
    /**
     * No DJ software chosen
     */
    NOTHING( "--- Choose DJ-Software ---" ),
    
    /**
     * BPM-Studio import
     */
    BPMSTUDIO( "BPM-Studio" );
    
    /**
     * Returns an array containing all of the values of this enum.
     * 
     * @return array containing all values of this enum.
     * @see Enum#values()
     */
    public static DjSoftware[] copyValues()
    {
        // Callers get an array they may change without affecting other callers.
        return values().clone();
    }
    
    /**
     * Get a DJ software object by its name.
     * 
     * @param name
     *            the name of the DJ software.
     * @return the DJ software object.
     */
    private static DjSoftware parse(String name)
    {
        // Expects the constant name, such as "BPMSTUDIO", not the display label. An unknown name
        // throws IllegalArgumentException.
        return Enum.valueOf(DjSoftware.class, name);
    }
    
    private String label;
    
    /**
     * Creates a new DJ software entry with the given display label.
     * 
     * @param label
     *            the display label
     */
    private DjSoftware(String label)
    {
        this.label = label;
    }
    
    @Override
    public final String toString()
    {
        return label;
    }
    
}
