/*
 * A name with a description, where equality goes by name alone: two values with the same name but
 * different descriptions are equal, and a NamedValue never equals an object of another type.
 * toString shows both parts, so name "x" and description "y" give "x (y)".
 */
package solvato;

public final class NamedValue
{
    private String name;
    private String description;

    private NamedValue(String name, String description)
    {
        this.name = name;
        this.description = description;
    }

    private String getName()
    {
        return name;
    }

    private void setName(String name)
    {
        this.name = name;
    }

    private String getDescription()
    {
        return description;
    }

    private void setDescription(String description)
    {
        this.description = description;
    }

    public final boolean equals(Object obj)
    {
        if (obj instanceof NamedValue)
        {
            // A null name in this object throws NullPointerException here.
            return ((NamedValue) obj).name.equals(name);
        }

        return super.equals(obj);
    }

    public final String toString()
    {
        return this.name + " (" + this.description + ")";
    }
}
