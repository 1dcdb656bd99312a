/*
 * A fixed-size ring of objects that overwrites its oldest slot once it is full.
 */
package solvato;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class RingBuffer {
    
    /** the stored objects */
    Object[] elements;
    
    /** the current pointer in the buffer */
    int index = 0;
    
    /**
     * @return the current ring buffer content
     */
    public final Object[] getElements() {
        return elements;
    }
    
    public RingBuffer(int size, Class c) {
        elements = (Object[]) Array.newInstance(c, size);
        for(int j = 0; j < size; ++j) {
            // Every slot starts out holding a Double zero.
            elements[j] = new Double(0);
        }
    }
    
    private int getSize() {
        return elements.length;
    }
    
    private int wrapIndex(int i) {
        return i % elements.length;
    }
    
    public final int capacity() {
        return elements.length;
    }
    
    public final Object get(int i) {
        return this.elements[i];
    }
    
    /** adds a value to the ring buffer */
    public final void add(Object o) {
        // Wrapping before the write keeps index in range: with capacity 3, the fourth add lands in
        // slot 0. A capacity of zero makes the modulo throw ArithmeticException.
        this.index %= this.elements.length;
        int trimmedIndex = this.index;
        this.elements[trimmedIndex] = o;
        ++this.index;
    }
    
    /** sorts the ring buffer */
    public final void sort() {
        // Sorts by natural order, so the elements must be mutually Comparable. index does not
        // move, so the next add overwrites whatever the sort placed in that slot.
        Arrays.sort(this.elements);
    }

    public final void set(int i, Object elm) {
        elements[i] = elm;
    }
    
}
