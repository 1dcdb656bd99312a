/*
 * Models a named sample bank: a name, a description and a list of sample slots, accessed through
 * plain getters and setters. setXStreamAlias maps the class to the samplebank XML element. main
 * prints the class's public and declared fields by reflection and looks up the name field.
 */
package solvato;

import com.thoughtworks.xstream.XStream;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Model class for a bank of sample slots.
 */
public class SampleBank implements Sampler
{
    /** the name of this sample bank */
    private String name;
    /** the description of this sample bank */
    private String description;
    /** array list with samples */
    private ArrayList<SampleSlot> samples;
    
    /**
     * default constructor
     */
    public SampleBank()
    {
        // Starts with an empty list, so getSamples returns null only after setSamples has been
        // given null.
        this.samples = new ArrayList();
    }
    
    /**
     * constructor
     * 
     * @param name name of bank
     */
    public SampleBank (String name)
    {
        this.name = name;
        this.samples = new ArrayList();
    }

    /**
     * @return Returns the name.
     */
    public String getName()
    {
        return name;
    }


    /**
     * @param name The name to set.
     */
    public void setName(String name)
    {
        this.name = name;
    }


    /**
     * @return Returns the description.
     */
    public String getDescription()
    {
        return description;
    }


    /**
     * @param description The description to set.
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return Returns the samples.
     */
    public ArrayList<SampleSlot> getSamples()
    {
        // Returns the list itself, so callers that change it change the bank.
        return samples;
    }


    /**
     * @param samples The samples to set.
     */
    public void setSamples(ArrayList samples)
    {
        // Takes a raw ArrayList and stores it unchecked; elements that are not SampleSlot fail
        // only when read as one.
        this.samples = samples;
    }

    public static void main (String[] args)
    {
        // getFields lists public fields, including inherited ones, while getDeclaredFields below
        // lists this class's own fields of any access.
        Field[] fields =
            SampleBank.class.getFields();
        DebugPrinter.printArray("fields", fields);
        
        Field[] field2 =
            SampleBank.class.getDeclaredFields();
        DebugPrinter.printArray("fields2", field2);
        
        try
        {
            // Throws NoSuchFieldException, printed here, only if this class declares no field
            // called name.
            SampleBank.class.getDeclaredField("name");
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * set aliases for xstream (de)serializer
     * 
     * @param xstream the store to attach aliases
     */
    public static void setXStreamAlias (final XStream xstream)
    {
        // Lets stored XML use samplebank as the element name instead of the full class name.
        xstream.alias("samplebank", SampleBank.class);
    }

}
