/*
 * Combo box model that keeps a reference to the vector it was built from, and getItems returns
 * that same vector. The array constructor first copies the elements into a new vector, and the
 * no-argument constructor leaves items null.
 */
package solvato;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public final class VectorComboBoxModel extends DefaultComboBoxModel
{
    private Vector items;

    public VectorComboBoxModel()
    {
    }

    public VectorComboBoxModel(Object anArray[])
    {
        this(toVector(anArray));
    }

    private static Vector toVector(Object anArray[])
    {
        Vector v = new Vector();
        v.ensureCapacity(anArray.length);
        for (Object o : anArray)
        {
            v.addElement(o);
        }

        return v;
    }

    public VectorComboBoxModel(Vector v)
    {
        super(v);
        items = v;
    }

    public final Vector getItems()
    {
        return items;
    }
}
