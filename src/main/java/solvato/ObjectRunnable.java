/*
 * A Runnable base that carries a single Object value, which is set and read through accessors.
 */
package solvato;

public abstract class ObjectRunnable implements Runnable {
    public Object value;

    public final void setValue(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }
}
