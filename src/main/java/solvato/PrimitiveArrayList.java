package solvato;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Decorator for a primitive Array that allows to read the array elements in a similar way as we
 * would do for a {@link java.util.List}.
 */
public final class PrimitiveArrayList extends AbstractList implements Serializable, RandomAccess
{
    /**
     * @serial
     */
    private static final long serialVersionUID = 165651237L;

    /**
     * Reference to the array which is encapsulated through this Decorator.
     *
     * @serial
     */
    private Object array = null;

    /**
     * Set the array reference to {@code thearr}. To be used by this class to implement its
     * construction.
     *
     * @param thearr
     *        the array to be set
     *
     * @throws NullPointerException
     *         if {@code thearr} is {@code null}
     */
    private void setArray(Object thearr)
    {
        // Every constructor routes through here, so array is never null after construction.
        if (thearr == null)
            throw new NullPointerException();
        array = thearr;
    }

    /**
     * Construct a <I><B>PrimitiveArrayList</B></I> wrapping an existing {@code boolean} array such that
     * subsequent changes in the array are reflected in the Decorator.
     *
     * Note that the wrapped array shall be a {@code boolean} array.
     *
     * @param thearr
     *        the {@code boolean} array to wrap.
     *
     * @throws NullPointerException
     *         if {@code thearr} is {@code null}.
     *
     */
    private PrimitiveArrayList(boolean[] thearr)
    {
        // The typed constructors limit the wrapped object to a primitive array; this list never
        // copies it.
        super();
        setArray(thearr);
    }

    /**
     * Construct a <I><B>PrimitiveArrayList</B></I> wrapping an existing {@code byte} array such that
     * subsequent changes in the array are reflected in the Decorator.
     *
     * Note that the wrapped array shall be a {@code byte} array.
     *
     * @param thearr
     *        the {@code byte} array to wrap.
     *
     * @throws NullPointerException
     *         if {@code thearr} is {@code null}.
     *
     */
    private PrimitiveArrayList(byte[] thearr)
    {
        super();
        setArray(thearr);
    }

    /**
     * Construct a <I><B>PrimitiveArrayList</B></I> wrapping an existing {@code short} array such that
     * subsequent changes in the array are reflected in the Decorator.
     *
     * Note that the wrapped array shall be a {@code short} array.
     *
     * @param thearr
     *        the {@code short} array to wrap.
     *
     * @throws NullPointerException
     *         if {@code thearr} is {@code null}.
     *
     */
    private PrimitiveArrayList(short[] thearr)
    {
        super();
        setArray(thearr);
    }

    /**
     * Construct a <I><B>PrimitiveArrayList</B></I> wrapping an existing {@code char} array such that
     * subsequent changes in the array are reflected in the Decorator.
     *
     * Note that the wrapped array shall be a {@code char} array.
     *
     * @param thearr
     *        the {@code char} array to wrap.
     *
     * @throws NullPointerException
     *         if {@code thearr} is {@code null}.
     *
     */
    private PrimitiveArrayList(char[] thearr)
    {
        super();
        setArray(thearr);
    }

    /**
     * Construct a <I><B>PrimitiveArrayList</B></I> wrapping an existing {@code int} array such that
     * subsequent changes in the array are reflected in the Decorator.
     *
     * Note that the wrapped array shall be a {@code int} array.
     *
     * @param thearr
     *        the {@code int} array to wrap.
     *
     * @throws NullPointerException
     *         if {@code thearr} is {@code null}.
     *
     */
    private PrimitiveArrayList(int[] thearr)
    {
        super();
        setArray(thearr);
    }

    /**
     * Construct a <I><B>PrimitiveArrayList</B></I> wrapping an existing {@code long} array such that
     * subsequent changes in the array are reflected in the Decorator.
     *
     * Note that the wrapped array shall be a {@code long} array.
     *
     * @param thearr
     *        the {@code long} array to wrap.
     *
     * @throws NullPointerException
     *         if {@code thearr} is {@code null}.
     *
     */
    private PrimitiveArrayList(long[] thearr)
    {
        super();
        setArray(thearr);
    }

