package solvato;

import java.util.UUID;

import javax.swing.JComboBox;

public
class ComboSelectionHelper
implements IndexProvider
{
    /**
     * Stays null when the default constructor is used.
     */
    public ComboBoxUI delegate;
    
    
    // Konstruktoren
    
    /**
     * Default constructor
     */
    
    public
    ComboSelectionHelper()
    {
    }

    
    
    /**
     * Creates an id from the string representation of a UuidGenerator
     * 
     * @return The id
     */

    public	
    static String createId()
    {
        UuidGenerator generator = new UuidGenerator(true);
        String id = generator.toString();
        
        // Keep only the first 32 characters
        String shortenedId = id.substring(0, 32);
        return shortenedId;
    }
    
    
    
    private 
    static String randomUuid()
    {
        UUID uuid = UUID.randomUUID();

        String id = uuid.toString();
        
        
        // Keep only the first 32 characters
        String shortenedId = id.substring(0, 32);
        return shortenedId;
    }

    
    
    /**
     * Creates a helper reading the selected index from the given delegate
     * 
     * @param delegate The delegate to ask for the selected index
     */
    public
    ComboSelectionHelper(ComboBoxUI	delegate)
    {
        this.delegate = delegate;
    }



	public 
	int selectedIndex(JComboBox combo)
	{
		return ComboBoxUI.selectedIndexOf(delegate);
	}
}
