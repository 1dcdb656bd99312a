/*
 * Holds the chosen item together with its own copy of the item list.
 */
package solvato;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice among items, with the item currently chosen.
 */
public class ItemModel<T> {

    private T value;
    private final List<T> items;

    public ItemModel(T value, List<T> items) {
        this.value = value;
        // Because the list is copied, later changes to the caller's list leave this model
        // unchanged.
        this.items = new ArrayList<T>(items);
    }

    public T getValue() {
        return value;
    }
}