    /**
     * Construct a <I><B>PrimitiveArrayList</B></I> wrapping an existing {@code float} array such that
     * subsequent changes in the array are reflected in the Decorator.
     *
     * Note that the wrapped array shall be a {@code float} array.
     *
     * @param thearr
     *        the {@code float} array to wrap.
     *
     * @throws NullPointerException
     *         if {@code thearr} is {@code null}.
     *
     */
    private PrimitiveArrayList(float[] thearr)
    {
        super();
        setArray(thearr);
    }

    /**
     * Construct a <I><B>PrimitiveArrayList</B></I> wrapping an existing {@code double} array such that
     * subsequent changes in the array are reflected in the Decorator.
     *
     * Note that the wrapped array shall be a {@code double} array.
     *
     * @param thearr
     *        the {@code double} array to wrap.
     *
     * @throws NullPointerException
     *         if {@code thearr} is {@code null}.
     *
     */
    private PrimitiveArrayList(double[] thearr)
    {
        super();
        setArray(thearr);
    }

    /**
     * Return the size of the wrapped primitive array.
     *
     * @return the length of the wrapped primitive array.
     */
    @Override
    public final int size()
    {
        // Array.getLength works for every primitive array type. The size never changes, since
        // AbstractList rejects add and remove.
        return Array.getLength(array);
    }

    /**
     * Return the primitive, wrapped as an {@code Object}, which is the element of the array at the
     * specified position.
     *
     * @param index
     *        position of the element to return in the array.
     *
     * @return an {@code Object} containing the element stored at {@code index} in the array.
     *
     * @throws IndexOutOfBoundsException
     *         if the specified {@code index} is outside the array.
     */
    @Override
    public final Object get(int index)
    {
        // The element comes back boxed, for example an int array yields an Integer.
        return Array.get(array, index);
    }

    /**
     * Set at the specified position of the wrapped array the element provided as an {@code Object}.
     *
     * Previous element is returned.
     *
     * @param index
     *        position at which the object must be stored.
     * @param theobj
     *        object to be stored in the array.
     *
     * @return previous element at the specified position of the wrapped array, if any.
     *
     * @throws IllegalArgumentException
     *         if the specified {@code theobj} is not a primitive or compatible with the type
     *         contained into the wrapped array.
     * @throws IndexOutOfBoundsException
     *         if the specified {@code index} is outside the array.
     */
    @Override
    public final Object set(int index, Object theobj)
    {
        // The old value is read before writing. An index out of range therefore fails before
        // anything is changed.
        Object currentobj = Array.get(array, index);
        // Array.set unboxes theobj and allows widening, so an Integer can be stored into a long
        // array. A Long cannot go into an int array; it throws IllegalArgumentException.
        Array.set(array, index, theobj);
        return currentobj;
    }

    /**
     * Return the index of the first occurrence of the specified object inside the wrapped array, or
     * -1 if the array does not contain the element.
     *
     * @param theobj
     *        element to look in the array.
     *
     * @return index of the first occurrence of the specified object inside the wrapped array, or -1
     *         if the array does not contain the object.
     */
    @Override
    public final int indexOf(Object theobj)
    {
        // A null probe is rejected rather than searched for; no element of a primitive array can
        // be null anyway.
        if (theobj == null)
            throw new NullPointerException();

        int len = Array.getLength(array);

        for (int i = 0; i < len; i++)
        {
            // Matching uses equals on the boxed element, so the probe must be the same wrapper
            // type. For example, Integer 1 is not found in a long array holding 1.
            if (theobj.equals(Array.get(array, i)))
                return i;
        }

        return -1;
    }

    /**
     * Return true if the wrapped array contains the specified object.
     *
     * @param theobj
     *        object to be verified for inclusion in the array.
     *
     * @return {@code true} if the wrapped array contains the specified {@code theobj}.
     */
    @Override
    public final boolean contains(Object theobj)
    {
        // Inherits the null rule of indexOf: contains(null) throws NullPointerException.
        return (indexOf(theobj) != -1) ? true : false;
    }
}
